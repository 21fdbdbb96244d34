/*
 * Drives the creative inventory screen on the Fashion tab to check that its items are grouped into
 * folders that a click on a header row folds and unfolds. openFashionTab opens the screen once,
 * and both tests share it, so a folder folded in one test stays folded unless it is clicked again.
 * frame renders one frame and returns the menu's item list. texts returns the strings drawn in
 * that frame. click turns GUI-relative coordinates into a scaled mouse move, press and release.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import yblk.fashion.client.ClothingModSlotOverlay;
import yblk.fashion.init.ModCreativeTabs;
import yblk.fashion.init.ModItems;
import yblk.fashion.item.TShirtColor;

class CreativeFolderTabTest {
    static Minecraft mc;
    static CreativeModeInventoryScreen screen;

    @BeforeAll
    static void openFashionTab() {
        Host.start();
        mc = Minecraft.m_91087_();
        screen = new CreativeModeInventoryScreen(Host.localPlayer);
        mc.m_91152_(screen);
        screen.m_98560_(ModCreativeTabs.MAIN.get());
    }

    static List<ItemStack> frame() {
        mc.f_91063_.m_109093_(0, 0, true);
        return screen.m_6262_().f_98639_;
    }

    static List<String> texts() {
        return mc.f_91063_.lastFrame().draws().stream().filter(d -> d.text() != null).map(GuiGraphics.Draw::text).toList();
    }

    static void click(int guiX, int guiY, int button) {
        // Mouse positions are in window pixels, so GUI coordinates plus the screen's left and top
        // offsets are multiplied by the window scale.
        double scale = mc.m_91268_().m_85449_();
        mc.f_91067_.m_91561_((screen.getGuiLeft() + guiX) * scale, (screen.getGuiTop() + guiY) * scale);
        mc.f_91067_.m_91530_(button, 1, 0);
        mc.f_91067_.m_91530_(button, 0, 0);
    }

    static void clickRow(int visibleRow) {
        // Rows are 18 pixels tall and start 18 below the GUI top; adding 9 aims at the middle of
        // the row, and x 20 lands in the first column.
        click(20, 18 + visibleRow * 18 + 9, 0);
    }

    static boolean emptyRow(List<ItemStack> items, int row) {
        // A row is 9 slots; a folder header shows up as a row of nine empty stacks.
        return items.subList(row * 9, row * 9 + 9).stream().allMatch(ItemStack::m_41619_);
    }

    @Test
    void fashionTabItemsAreRegroupedIntoFoldersAHeaderClickFolds() {
        // The tab must hold exactly as many entries as there are registered items in the fashion
        // namespace.
        long fashionItems = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.getNamespace().equals("fashion")).count();
        assertEquals(fashionItems, ModCreativeTabs.MAIN.get().m_261235_().size());

        // Open layout: the sewing station comes first, then the mods header on row 1, the three
        // mod items at 18 to 20, the colours header on row 3, and the white T-shirt at 36; "-"
        // marks an open folder.
        List<ItemStack> items = frame();
        Item station = ForgeRegistries.ITEMS.getValue(new ResourceLocation("fashion", "sewing_station"));
        assertEquals(station, items.get(0).m_41720_());
        assertTrue(emptyRow(items, 1), "the mods folder header row");
        assertEquals(List.of(ModItems.CIGARETTE.get(), ModItems.POUCH.get(), ModItems.ARMOR_PLATE.get()),
                items.subList(18, 21).stream().map(ItemStack::m_41720_).toList());
        assertTrue(emptyRow(items, 3), "the colours folder header row");
        assertEquals(ModItems.TSHIRTS.get(TShirtColor.WHITE).get(), items.get(36).m_41720_());
        assertTrue(texts().containsAll(List.of("Clothing mods", "Colours", "-")), texts().toString());
        int open = items.size();

        // Clicking the mods header shrinks the list by one 9-slot row; the colours header moves up
        // to row 2, the shirt moves from 36 to 27, and "+" is drawn; a second click restores the
        // open size.
        clickRow(1);
        items = frame();
        assertEquals(open - 9, items.size());
        assertTrue(emptyRow(items, 2), "the colours header moved up a row");
        assertEquals(ModItems.TSHIRTS.get(TShirtColor.WHITE).get(), items.get(27).m_41720_());
        assertTrue(texts().contains("+"));

        clickRow(1);
        assertEquals(open, frame().size());
    }

    @Test
    void aTabClickWithTheModSlotPanelOpenClosesItAndTheFoldersComeBack() {
        // A white T-shirt in hotbar slot 0 is right-clicked at GUI (17, 120) to open the mod-slot
        // panel.
        Host.localPlayer.m_150109_().m_6836_(0, new ItemStack(ModItems.TSHIRTS.get(TShirtColor.WHITE).get()));
        frame();
        click(9 + 8, 112 + 8, 1); // right-click the shirt in the hotbar
        assertTrue(ClothingModSlotOverlay.isPanelOpenOn(screen));

        // A click at y -14, above the GUI, hits the tab. After it the headers are back on rows 1
        // and 3, the cigarette is again at 18, and the panel is closed.
        click(13, -14, 0); // the Fashion tab, the only one
        List<ItemStack> items = frame();
        assertTrue(emptyRow(items, 1) && emptyRow(items, 3), "no header over an item");
        assertEquals(ModItems.CIGARETTE.get(), items.get(18).m_41720_());
        assertFalse(ClothingModSlotOverlay.isPanelOpenOn(screen));
    }
}
