package yblk.fashion.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.init.ModCreativeTabs;
import yblk.fashion.init.ModItems;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;

// Writes the Fashion tab's content in collapsible folders, leaving the regular tabs/search/inventory
// completely alone. Rebuilds the shared menu's contents before the screen renders, restores scroll, and
// overdraws the named headers.
@Mod.EventBusSubscriber(modid = "fashion", value = Dist.CLIENT)
public final class CreativeFolderTab {

    /**
     * Together these describe the 9x5 slot grid. Every pixel offset below uses 18-pixel cells,
     * with the grid starting at (9,18) inside the screen.
     */
    private static final int COLUMNS = 9;
    private static final int VISIBLE_ROWS = 5;

    private static final int BORDER = 0xFF373737;

    private static final ResourceLocation CREATIVE_BACKGROUND =
            new ResourceLocation("textures/gui/container/creative_inventory/tab_items.png");

    // Top-level folders in order; each is collapsible, each group is a contiguous row-aligned block so
    // folders start on a new row.
    private static final Folder MULTICOLOR = new Folder(Component.m_237115_("itemGroup.fashion.multicolor"),
            multicolorClothing());
    private static final Folder MISC = new Folder(Component.m_237115_("itemGroup.fashion.misc"),
            miscClothing());
    // The sewing station renders above these at the top.
    private static final Folder MODS = new Folder(Component.m_237115_("itemGroup.fashion.mods"),
            modifications());

    /**
     * Cached after the first successful lookup. While a field is still null, the lookup is retried
     * on the next call.
     */
    private static Field selectedTabField;
    private static Field scrollField;

    /**
     * Rebuilt together, so layout always holds COLUMNS stacks for every headerAtRow entry.
     */
    private static final List<ItemStack> layout = new ArrayList<>();
    // One entry per flattened row: a folder if it starts that row, otherwise null (item row).
    private static final List<Folder> headerAtRow = new ArrayList<>();

    private CreativeFolderTab() {}

    @SubscribeEvent
    public static void beforeRender(ScreenEvent.Render.Pre event) {
        if (!(event.getScreen() instanceof CreativeModeInventoryScreen screen) || !isFashionTab()) {
            return;
        }
        // Leave the menu alone while the slot panel is open.
        if (ClothingModSlotOverlay.isPanelOpenOn(screen)) {
            return;
        }
        // This runs every frame, but apply only rewrites the menu when the rebuilt layout differs
        // from it.
        apply(screen.m_6262_(), screen);
    }

    @SubscribeEvent
    public static void onForeground(ContainerScreenEvent.Render.Foreground event) {
        if (!(event.getContainerScreen() instanceof CreativeModeInventoryScreen screen) || !isFashionTab()) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;
        // Flattened row index shown in the top visible row.
        int origin = scrollRow(screen);

        // The item pass has already drawn the slots; lift the headers above their items.
        graphics.m_280168_().m_85836_();
        // The z shift and the disabled depth test let headers cover item icons. Both are undone
        // below, keeping the push and pop paired.
        graphics.m_280168_().m_252880_(0, 0, 400);
        RenderSystem.disableDepthTest();

        // Folder headers drawn first…
        for (int row = 0; row < headerAtRow.size(); row++) {
            // Position inside the visible window. For example, origin 3 and row 5 give ry 2, drawn
            // at y = 18 + 2*18 = 54. Rows above or below the window are skipped.
            int ry = row - origin;
            if (ry < 0 || ry >= VISIBLE_ROWS || headerAtRow.get(row) == null) {
                continue;
            }
            drawFolder(graphics, font, 9, 18 + ry * 18, headerAtRow.get(row));
        }
        // …then a bottom border over each header.
        for (int row = 0; row < headerAtRow.size(); row++) {
            int ry = row - origin;
            if (ry < 0 || ry >= VISIBLE_ROWS || headerAtRow.get(row) == null) {
                continue;
            }
            drawFolderBorder(graphics, 9, 18 + ry * 18);
        }

        RenderSystem.enableDepthTest();
        graphics.m_280168_().m_85849_();
    }

