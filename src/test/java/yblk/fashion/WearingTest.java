/*
 * Exercises the fashion mod's clothing in a running game host: wearing clothing by use or by
 * direct Curios equip, armour totals, the hood key, wear from damage, and tooltip text. One server
 * player and its Curios handler are fetched once in load and shared by every test, so undress has
 * to run before each test to reset them. The helpers put a stack in the main hand and use it on
 * the server side, read slot 0 of a curio type, and turn tooltip lines into strings. Worn effects
 * such as armour are read only after Host.tick.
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

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import yblk.fashion.client.HoodieKeybinds;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingMods;

class WearingTest {
    /**
     * A generic damage type with zero exhaustion and no tags; the magic source further down
     * differs from it only by the bypasses-armour tag.
     */
    private static final DamageSource HIT = new DamageSource(new DamageType("generic", 0.0F));
    private static ServerPlayer player;
    private static ICuriosItemHandler curios;

    @BeforeAll
    static void load() {
        Host.start();
        player = Host.serverPlayer;
        // If the player has no Curios inventory, the whole class fails here.
        curios = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
    }

    @BeforeEach
    void undress() {
        // The player and the curios handler outlive each test, so each test starts from an empty
        // inventory, an empty slot 0 in every curio type and full health. The menu's carried stack
        // is not cleared here, which is why the jacket check resets it itself.
        player.m_150109_().m_6211_();
        curios.getCurios().forEach((id, handler) -> curios.setEquippedCurio(id, 0, ItemStack.f_41583_));
        player.m_21153_(player.m_21233_());
        Host.tick(1);
    }

    /**
     * Each call builds a fresh stack of count 1 for an item id in the fashion namespace.
     */
    private static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fashion", id)));
    }

    /**
     * The very stack passed in goes into the main hand. After a wearing use, the hand holds
     * whatever the use left there: nothing, or the piece it swapped out.
     */
    private static InteractionResult use(ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player.f_8941_.m_6261_(player, Host.serverLevel, held, InteractionHand.MAIN_HAND);
    }

    /**
     * Only slot 0 of a curio type is read; an unknown type id throws.
     */
    private static ItemStack worn(String slot) {
        return curios.getStacksHandler(slot).orElseThrow().getStacks().getStackInSlot(0);
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.m_41651_(Host.localPlayer, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    @Test
    void usingArmourClothingWearsItSwapsAndWearsDown() {
        ItemStack shirt = stack("red_tshirt");
        // The shirt is plated first so the swap below can show that its mods travel with the stack
        // back to the hand.
        ClothingMods.apply(shirt, stack("armor_plate"));
        for (ItemStack piece : List.of(shirt, stack("helmet"), stack("blue_pants"), stack("black_shoes"))) {
            // Each piece goes into its own empty vanilla slot, so the use consumes the action and
            // empties the hand.
            assertTrue(use(piece).m_19077_());
            assertTrue(player.m_21205_().m_41619_());
        }
        // Using a second shirt while one is worn swaps them: the black shirt goes on the chest and
        // the plated red one returns to the hand.
        use(stack("black_tshirt"));
        assertSame(stack("black_tshirt").m_41720_(), player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertTrue(ClothingMods.has(player.m_21205_(), ClothingMods.PLATE), "the worn shirt comes back to the hand");
        // Wearing the returned plated shirt swaps back again, so the armour total below counts the
        // plated red shirt: 1 + 1 + 3 + 1 + 1 = 7.
        use(player.m_21205_());
        Host.tick(1);
        // t-shirt 1 + plate 1, helmet 3, pants 1, shoes 1
        assertEquals(7, player.m_21230_());

        // An 8-point hit must wear each of the four worn pieces by 2.
        player.m_6469_(HIT, 8.0F);
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            assertEquals(2, player.m_6844_(slot).m_41773_(), slot.name());
        }
    }

    @Test
    void curioClothingGoesOnlyIntoItsCuriosSlot() {
        assertEquals(InteractionResult.SUCCESS, use(stack("red_hoodie")));
        assertTrue(player.m_21205_().m_41619_());
        assertTrue(CuriosClothing.isOuterwearStack(worn("outerwear")));
        assertTrue(CuriosApi.equipCurio(player, "vest", 0, stack("black_vest")));
        // Curio slots check the kind of item: outerwear refuses the scrap pants and pants accepts
        // them.
        assertFalse(CuriosApi.equipCurio(player, "outerwear", 0, stack("scrap_pants")));
        assertTrue(CuriosApi.equipCurio(player, "pants", 0, stack("scrap_pants")));

        // the vanilla chest slot (menu slot 6) refuses a jacket
        player.f_36095_.m_142503_(stack("blue_jacket"));
        // A PICKUP click with button 0 tries to put the carried jacket into the chest slot. The
        // asserts show the jacket stays carried and the slot stays empty.
        player.f_36095_.m_150399_(6, 0, ClickType.PICKUP, player);
        assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertFalse(player.f_36095_.m_142621_().m_41619_());
        // Clears the carried jacket, which undress would otherwise leave for later tests.
        player.f_36095_.m_142503_(ItemStack.f_41583_);

        Host.tick(1);
        // hoodie 2, vest 5, scrap pants 3
        assertEquals(10, player.m_21230_());
        curios.setEquippedCurio("pants", 0, ItemStack.f_41583_);
        // Removing the pants takes 10 down to 7 (10 - 3), so the vest in the mask slot must add 0
        // for the total to stay at 7.
        curios.setEquippedCurio("mask", 0, stack("green_vest"));
        Host.tick(1);
        assertEquals(7, player.m_21230_(), "a vest in the wrong slot gives nothing");
    }

    @Test
    void hoodKeyTogglesTheWornHood() {
        ItemStack hoodie = stack("black_hoodie");
        CuriosApi.equipCurio(player, "outerwear", 0, hoodie);
        assertTrue(tooltip(worn("outerwear")).contains("Hood: closed"));
        Host.pressKey(GLFW.GLFW_KEY_G);
        Host.tick(1);
        assertTrue(ClothingItem.isHoodOpen(worn("outerwear")));
        assertTrue(tooltip(worn("outerwear")).contains("Hood: open"));
        Host.pressKey(GLFW.GLFW_KEY_G);
        // Two presses before one tick must both be handled in that tick (open, closed, open
        // again), leaving no click pending on the mapping.
        Host.pressKey(GLFW.GLFW_KEY_G);
        Host.tick(1);
        assertTrue(ClothingItem.isHoodOpen(worn("outerwear")), "two presses toggle twice");
        assertEquals(0, HoodieKeybinds.TOGGLE_HOOD.pendingClicks());
    }

    @Test
    void hoodToggleFallsBackToChestAndSkipsHoodlessOuterwear() {
        ItemStack chest = stack("red_jacket");
        // A hooded jacket sits in the vanilla chest slot while the hoodless coat takes outerwear,
        // so the key has to fall through to the chest.
        player.m_8061_(EquipmentSlot.CHEST, chest);
        CuriosApi.equipCurio(player, "outerwear", 0, stack("black_coat"));
        Host.pressKey(GLFW.GLFW_KEY_G);
        Host.tick(1);
        assertTrue(ClothingItem.isHoodOpen(player.m_6844_(EquipmentSlot.CHEST)), "the coat has no hood");
        CuriosApi.unequipCurio(player, "outerwear", 0);
        CuriosApi.equipCurio(player, "outerwear", 0, stack("red_hoodie"));
        Host.pressKey(GLFW.GLFW_KEY_G);
        Host.tick(1);
        assertTrue(ClothingItem.isHoodOpen(worn("outerwear")));
        // The chest jacket is still open from the first press, so the second press went only to
        // the hoodie.
        assertTrue(ClothingItem.isHoodOpen(player.m_6844_(EquipmentSlot.CHEST)), "only the outerwear toggles");
    }

    @Test
    void hurtWearsCurioClothingAndBreaksIt() {
        CuriosApi.equipCurio(player, "outerwear", 0, stack("red_hoodie"));
        CuriosApi.equipCurio(player, "vest", 0, stack("black_vest"));
        CuriosApi.equipCurio(player, "pants", 0, stack("scrap_pants"));
        // A 6-point hit must wear each of the three curio pieces by 2.
        player.m_6469_(HIT, 6.0F);
        for (String slot : List.of("outerwear", "vest", "pants")) {
            assertEquals(2, worn(slot).m_41773_(), slot);
        }
        // Puts the hoodie one point short of breaking, so the next hit's 1 wear breaks it.
        worn("outerwear").m_41721_(worn("outerwear").m_41776_() - 1);
        // brokenCurios keeps growing across tests, so the new entry's index is the list size taken
        // before this hit.
        int broken = CuriosApi.brokenCurios().size();
        player.m_6469_(HIT, 1.0F);
        assertTrue(worn("outerwear").m_41619_());
        assertEquals("outerwear", CuriosApi.brokenCurios().get(broken).identifier());
        // The same 1-point hit takes the vest from 2 to 3.
        assertEquals(3, worn("vest").m_41773_());
    }

    @Test
    void wearRoundsAQuarterAndSkipsArmourBypassingDamage() {
        CuriosApi.equipCurio(player, "vest", 0, stack("black_vest"));
        // Even 0.5 damage costs 1 wear. The 10-point hit then adds 3, for a total of 4.
        player.m_6469_(HIT, 0.5F);
        assertEquals(1, worn("vest").m_41773_());
        player.m_6469_(HIT, 10.0F);
        assertEquals(4, worn("vest").m_41773_());
        // The same zero-exhaustion type, tagged as bypassing armour; the 4-point hit must leave
        // the vest at 4.
        DamageSource magic = new DamageSource(new DamageType("magic", 0.0F).bindTag(DamageTypeTags.f_268490_));
        player.m_6469_(magic, 4.0F);
        assertEquals(4, worn("vest").m_41773_());
    }

    @Test
    void tooltipsShowTheirLangText() {
        ItemStack shirt = stack("white_tshirt");
        shirt.m_41784_().m_128365_(ClothingMods.TAG_ROOT, new net.minecraft.nbt.CompoundTag());
        // Sets the mod slot count in the item's mod tag before the plate goes in, so the tooltip
        // reports two slots and the installed plate.
        shirt.m_41783_().m_128469_(ClothingMods.TAG_ROOT).m_128405_(ClothingMods.TAG_SLOTS, 2);
        ClothingMods.apply(shirt, stack("armor_plate"));
        assertEquals(List.of("White T-Shirt", "Two mod slots", "Installed: armor plate",
                "Right-click it in your inventory with an empty cursor to open its mod slots"), tooltip(shirt));
        assertEquals(List.of("Gas Mask", "Filters: 0/2", "No filter loaded",
                "Right-click a gas filter onto the mask to load it"), tooltip(stack("gas_mask")));
        assertEquals(List.of("Night-Vision Goggles", "Right-click a battery onto the goggles to charge them"),
                tooltip(stack("nvg")));
        List<String> bag = tooltip(stack("red_backpack"));
        // Only the backpack's last line is checked; its earlier lines are not.
        assertEquals("Right-click with an empty cursor to take out the selected stack", bag.get(bag.size() - 1));
    }
}
