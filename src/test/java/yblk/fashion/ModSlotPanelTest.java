/*
 * Drives the clothing mod-slot panel through mouse input on the inventory screens and checks the
 * results on both client and server. Each test starts from a cleared inventory, an empty server
 * cursor and a fresh InventoryScreen. Helpers turn GUI coordinates into window pixels and click
 * inventory slots or panel cells, and carried() insists that the client and server cursors match.
 * The tests cover installing each mod kind, refusals made by the panel and by the server's packet
 * handlers, removal to the cursor or the inventory, the bonuses that worn mods give, two-slot
 * pieces, and when the panel opens or closes.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import standin.Host;
import yblk.fashion.client.ClothingModSlotOverlay;
import yblk.fashion.init.ModItems;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.network.ApplyClothingModPacket;
import yblk.fashion.network.ApplyHelmetModPacket;
import yblk.fashion.network.FashionNetwork;

class ModSlotPanelTest {
    /**
     * Inventory indices of the worn head, chest and legs slots; setting a stack here makes the
     * piece worn rather than carried.
     */
    static final int HEAD = 39, CHEST = 38, LEGS = 37;
    Minecraft mc;
    Inventory inv;
    AbstractContainerScreen<?> screen;

    @BeforeAll
    static void load() {
        Host.start();
    }

    @BeforeEach
    void freshInventoryScreen() {
        mc = Minecraft.m_91087_();
        inv = Host.serverPlayer.m_150109_();
        inv.m_6211_();
        // The server cursor is emptied as well, since an item left over from an earlier test would
        // make carried() fail or change what the first click does.
        Host.serverPlayer.f_36096_.m_142503_(ItemStack.f_41583_);
        Host.serverPlayer.f_36096_.m_38946_();
        open(new InventoryScreen(Host.localPlayer));
    }

    /**
     * Keeps the field and the game's current screen the same, so the click helpers and
     * isPanelOpenOn look at the screen that receives the input.
     */
    void open(AbstractContainerScreen<?> s) {
        screen = s;
        mc.m_91152_(s);
    }

    static ItemStack stack(RegistryObject<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    /**
     * Puts a slot count of 2 under TAG_SLOTS in a new compound stored as TAG_ROOT, then returns
     * the same stack so calls can be nested.
     */
    static ItemStack twoSlots(ItemStack piece) {
        CompoundTag mods = new CompoundTag();
        mods.m_128405_(ClothingMods.TAG_SLOTS, 2);
        piece.m_41784_().m_128365_(ClothingMods.TAG_ROOT, mods);
        return piece;
    }

    // The mouse as the game hands it on: moved there in window pixels, then pressed and released.
    void click(double guiX, double guiY, int button) {
        // GUI coordinates are multiplied by the window's scale: at scale 2 the GUI point (100, 50)
        // becomes window pixel (200, 100), where the real mouse would report it.
        double scale = mc.m_91268_().m_85449_();
        mc.f_91067_.m_91561_(guiX * scale, guiY * scale);
        mc.f_91067_.m_91530_(button, 1, 0);
        mc.f_91067_.m_91530_(button, 0, 0);
    }

    /**
     * Finds the open menu's slot backed by the local player's inventory at that index and clicks 8
     * pixels into it, its middle. Going by the inventory index lets the same call work in the
     * creative screen too.
     */
    void clickInventorySlot(int index, int button) {
        for (Slot slot : screen.m_6262_().f_38839_) {
            if (slot.f_40218_ == Host.localPlayer.m_150109_() && slot.m_150661_() == index) {
                click(screen.getGuiLeft() + slot.f_40220_ + 8, screen.getGuiTop() + slot.f_40221_ + 8, button);
                return;
            }
        }
        // An index with no visible slot fails the test instead of clicking empty space.
        throw new AssertionError("no slot for inventory index " + index);
    }

    /**
     * Cells sit in a column 4 pixels right of the container's edge, 18 pixels apart, and each
     * click lands 9 pixels in; cell 1 is clicked at top + 27.
     */
    void clickCell(int cell) {
        click(screen.getGuiLeft() + screen.getXSize() + 4 + 9, screen.getGuiTop() + cell * 18 + 9, 0);
    }

    /**
     * Every cursor read goes through here, so each check also proves that the client and server
     * menus stayed in step.
     */
    ItemStack carried() {
        ItemStack client = screen.m_6262_().m_142621_();
        assertTrue(ItemStack.m_150942_(client, Host.serverPlayer.f_36096_.m_142621_()), "client and server cursor differ");
        return client;
    }

    /** Opens the panel on the piece, picks the mod up from hotbar slot 0 and clicks the given cell. */
    void install(int pieceSlot, int cell) {
        // Button 1 is the right-click that opens the panel; the assertion stops the helper before
        // the next clicks could be taken as ordinary inventory clicks.
        clickInventorySlot(pieceSlot, 1);
        assertTrue(ClothingModSlotOverlay.isPanelOpenOn(screen));
        clickInventorySlot(0, 0);
        clickCell(cell);
    }

    @Test
    void installsEachModKindOnAPieceThatTakesIt() {
        // Each row holds a piece, the mod item to install, and the id installedModIds must then
        // report: hat with cigarette, shirt with pouch, pants with plate.
        List<Object[]> cases = List.of(
                new Object[] {ModItems.HATS.get(TShirtColor.RED), ModItems.CIGARETTE, ClothingMods.CIGARETTE},
                new Object[] {ModItems.TSHIRTS.get(TShirtColor.RED), ModItems.POUCH, ClothingMods.POUCH},
                new Object[] {ModItems.PANTS.get(TShirtColor.RED), ModItems.ARMOR_PLATE, ClothingMods.PLATE});
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") RegistryObject<Item> piece = (RegistryObject<Item>) c[0];
            @SuppressWarnings("unchecked") RegistryObject<Item> mod = (RegistryObject<Item>) c[1];
            inv.m_6836_(9, stack(piece, 1));
            // Two mods go in slot 0 so one stays on the cursor, which shows that exactly one was
            // used.
            inv.m_6836_(0, stack(mod, 2));
            install(9, 0);
            assertEquals(List.of(c[2]), ClothingMods.installedModIds(inv.m_8020_(9)));
            assertEquals(1, carried().m_41613_(), "one mod used");
            clickInventorySlot(0, 0); // put the rest back
            clickInventorySlot(9, 1); // close
        }
    }

    @Test
    void refusesWithoutAFreeSlotOrTwiceTheSameModOrTheWrongKind() {
        // Through the panel: a two-slot shirt that has a pouch takes no second pouch.
        ItemStack shirt = twoSlots(stack(ModItems.TSHIRTS.get(TShirtColor.BLUE), 1));
        ClothingMods.apply(shirt, stack(ModItems.POUCH, 1));
        inv.m_6836_(9, shirt);
        inv.m_6836_(0, stack(ModItems.POUCH, 1));
        // Cell 1 is free on this shirt, so the refusal comes from the duplicate rule and not from
        // a lack of room; the pouch stays carried.
        install(9, 1);
        assertEquals(List.of(ClothingMods.POUCH), ClothingMods.installedModIds(inv.m_8020_(9)));
        assertEquals(1, carried().m_41613_());

        // The server's own checks, whatever a client sends: a full one-slot piece, a cigarette on a shirt,
        // and a cigarette onto a worn hat that already has one.
        ItemStack full = stack(ModItems.PANTS.get(TShirtColor.BLUE), 1);
        ClothingMods.apply(full, stack(ModItems.POUCH, 1));
        inv.m_6836_(10, full);
        inv.m_6836_(11, stack(ModItems.TSHIRTS.get(TShirtColor.BLUE), 1));
        ItemStack hat = twoSlots(stack(ModItems.HATS.get(TShirtColor.BLUE), 1));
        ClothingMods.apply(hat, stack(ModItems.CIGARETTE, 1));
        inv.m_6836_(HEAD, hat);
        // Cursors are set on the server only and no screen is clicked, so these packets are judged
        // by the server's own checks alone.
        Host.serverPlayer.f_36096_.m_142503_(stack(ModItems.ARMOR_PLATE, 1));
        FashionNetwork.CHANNEL.sendToServer(new ApplyClothingModPacket(10));
        // One cigarette on the cursor serves both packets below; it is still there after both are
        // refused, as the last assertion requires.
        Host.serverPlayer.f_36096_.m_142503_(stack(ModItems.CIGARETTE, 1));
        FashionNetwork.CHANNEL.sendToServer(new ApplyClothingModPacket(11));
        // This packet takes no slot index and acts on the piece worn at HEAD.
        FashionNetwork.CHANNEL.sendToServer(new ApplyHelmetModPacket());
        assertEquals(List.of(ClothingMods.POUCH), ClothingMods.installedModIds(inv.m_8020_(10)));
        assertEquals(0, ClothingMods.installedCount(inv.m_8020_(11)));
        assertEquals(List.of(ClothingMods.CIGARETTE), ClothingMods.installedModIds(inv.m_8020_(HEAD)));
        assertEquals(1, Host.serverPlayer.f_36096_.m_142621_().m_41613_());
    }

    @Test
    void removesToTheCursorOrIntoTheInventoryWhenTheCursorIsFull() {
        ItemStack shirt = stack(ModItems.TSHIRTS.get(TShirtColor.GREEN), 1);
        ClothingMods.apply(shirt, stack(ModItems.ARMOR_PLATE, 1));
        inv.m_6836_(9, shirt);
        clickInventorySlot(9, 1);
        // With an empty cursor, clicking the filled cell takes the mod out onto the cursor.
        clickCell(0);
        assertEquals(0, ClothingMods.installedCount(inv.m_8020_(9)));
        assertTrue(carried().m_150930_(ModItems.ARMOR_PLATE.get()));
        clickInventorySlot(20, 0); // put the plate down

        // The worn hat's cigarette, taken out while a pouch is carried, lands in the inventory.
        ItemStack hat = stack(ModItems.HATS.get(TShirtColor.GREEN), 1);
        ClothingMods.apply(hat, stack(ModItems.CIGARETTE, 1));
        inv.m_6836_(HEAD, hat);
        inv.m_6836_(0, stack(ModItems.POUCH, 1));
        // install clicks cell 0 while carrying a pouch; that cell holds the cigarette, so the
        // pouch stays on the cursor and the cigarette must go to the inventory.
        install(HEAD, 0);
        assertEquals(0, ClothingMods.installedCount(inv.m_8020_(HEAD)));
        assertTrue(carried().m_150930_(ModItems.POUCH.get()));
        // Indices 0 to 35 are the main inventory and hotbar, leaving out the worn slots, so
        // exactly one cigarette has to turn up there.
        long cigarettes = java.util.stream.IntStream.range(0, 36)
                .filter(i -> inv.m_8020_(i).m_150930_(ModItems.CIGARETTE.get())).count();
        assertEquals(1, cigarettes);
    }

    @Test
    void wornCigaretteAddsAttackDamageAndAWornPlateArmour() {
        inv.m_6836_(HEAD, stack(ModItems.HATS.get(TShirtColor.BLACK), 1));
        inv.m_6836_(CHEST, stack(ModItems.TSHIRTS.get(TShirtColor.BLACK), 1));
        // The baseline is read one tick after the plain pieces are worn, so the later +1 comes
        // from the mods alone.
        Host.tick(1);
        double damage = Host.serverPlayer.m_21133_(Attributes.f_22281_);
        double armour = Host.serverPlayer.m_21133_(Attributes.f_22284_);
        inv.m_6836_(0, stack(ModItems.CIGARETTE, 1));
        install(HEAD, 0);
        // The only cigarette went onto the hat, so the cursor is now empty.
        assertTrue(carried().m_41619_(), "the last cigarette left the cursor");
        inv.m_6836_(0, stack(ModItems.ARMOR_PLATE, 1));
        install(CHEST, 0);
        Host.tick(1);
        // The hat's cigarette adds one point of attack damage and the shirt's plate adds one point
        // of armour; 1e-9 absorbs double rounding.
        assertEquals(damage + 1, Host.serverPlayer.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(armour + 1, Host.serverPlayer.m_21133_(Attributes.f_22284_), 1e-9);

        // Plated leggings beside the plated shirt add a point of their own.
        inv.m_6836_(LEGS, stack(ModItems.PANTS.get(TShirtColor.BLACK), 1));
        Host.tick(1);
        // The armour baseline is taken again with the unplated pants worn, so the gain that
        // follows belongs to their plate alone.
        armour = Host.serverPlayer.m_21133_(Attributes.f_22284_);
        inv.m_6836_(0, stack(ModItems.ARMOR_PLATE, 1));
        install(LEGS, 0);
        Host.tick(1);
        assertEquals(armour + 1, Host.serverPlayer.m_21133_(Attributes.f_22284_), 1e-9);
    }

    @Test
    void aPieceWithTwoSlotsTakesTwoDifferentModsAndShowsBoth() {
        inv.m_6836_(9, twoSlots(stack(ModItems.PANTS.get(TShirtColor.WHITE), 1)));
        inv.m_6836_(0, stack(ModItems.ARMOR_PLATE, 1));
        install(9, 0);
        inv.m_6836_(0, stack(ModItems.POUCH, 1));
        clickInventorySlot(0, 0);
        clickCell(1);
        // The pouch comes first although the plate went in first, so installedModIds does not
        // follow install order.
        assertEquals(List.of(ClothingMods.POUCH, ClothingMods.PLATE), ClothingMods.installedModIds(inv.m_8020_(9)));

        // Rendering into a fresh GuiGraphics records the draws; x is the cell column plus a
        // 1-pixel inset, so only items drawn in the panel match, in the order drawn.
        GuiGraphics graphics = new GuiGraphics(mc);
        screen.m_88315_(graphics, 0, 0, 0);
        int x = screen.getGuiLeft() + screen.getXSize() + 4 + 1;
        assertEquals(List.of(ModItems.POUCH.get(), ModItems.ARMOR_PLATE.get()), graphics.draws().stream()
                .filter(d -> d.kind().equals("item") && d.x() == x).map(d -> d.stack().m_41720_()).toList());
    }

    @Test
    void opensOnOwnModifiableClothingWithAnEmptyCursorInBothScreensAndClosesOnASecondRightClick() {
        inv.m_6836_(0, stack(ModItems.TSHIRTS.get(TShirtColor.WHITE), 1));
        inv.m_6836_(1, stack(ModItems.HOODIES.get(TShirtColor.WHITE), 1));
        // A hoodie is worn as a curio and has no mod slots, so the right-click falls through to
        // the game.
        clickInventorySlot(1, 1); // curio wear has no mod slots: the game picks it up
        assertFalse(ClothingModSlotOverlay.isPanelOpenOn(screen));
        assertTrue(carried().m_150930_(ModItems.HOODIES.get(TShirtColor.WHITE).get()));
        clickInventorySlot(1, 0);

        clickInventorySlot(0, 1);
        assertTrue(ClothingModSlotOverlay.isPanelOpenOn(screen));
        // The right-click that opens the panel must not also pick the shirt up.
        assertTrue(carried().m_41619_(), "the right-click is the panel's");
        clickInventorySlot(0, 1);
        assertFalse(ClothingModSlotOverlay.isPanelOpenOn(screen));

        clickInventorySlot(0, 1);
        // The panel is left open and then the screen is switched; the new creative screen starts
        // with it closed, so its open state is kept per screen.
        open(new CreativeModeInventoryScreen(Host.localPlayer));
        assertFalse(ClothingModSlotOverlay.isPanelOpenOn(screen));
        clickInventorySlot(0, 1);
        assertTrue(ClothingModSlotOverlay.isPanelOpenOn(screen));
    }
}
