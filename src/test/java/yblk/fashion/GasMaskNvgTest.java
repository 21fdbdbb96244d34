/*
 * Tests the gas mask and the night-vision goggles worn in the Curios "mask" slot. Host is started
 * with roleplay_materials and yblk_zones, which supply the filters, batteries and radiation
 * effect. Item use goes through the server game mode handler, inventory clicks go through the
 * client's game mode, and Host.tick moves time forward for the drain checks. reset runs before
 * each test and clears the mask slot, effects, inventory, carried stack and creative flag, then
 * ticks 20.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import standin.mods.YblkZones;
import top.theillusivec4.curios.api.CuriosApi;
import yblk.fashion.item.GasMaskItem;
import yblk.fashion.item.NvgItem;

class GasMaskNvgTest {
    static ServerPlayer player;

    @BeforeAll
    static void load() {
        Host.start("roleplay_materials", "yblk_zones");
        player = Host.serverPlayer;
    }

    @BeforeEach
    void reset() {
        CuriosApi.unequipCurio(player, "mask", 0);
        player.m_21219_();
        player.m_150109_().m_6211_();
        player.f_36095_.m_142503_(ItemStack.f_41583_);
        player.m_150110_().f_35937_ = false;
        Host.tick(20);
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    static ItemStack wear(String id) {
        ItemStack worn = stack(id, 1);
        assertTrue(CuriosApi.equipCurio(player, "mask", 0, worn));
        return worn;
    }

    /** Right-click with the stack in the main hand, as the server handles the use packet. */
    static InteractionResult use(ItemStack held) {
        // The same stack object goes into the main hand and into the handler call, so tests see
        // count changes on their own reference.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player.f_8941_.m_6261_(player, Host.serverLevel, held, InteractionHand.MAIN_HAND);
    }

    /** Right-click (button 1) a slot of the open inventory from the client. */
    static void rightClickSlot(int slot) {
        // Container id 0 is the player's inventory menu; the carried stack is right-clicked onto
        // the slot.
        Minecraft.m_91087_().f_91072_.m_171799_(0, slot, 1, ClickType.PICKUP, Host.localPlayer);
    }

    static void press() {
        // One tick follows the key press before tests look at the goggles.
        Host.pressKey(GLFW.GLFW_KEY_N);
        Host.tick(1);
    }

    @Test
    void rightClickLoadsAtMostTwoFilters() {
        // With no mask worn, use passes and all 3 filters stay. With a mask, the first use loads a
        // filter and the second loads another; the third passes because the mask is full. That
        // leaves 1 filter in hand and 300 charge, which is 2 × 150.
        ItemStack filters = stack("roleplay_materials:gas_filter", 3);
        assertEquals(InteractionResult.PASS, use(filters));
        assertEquals(3, filters.m_41613_());

        ItemStack mask = wear("fashion:gas_mask");
        assertEquals(InteractionResult.CONSUME, use(filters));
        use(filters);
        assertEquals(InteractionResult.PASS, use(filters));
        assertEquals(2, GasMaskItem.filterCount(mask));
        assertEquals(1, filters.m_41613_());
        assertEquals(300, GasMaskItem.remainingCharge(mask));

        // In creative, a fresh mask still gets a filter, but the held stack stays at 1.
        CuriosApi.unequipCurio(player, "mask", 0);
        ItemStack creativeMask = wear("fashion:gas_mask");
        player.m_150110_().f_35937_ = true;
        use(filters);
        assertEquals(1, GasMaskItem.filterCount(creativeMask));
        assertEquals(1, filters.m_41613_());
    }

    @Test
    void filterClickedOntoMaskInInventory() {
        // A carried pair of filters right-clicked onto the mask in slot 9 loads one and leaves 1
        // carried.
        ItemStack mask = stack("fashion:gas_mask", 1);
        player.m_150109_().m_6836_(9, mask);
        player.f_36095_.m_142503_(stack("roleplay_materials:gas_filter", 2));
        rightClickSlot(9);
        assertEquals(1, GasMaskItem.filterCount(mask));
        assertEquals(1, player.f_36095_.m_142621_().m_41613_());

        // The other way round: the carried mask right-clicked onto a filter in a slot.
        player.m_150109_().m_6836_(10, player.f_36095_.m_142621_());
        // The reverse direction: the carried mask right-clicked onto the filter in slot 10 loads
        // it, empties the slot, and the same mask object stays carried.
        player.m_150109_().m_6836_(9, ItemStack.f_41583_);
        player.f_36095_.m_142503_(mask);
        rightClickSlot(10);
        assertEquals(2, GasMaskItem.filterCount(mask));
        assertTrue(player.m_150109_().m_8020_(10).m_41619_());
        assertSame(mask, player.f_36095_.m_142621_());
    }

    @Test
    void chargedMaskDeniesAndClearsEffects() {
        MobEffect radiation = ForgeRegistries.MOB_EFFECTS.getValue(YblkZones.RADIATION_ID);
        // The first effect is added before the mask is worn and survives 20 ticks while the mask
        // has no filter.
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400)));
        ItemStack mask = wear("fashion:gas_mask");
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 400)));
        Host.tick(20);
        assertTrue(player.m_21023_(MobEffects.f_19614_), "no filter: nothing blocked");

        // After one filter is loaded, 20 ticks clear both effects, yet charge drops from 150 only
        // to 149.
        use(stack("roleplay_materials:gas_filter", 1));
        Host.tick(20);
        assertFalse(player.m_21023_(MobEffects.f_19614_));
        assertFalse(player.m_21023_(MobEffects.f_19615_));
        assertEquals(149, GasMaskItem.remainingCharge(mask), "two cleared in one second drain once");

        // In the next second, both blocked effects are refused as they are added, charge falls to
        // 148, and an effect outside that set is still accepted.
        Host.tick(20);
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400)));
        assertFalse(player.m_7292_(new MobEffectInstance(radiation, 400)));
        assertFalse(player.m_21023_(radiation));
        assertEquals(148, GasMaskItem.remainingCharge(mask));
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400)), "other effects pass");
    }

    @Test
    void barAndTooltipShowTheCharge() {
        // An empty mask draws no bar. After one filter and 76 damage, charge is 150 - 76 = 74, the
        // second draw is 6 wide, and the tooltip shows 74/150.
        ItemStack mask = stack("fashion:gas_mask", 1);
        GuiGraphics g = new GuiGraphics(Minecraft.m_91087_());
        g.m_280370_(Minecraft.m_91087_().f_91062_, mask, 0, 0);
        assertTrue(g.draws().isEmpty());

        GasMaskItem.tryInsertFilter(mask);
        GasMaskItem.hurtFilter(mask, player, 76);
        g.m_280370_(Minecraft.m_91087_().f_91062_, mask, 0, 0);
        assertEquals(6, g.draws().get(1).width());
        List<String> tip = mask.m_41651_(player, TooltipFlag.f_256752_).stream().map(c -> c.getString()).toList();
        assertEquals(List.of("Gas Mask", "Filters: 1/2", "Charge: 74/150",
                "Right-click a gas filter onto the mask to load it"), tip);
    }

    @Test
    void keyTogglesGogglesWhichDrainAndSwitchOff() {
        // The first press, with nothing worn, must leave later state unaffected; a press after
        // wearing the goggles turns them on and applies the effect.
        press();
        ItemStack nvg = wear("fashion:nvg");
        press();
        assertTrue(NvgItem.isActive(nvg));
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        // After 40 ticks, damage is 1 and the effect's remaining duration is still above 250.
        Host.tick(40);
        assertEquals(1, nvg.m_41773_());
        assertTrue(player.m_21124_(MobEffects.f_19611_).m_19557_() > 250, "kept applied");

        // From damage 397, 80 ticks bring it to 399; the goggles switch off, the effect is
        // removed, and a press at 399 cannot turn them on.
        nvg.m_41721_(397);
        Host.tick(80);
        assertEquals(399, nvg.m_41773_());
        assertFalse(NvgItem.isActive(nvg));
        assertFalse(player.m_21023_(MobEffects.f_19611_));
        press();
        assertFalse(NvgItem.isActive(nvg), "one left: stays off");

        // From damage 0, two presses turn the goggles on and off, a third turns them on, and
        // unequipping turns them off and removes the effect.
        nvg.m_41721_(0);
        press();
        press();
        assertFalse(NvgItem.isActive(nvg));
        press();
        CuriosApi.unequipCurio(player, "mask", 0);
        assertFalse(NvgItem.isActive(nvg));
        assertFalse(player.m_21023_(MobEffects.f_19611_));
    }

    @Test
    void batteryRecharges() {
        // One battery takes damage from 150 to 50; the second stops at 0 instead of going below,
        // and both batteries are used.
        ItemStack batteries = stack("roleplay_materials:battery", 2);
        ItemStack nvg = wear("fashion:nvg");
        nvg.m_41721_(150);
        use(batteries);
        assertEquals(50, nvg.m_41773_());
        use(batteries);
        assertEquals(0, nvg.m_41773_());
        assertTrue(batteries.m_41619_());

        // Loose goggles at damage 250 in slot 9, clicked with a carried battery in creative, go to
        // 150 while the battery count stays 1.
        ItemStack loose = stack("fashion:nvg", 1);
        loose.m_41721_(250);
        player.m_150109_().m_6836_(9, loose);
        player.f_36095_.m_142503_(stack("roleplay_materials:battery", 1));
        player.m_150110_().f_35937_ = true;
        rightClickSlot(9);
        assertEquals(150, loose.m_41773_());
        assertEquals(1, player.f_36095_.m_142621_().m_41613_());
    }

    @Test
    void activeGogglesTintTheScreenAfterTheVignette() {
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics g = new GuiGraphics(mc);
        ItemStack nvg = wear("fashion:nvg");
        // Nothing is drawn while the goggles are off; once on, one render adds exactly one fill
        // with colour 0x3018A030.
        mc.f_91065_.m_280421_(g, 0.0F);
        assertTrue(g.draws().isEmpty());

        press();
        mc.f_91065_.m_280421_(g, 0.0F);
        assertEquals(List.of(new GuiGraphics.Draw("fill", null, 0, 0, 427, 240, 0, 0, 0x3018A030, null, null, 0.0F)),
                g.draws());
        // With f_92062_ set, the render adds nothing, so the draw list stays at 1 and the goggles
        // remain on.
        mc.f_91066_.f_92062_ = true;
        mc.f_91065_.m_280421_(g, 0.0F);
        mc.f_91066_.f_92062_ = false;
        assertEquals(1, g.draws().size());
        assertTrue(NvgItem.isActive(nvg));
    }

    @Test
    void faceAccessoriesGoIntoTheMaskSlot() {
        // Using each face accessory from the hand uses up the stack and puts it in mask slot 0,
        // checked by registry path.
        for (String id : List.of("black_bandana", "red_bandana", "black_balaclava", "white_balaclava", "glasses",
                "black_glasses")) {
            ItemStack held = stack("fashion:" + id, 1);
            use(held);
            assertTrue(held.m_41619_(), id);
            assertEquals(id, ForgeRegistries.ITEMS.getKey(CuriosApi.unequipCurio(player, "mask", 0).m_41720_()).getPath());
        }
        ItemStack glasses = wear("fashion:glasses");
        // Black glasses cannot be equipped in the body slot, and the mask slot still holds the
        // same glasses object.
        assertFalse(CuriosApi.equipCurio(player, "body", 0, stack("fashion:black_glasses", 1)));
        assertSame(glasses, CuriosApi.unequipCurio(player, "mask", 0));
    }

    @Test
    void filterDamageCarriesIntoSpentFilters() {
        ItemStack mask = stack("fashion:gas_mask", 1);
        // Two filters give 300 charge. Damage of 100 and then 80 adds up to 180, which spends the
        // first filter at 150; the extra 30 carries into the second, leaving 1 filter and 120
        // charge.
        GasMaskItem.tryInsertFilter(mask);
        GasMaskItem.tryInsertFilter(mask);
        GasMaskItem.hurtFilter(mask, player, 100);
        GasMaskItem.hurtFilter(mask, player, 80);
        assertEquals(1, GasMaskItem.filterCount(mask));
        assertEquals(120, GasMaskItem.remainingCharge(mask));
        // 500 damage spends every filter and resets filterDamage to 0; further damage on an empty
        // mask keeps it at 0.
        GasMaskItem.hurtFilter(mask, player, 500);
        assertEquals(0, GasMaskItem.filterCount(mask));
        assertEquals(0, GasMaskItem.filterDamage(mask));
        GasMaskItem.hurtFilter(mask, player, 5);
        assertEquals(0, GasMaskItem.filterDamage(mask));
    }
}
