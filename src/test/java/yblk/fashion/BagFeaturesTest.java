/*
 * Runs the bag checks with the features mod loaded, reusing BagTest's helpers and reset. The
 * features bootstrap gives each item a slot bonus, and using a bag puts it into a curios slot with
 * its contents kept. The bag's fullness bar, scroll selection and preview grid are absent.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static yblk.fashion.BagTest.HOTBAR_0;
import static yblk.fashion.BagTest.inv;
import static yblk.fashion.BagTest.item;
import static yblk.fashion.BagTest.store;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import yblk.features.config.FeaturesConfig;
import yblk.fashion.item.PortableBagItem;
import yblk.fashion.item.TShirtColor;

/** Portable bags with the features mod loaded: worn, not dumped; no bar, preview or scrolling. */
class BagFeaturesTest {
    @BeforeAll
    static void load() {
        Host.start("features");
    }

    /**
     * Calling BagTest's reset on a fresh instance also replaces BagTest.screen, which the shared
     * click and hover helpers aim at.
     */
    @BeforeEach
    void clear() {
        new BagTest().clear();
    }

    @Test
    void bootstrapGivesEveryItemItsSlotBonus() {
        // The three bag bonuses, 6, 9 and 12, match the stack capacities BagTest checks for the
        // same bags. The shirt has an entry of 0 rather than none.
        assertEquals(6, FeaturesConfig.armorBonuses().get("fashion:black_clutch"));
        assertEquals(9, FeaturesConfig.armorBonuses().get("fashion:gray_sports_bag"));
        assertEquals(12, FeaturesConfig.armorBonuses().get("fashion:black_backpack"));
        assertEquals(0, FeaturesConfig.armorBonuses().get("fashion:" + TShirtColor.BLACK.itemId()));
        assertEquals(3, FeaturesConfig.armorBonuses().get("fashion:" + TShirtColor.BLACK.pantsItemId()));
        assertEquals(4, FeaturesConfig.armorBonuses().get("fashion:" + TShirtColor.BLACK.hoodieItemId()));
        assertEquals(3, FeaturesConfig.armorBonuses().get("fashion:ghillie_top"));
    }

    @Test
    void usingTheBagWearsItInsteadOfDumping() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        // Use returns SUCCESS here, where BagTest sees CONSUME from a dump. The bag leaves
        // inventory slot 0 and nothing is dropped.
        assertEquals(InteractionResult.SUCCESS, BagTest.use(inv().m_8020_(0)));
        assertTrue(inv().m_8020_(0).m_41619_());
        assertTrue(BagTest.itemsOnGround().isEmpty());
        SlotResult worn = CuriosApi.getCuriosInventory(Host.serverPlayer).resolve().orElseThrow()
                .findFirstCurio(PortableBagItem::isBag).orElseThrow();
        assertEquals("body", worn.slotContext().identifier());
        // The worn stack still carries its Items tag, so wearing the bag kept the ten iron ingots
        // inside.
        assertTrue(worn.stack().m_41783_().m_128441_("Items"));
    }

    @Test
    void barPreviewAndScrollingAreOff() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        store(HOTBAR_0, new ItemStack(Items.f_42454_, 5));
        ItemStack bag = inv().m_8020_(0);
        BagTest.hover(HOTBAR_0);
        // With features loaded, this scroll over the bag leaves the selection at 0, where BagTest
        // moves it to 1.
        BagTest.scroll(-1);
        assertEquals(0, PortableBagItem.getSelectedSlotIndex(bag));
        GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());
        int[] pos = BagTest.guiPos(HOTBAR_0);
        BagTest.screen.m_88315_(graphics, pos[0], pos[1], 0);
        List<GuiGraphics.Draw> draws = graphics.draws();
        // This is the colour BagTest finds for the fullness bar, so no bar is drawn.
        assertFalse(draws.stream().anyMatch(d -> d.color() == 0xFF6666FF));
        int tip = draws.stream().map(GuiGraphics.Draw::kind).toList().indexOf("item_tooltip");
        assertFalse(draws.get(tip).text().contains("Scroll"), draws.get(tip).text());
        assertEquals(tip, draws.size() - 1); // no preview grid after the text
    }
}