    @SubscribeEvent
    public static void onClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof CreativeModeInventoryScreen screen) || !isFashionTab()) {
            return;
        }
        // Mouse position relative to the grid. Inside, mx is 0..161 and my is 0..89.
        int mx = (int) event.getMouseX() - screen.getGuiLeft() - 9;
        int my = (int) event.getMouseY() - screen.getGuiTop() - 18;
        if (mx < 0 || mx >= COLUMNS * 18 || my < 0 || my >= VISIBLE_ROWS * 18) {
            return;
        }
        // For example, my 40 gives visible row 2; adding the scroll row turns it into a flattened
        // row.
        int row = my / 18 + scrollRow(screen);
        if (row < 0 || row >= headerAtRow.size()) {
            return;
        }
        Folder folder = headerAtRow.get(row);
        if (folder == null) {
            return; // an item row, not a folder header
        }
        if (event.getButton() == 0) { // left click toggles the fold
            folder.open = !folder.open;
            // Rebuilding at once shows the fold change without waiting for the next frame.
            apply(screen.m_6262_(), screen);
        }
        // Any button on a header is consumed, so the click never reaches the empty slots under it.
        // Only the left button toggles.
        event.setCanceled(true);
    }

    private static void apply(CreativeModeInventoryScreen.ItemPickerMenu menu, CreativeModeInventoryScreen screen) {
        rebuild();
        // Carry over the live stack (with its clothing mods) of any slot whose item is unchanged, so a
        // mods-slot edit isn't wiped out when the layout is rebuilt every frame.
        preserveClothingMods(menu.f_98639_, layout);
        if (same(menu.f_98639_, layout)) {
            return;
        }
        // Read before the list is cleared, then handed back to m_98642_ after the refill.
        float scroll = readScroll(screen);
        menu.f_98639_.clear();
        menu.f_98639_.addAll(layout);
        menu.m_98642_(scroll);
    }

    // Where the current menu and the rebuilt layout share an item at the same slot, keep the live stack
    // (carrying any clothing mods) instead of replacing it with a fresh, unmodded copy.
    private static void preserveClothingMods(List<ItemStack> current, List<ItemStack> next) {
        // Only indices present in both lists are compared; any extra entries in either are left as
        // they are.
        int n = Math.min(current.size(), next.size());
        for (int i = 0; i < n; i++) {
            ItemStack from = current.get(i);
            ItemStack to = next.get(i);
            if (from.m_41619_() || to.m_41619_() || !ItemStack.m_41656_(from, to)) {
                continue; // empty, or a different item in this slot
            }
            if (!ClothingMods.showsModSlot(from) || !from.m_41782_()) {
                continue; // only modifiable clothing that carries a tag
            }
            next.set(i, from.m_41777_());
        }
    }

    /**
     * Always built from scratch. With MODS open, row 0 is the sewing station, row 1 the MODS
     * header, and row 2 its three items plus six empties.
     */
    private static void rebuild() {
        layout.clear();
        headerAtRow.clear();

        // Row 0: the sewing station on its own row. Everything after starts on a fresh row so each
        // folder's header sits where its first item would.
        headerAtRow.add(null);
        layout.add(new ItemStack(ModItems.SEWING_STATION.get()));
        // Fills columns 1..8 with empty stacks, completing row 0.
        padRow(1);
        appendFolder(MODS);
        appendFolder(MULTICOLOR);
        appendFolder(MISC);
    }

    // Appends a folder header row plus, when expanded, its items (laid out row-aligned).
    private static void appendFolder(Folder folder) {
        // A header row is nine empty stacks; onForeground draws the folder header over them.
        headerAtRow.add(folder);
        for (int i = 0; i < COLUMNS; i++) {
            layout.add(ItemStack.f_41583_);
        }
        // A closed folder contributes only its header row.
        if (!folder.open) {
            return;
        }
        int col = 0;
        for (RegistryObject<Item> item : folder.items) {
            // Each new item row adds a null entry, keeping headerAtRow at one entry per nine
            // stacks.
            if (col == 0) {
                headerAtRow.add(null);
            }
            layout.add(new ItemStack(item.get()));
            col++;
            if (col == COLUMNS) {
                col = 0;
            }
        }
        // When col is 0 the last row is exactly full. For example, 3 items leave col 3, so 6
        // empties are padded.
        if (col != 0) {
            padRow(col);
        }
    }

    private static void padRow(int from) {
        for (int i = from; i < COLUMNS; i++) {
            layout.add(ItemStack.f_41583_);
        }
    }

    /**
     * Lists of different sizes always differ. Two empty stacks count as equal; otherwise m_150942_
     * decides.
     */
    private static boolean same(List<ItemStack> current, List<ItemStack> next) {
        if (current.size() != next.size()) {
            return false;
        }
        for (int i = 0; i < next.size(); i++) {
            ItemStack a = current.get(i);
            ItemStack b = next.get(i);
            if (a.m_41619_() && b.m_41619_()) {
                continue;
            }
            if (!ItemStack.m_150942_(a, b)) {
                return false;
            }
        }
        return true;
    }

    // Draws a folder header: a strip of the creative background, the folder name, and a +/- toggle.
    private static void drawFolder(GuiGraphics graphics, Font font, int x, int y, Folder folder) {
        // Stretch a 16x8 region of the creative background at (28,6) over the header cell.
        graphics.m_280411_(CREATIVE_BACKGROUND, x - 1, y - 1, 163, 19, 28, 6, 16, 8, 256, 256);

        int textY = y + 4;
        graphics.m_280614_(font, folder.label, x - 1, textY, 0x404040, false);

        String mark = folder.open ? "-" : "+";
        // Right-aligned 4 px inside the 162 px grid width: x + 162 - 4 - text width.
        graphics.m_280056_(font, mark, x + COLUMNS * 18 - 4 - font.m_92895_(mark), textY, 0x404040, false);
    }

    // A one-pixel line along the bottom edge of a header cell, in the container colour (0xFF373737).
    private static void drawFolderBorder(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x - 1, y + 17, x + COLUMNS * 18 - 1, y + 18, BORDER);
    }

    // Top row of the visible window, derived from the creative screen's fractional scroll offset.
    static int scrollRow(CreativeModeInventoryScreen screen) {
        int totalRows = Mth.m_184652_(screen.m_6262_().f_98639_.size(), COLUMNS);
        // Rows that don't fit in the window. With 12 rows, 7 are hidden, and a scroll of 0.5 gives
        // (int)(3.5 + 0.5) = 4.
        int hidden = totalRows - VISIBLE_ROWS;
        if (hidden <= 0) {
            return 0;
        }
        // Round to the nearest row.
        return Math.max((int) (readScroll(screen) * hidden + 0.5), 0);
    }

    private static float readScroll(CreativeModeInventoryScreen screen) {
        try {
            if (scrollField == null) {
                scrollField = findScrollField();
                scrollField.setAccessible(true);
            }
            return scrollField.getFloat(screen);
        } catch (ReflectiveOperationException e) {
            // On failure the folder view behaves as if unscrolled.
            return 0.0F;
        }
    }

    // Look the scroll field up by name first, then fall back to the first non-static float field.
    private static Field findScrollField() throws NoSuchFieldException {
        try {
            return CreativeModeInventoryScreen.class.getDeclaredField("scrollOffs");
        } catch (NoSuchFieldException notFound) {
            for (Field f : CreativeModeInventoryScreen.class.getDeclaredFields()) {
                if (f.getType() == float.class && !Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            }
        }
        throw new NoSuchFieldException("scrollOffs");
    }

    private static boolean isFashionTab() {
        CreativeModeTab tab = selectedTab();
        // A failed lookup gives null, so every handler here does nothing.
        return tab != null && tab == ModCreativeTabs.MAIN.get();
    }

    private static CreativeModeTab selectedTab() {
        try {
            if (selectedTabField == null) {
                try {
                    // Tries the first name, then the second.
                    selectedTabField = CreativeModeInventoryScreen.class.getDeclaredField("selectedTab");
                } catch (NoSuchFieldException notFound) {
                    selectedTabField = CreativeModeInventoryScreen.class.getDeclaredField("f_98507_");
                }
                selectedTabField.setAccessible(true);
            }
            // The field is static, hence get(null).
            return (CreativeModeTab) selectedTabField.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Items are grouped by colour in enum order. Tank tops appear only for colours that have them.
     */
    private static List<RegistryObject<Item>> multicolorClothing() {
        List<RegistryObject<Item>> out = new ArrayList<>();
        for (TShirtColor c : TShirtColor.values()) {
            out.add(ModItems.TSHIRTS.get(c));
            if (c.hasTankTop()) out.add(ModItems.TANK_TOPS.get(c));
            out.add(ModItems.PANTS.get(c));
            out.add(ModItems.SHORTS.get(c));
            out.add(ModItems.HOODIES.get(c));
            out.add(ModItems.JACKETS.get(c));
            out.add(ModItems.SNEAKERS.get(c));
            out.add(ModItems.HATS.get(c));
            out.add(ModItems.CAPS.get(c));
        }
        return out;
    }

    /**
     * The order items are added here is the order they appear in the folder.
     */
    private static List<RegistryObject<Item>> miscClothing() {
        List<RegistryObject<Item>> out = new ArrayList<>();
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasShoes()) out.add(ModItems.SHOES.get(c));
        }
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasCowboyHat()) out.add(ModItems.COWBOY_HATS.get(c));
        }
        out.add(ModItems.STRAW_HAT);
        out.add(ModItems.HELMET);
        out.add(ModItems.SCRAP_HELMET);
        out.add(ModItems.SCRAP_CHESTPLATE);
        out.add(ModItems.SCRAP_PANTS);
        // Ghillie suit pieces.
        out.add(ModItems.GHILLIE_HOOD);
        out.add(ModItems.GHILLIE_TOP);
        out.add(ModItems.GHILLIE_PANTS);
        out.add(ModItems.GHILLIE_BOOTS);
        // Coats and vests.
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasCoat()) out.add(ModItems.COATS.get(c));
        }
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasVest()) out.add(ModItems.VESTS.get(c));
        }
        // Bandanas.
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasBandana()) out.add(ModItems.BANDANAS.get(c));
        }
        // Balaclavas.
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasBalaclava()) out.add(ModItems.BALACLAVAS.get(c));
        }
        out.add(ModItems.NVG);
        out.add(ModItems.GAS_MASK);
        out.add(ModItems.GLASSES);
        out.add(ModItems.BLACK_GLASSES);
        for (TShirtColor c : TShirtColor.values()) {
            if (c.hasClutch()) out.add(ModItems.CLUTCHES.get(c));
            if (c.hasSportsBag()) out.add(ModItems.SPORTS_BAGS.get(c));
            if (c.hasBackpack()) out.add(ModItems.BACKPACKS.get(c));
        }
        return out;
    }

    // Contents of the mods folder: cigarette, pouch and armor plate.
    private static List<RegistryObject<Item>> modifications() {
        List<RegistryObject<Item>> out = new ArrayList<>();
        out.add(ModItems.CIGARETTE);
        out.add(ModItems.POUCH);
        out.add(ModItems.ARMOR_PLATE);
        return out;
    }

    /**
     * Fold state is static and starts open; it is not saved anywhere.
     */
    private static final class Folder {
        private final Component label;
        private final RegistryObject<Item>[] items;
        private boolean open = true;

        private Folder(Component label, List<RegistryObject<Item>> list) {
            this.label = label;
            @SuppressWarnings("unchecked")
            RegistryObject<Item>[] arr = list.toArray(RegistryObject[]::new);
            this.items = arr;
        }
    }
}
