/*
 * Drives portable bags the way a player would: mouse presses, releases and scrolls on an
 * InventoryScreen for the local player. The results are then read from the server player's
 * inventory and cursor, the item entities and the sounds. Static helpers map a menu slot to mouse
 * coordinates, store a stack into a bag and list a bag's contents from its bundle tooltip;
 * BagFeaturesTest reuses them. Each test starts from clear.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.BundleTooltip;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import yblk.features.config.FeaturesConfig;
import yblk.fashion.item.PortableBagItem;
import yblk.fashion.network.CycleClutchPacket;
import yblk.fashion.network.FashionNetwork;

/** Portable bags without the features mod, driven through the inventory screen as a player would. */
class BagTest {
    /**
     * Menu slot 36 is the first hotbar cell of the player's inventory menu and shows inventory
     * index 0, where the tests put the bag. Menu slots 9 to 35 show inventory indexes 9 to 35, so
     * clicks on 9, 10 and 11 reach the same indexes that are set through inv().
     */
    static final int HOTBAR_0 = 36;
    /**
     * The screen every helper aims at; clear replaces it before each test.
     */
    static InventoryScreen screen;

    @BeforeAll
    static void load() {
        Host.start();
    }

    @BeforeEach
    void clear() {
        inv().m_6211_();
        // Both sides' crafting grids are emptied separately, because each side keeps its own
        // container.
        Host.serverPlayer.f_36095_.m_39730_().m_6211_();
        Host.localPlayer.f_36095_.m_39730_().m_6211_();
        Host.serverPlayer.f_36095_.m_142503_(ItemStack.f_41583_);
        Host.serverPlayer.f_36095_.m_38946_();
        // The entity list is copied first, so removing entities does not change the collection
        // being streamed.
        new ArrayList<>(Host.serverLevel.entities()).stream().filter(e -> e instanceof ItemEntity)
                .forEach(Host.serverLevel::removeEntity);
        screen = new InventoryScreen(Host.localPlayer);
        Minecraft.m_91087_().m_91152_(screen);
    }

    // ── the player's hands ──

    static Inventory inv() {
        return Host.serverPlayer.m_150109_();
    }

    static ItemStack carried() {
        return Host.serverPlayer.f_36096_.m_142621_();
    }

    static ItemStack item(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    /**
     * Formats a stack as count and item path, e.g. ten iron ingots become "10 iron_ingot", the
     * form every assertion compares.
     */
    static String str(ItemStack stack) {
        return stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()).getPath();
    }

    /**
     * Slot x and y are relative to the screen image's top-left corner, and the item cell is 16
     * pixels wide. Adding the gui origin and 8 therefore lands in the cell's middle; e.g. guiLeft
     * 100 and slot x 8 give 116.
     */
    static int[] guiPos(int menuSlot) {
        Slot slot = screen.m_6262_().m_38853_(menuSlot);
        return new int[] {screen.getGuiLeft() + slot.f_40220_ + 8, screen.getGuiTop() + slot.f_40221_ + 8};
    }

    static void hover(int menuSlot) {
        // The mouse handler works in window pixels, so gui coordinates are multiplied by the gui
        // scale; at scale 2, x 116 becomes 232.
        double scale = Minecraft.m_91087_().m_91268_().m_85449_();
        int[] pos = guiPos(menuSlot);
        Minecraft.m_91087_().f_91067_.m_91561_(pos[0] * scale, pos[1] * scale);
    }

    /** Press and release a mouse button (0 left, 1 right) over a menu slot. */
    static void click(int menuSlot, int button) {
        hover(menuSlot);
        // Action 1 is a press and 0 a release; both are sent so the screen sees a complete click.
        Minecraft.m_91087_().f_91067_.m_91530_(button, 1, 0);
        Minecraft.m_91087_().f_91067_.m_91530_(button, 0, 0);
    }

    static void scroll(double amount) {
        // Only the vertical amount is set; in these tests -1 moves the selection to the next
        // stack.
        Minecraft.m_91087_().f_91067_.m_91526_(0, amount);
    }

    /** Lays the stack in main-inventory slot 9, picks it up and right-clicks it onto the bag's slot. */
    static void store(int bagSlot, ItemStack stack) {
        // Inventory slot 9 is menu slot 9, so the left click picks up exactly this stack. Anything
        // the bag refuses stays on the cursor, where later tests read it.
        inv().m_6836_(9, stack);
        click(9, 0);
        click(bagSlot, 1);
    }

    static List<String> contents(ItemStack bag) {
        // Reads the bag's tooltip image as a BundleTooltip; orElseThrow fails the caller when the
        // bag offers no tooltip image.
        return ((BundleTooltip) bag.m_150921_().orElseThrow()).m_150677_().stream().map(BagTest::str).toList();
    }

    static List<String> itemsOnGround() {
        // Only live item entities count, so a destroyed entity still in the list is left out.
        return Host.serverLevel.entities().stream().filter(e -> e instanceof ItemEntity && e.m_6084_())
                .map(e -> str(((ItemEntity) e).m_32055_())).toList();
    }

    // ── jobs ──

    @Test
    void storeAndTakeThroughInventoryClicks() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        assertTrue(carried().m_41619_());
        // the bag on the cursor right-clicked onto a stack takes it in
        inv().m_6836_(10, new ItemStack(Items.f_42454_, 5));
        click(HOTBAR_0, 0);
        click(10, 1);
        assertTrue(inv().m_8020_(10).m_41619_());
        assertEquals(List.of("10 iron_ingot", "5 leather"), contents(carried()));
        // ... and onto an empty slot lays down the selected stack
        click(11, 1);
        assertEquals("10 iron_ingot", str(inv().m_8020_(11)));
        // back in its slot, a right-click with nothing carried takes the next one out
        click(HOTBAR_0, 0);
        click(HOTBAR_0, 1);
        assertEquals("5 leather", str(carried()));
        // Taking out the last stack leaves the bag with no tag at all.
        assertNull(inv().m_8020_(0).m_41783_());
    }

    @Test
    void usingTheBagDumpsItOnTheGround() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        store(HOTBAR_0, new ItemStack(Items.f_42454_, 5));
        ItemStack bag = inv().m_8020_(0);
        // A dump returns CONSUME; BagFeaturesTest expects SUCCESS when the bag is worn instead.
        assertEquals(InteractionResult.CONSUME, use(bag));
        assertEquals(List.of("10 iron_ingot", "5 leather"), itemsOnGround());
        // Dumping removes the whole tag, and the last sound played is the dump sound.
        assertNull(bag.m_41783_());
        assertEquals(SoundEvents.f_184214_, Host.serverLevel.playedSounds.get(Host.serverLevel.playedSounds.size() - 1).sound());
        // an empty bag has nothing to dump and makes no sound
        int sounds = Host.serverLevel.playedSounds.size();
        assertEquals(InteractionResult.FAIL, use(bag));
        assertEquals(sounds, Host.serverLevel.playedSounds.size());
    }

    /**
     * Runs the server game mode's item use with the stack in the main hand, as a right click in
     * the world would.
     */
    static InteractionResult use(ItemStack held) {
        return Host.serverPlayer.f_8941_.m_6261_(Host.serverPlayer, Host.serverLevel, held, InteractionHand.MAIN_HAND);
    }

    @Test
    void tooltipShowsContentsFromTheSelectedSlotAndBarShowsFullness() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        store(HOTBAR_0, new ItemStack(Items.f_42454_, 5));
        store(HOTBAR_0, new ItemStack(Items.f_42405_, 3));
        hover(HOTBAR_0);
        scroll(-1); // select the next stack: leather
        GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());
        int[] pos = guiPos(HOTBAR_0);
        screen.m_88315_(graphics, pos[0], pos[1], 0);
        List<GuiGraphics.Draw> draws = graphics.draws();
        int tip = draws.stream().map(GuiGraphics.Draw::kind).toList().indexOf("item_tooltip");
        assertTrue(draws.get(tip).text().contains("Scroll to choose a stack"), draws.get(tip).text());
        List<GuiGraphics.Draw> grid = draws.subList(tip + 1, draws.size());
        // The grid after the tooltip starts at the selected stack and wraps: selection 1 of iron,
        // leather, wheat gives leather, wheat, iron.
        assertEquals(List.of("5 leather", "3 wheat", "10 iron_ingot"),
                grid.stream().filter(d -> d.kind().equals("item")).map(d -> str(d.stack())).toList());
        GuiGraphics.Draw highlight = grid.stream().filter(d -> d.kind().equals("fill")).findFirst().orElseThrow();
        assertEquals(grid.get(0).x(), highlight.x());
        // 3 of 6 slots: 1 + 12 * 3 / 6 = 7 pixels of the bag's colour
        GuiGraphics.Draw bar = draws.stream().filter(d -> d.color() == 0xFF6666FF).findFirst().orElseThrow();
        assertEquals(7, bar.width());
    }

    @Test
    void scrollingMovesTheSelectionOnBothSides() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        store(HOTBAR_0, new ItemStack(Items.f_42454_, 5));
        store(HOTBAR_0, new ItemStack(Items.f_42405_, 3));
        // into the crafting grid, which each side keeps in its own container
        click(HOTBAR_0, 0);
        click(1, 0);
        ItemStack client = Host.localPlayer.f_36095_.m_38853_(1).m_7993_();
        ItemStack server = Host.serverPlayer.f_36095_.m_38853_(1).m_7993_();
        // Distinct objects show that each side's copy is updated on its own, so the scroll has to
        // reach the server as well.
        assertNotSame(client, server);
        hover(1);
        scroll(-1);
        assertEquals(1, PortableBagItem.getSelectedSlotIndex(client));
        assertEquals(1, PortableBagItem.getSelectedSlotIndex(server));
        scroll(1);
        scroll(1); // back past slot 0, wrapping to the last stack
        // With three stacks the selection goes from 1 to 0, then 0 wraps to 2.
        assertEquals(2, PortableBagItem.getSelectedSlotIndex(server));
        // with the bag on the cursor
        click(1, 0);
        scroll(-1);
        // From 2, one step forward wraps to 0 among three stacks, on the client cursor and the
        // server cursor alike.
        assertEquals(0, PortableBagItem.getSelectedSlotIndex(Host.localPlayer.f_36095_.m_142621_()));
        assertEquals(0, PortableBagItem.getSelectedSlotIndex(carried()));
    }

    @Test
    void aDestroyedBagOnTheGroundDropsItsContents() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        ItemEntity entity = new ItemEntity(Host.serverLevel, 4, 70, 4, inv().m_8020_(0));
        // The slot is cleared, so the only bag left is the one in the entity.
        inv().m_6836_(0, ItemStack.f_41583_);
        Host.serverLevel.m_7967_(entity);
        // Damage typed as lava destroys the item entity; its contents then appear as their own
        // item entity.
        entity.m_6469_(new DamageSource(new DamageType("lava", 0.1F)), 10.0F);
        assertFalse(entity.m_6084_());
        assertEquals(List.of("10 iron_ingot"), itemsOnGround());
    }

    @Test
    void withoutFeaturesNoSlotBonusIsRegistered() {
        assertTrue(FeaturesConfig.armorBonuses().isEmpty());
    }

    // ── rules ──

    @Test
    void eachBagHoldsItsOwnNumberOfStacksAndNoBags() {
        // Map.of gives no iteration order, so each bag starts from clear. Storing capacity plus
        // one full wheat stacks fills every cell and leaves the last stack on the cursor; e.g. the
        // clutch takes 6 of 7.
        for (Map.Entry<String, Integer> e : Map.of("fashion:black_clutch", 6, "fashion:gray_sports_bag", 9,
                "fashion:black_backpack", 12).entrySet()) {
            clear();
            inv().m_6836_(0, item(e.getKey()));
            for (int i = 0; i <= e.getValue(); i++) {
                store(HOTBAR_0, new ItemStack(Items.f_42405_, 64));
            }
            assertEquals("64 wheat", str(carried()), e.getKey());
            assertEquals(e.getValue(), contents(inv().m_8020_(0)).size(), e.getKey());
        }
        clear();
        inv().m_6836_(0, item("fashion:black_clutch"));
        // A bag is refused as content: the sports bag stays on the cursor and the clutch gains no
        // tag.
        store(HOTBAR_0, item("fashion:gray_sports_bag"));
        assertEquals("1 gray_sports_bag", str(carried()));
        assertNull(inv().m_8020_(0).m_41783_());
        click(10, 0); // lay the sports bag down, then try the clutch onto it
        click(HOTBAR_0, 0);
        // The reverse direction, the carried clutch right-clicked onto the sports bag, is refused
        // too.
        click(10, 1);
        assertEquals("1 gray_sports_bag", str(inv().m_8020_(10)));
        assertNull(carried().m_41783_());
    }

    @Test
    void whatDoesNotFitStaysWhereItWas() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        for (int i = 0; i < 5; i++) {
            store(HOTBAR_0, new ItemStack(Items.f_42454_, 64));
        }
        store(HOTBAR_0, new ItemStack(Items.f_42405_, 40));
        // Five leather stacks and 40 wheat fill all six cells. 24 of the new 64 wheat top the 40
        // up to a full stack, and 40 stay on the cursor.
        store(HOTBAR_0, new ItemStack(Items.f_42405_, 64));
        assertEquals("40 wheat", str(carried()));
        click(10, 0); // lay the rest down and bring the full bag onto it
        click(HOTBAR_0, 0);
        // The full bag cannot take the 40 wheat laid down in slot 10, so they stay there.
        click(10, 1);
        assertEquals("40 wheat", str(inv().m_8020_(10)));
        assertTrue(contents(carried()).contains("64 wheat"));
    }

    @Test
    void selectionPacketsAndScrollsThatChangeNothingAreLeftAlone() {
        inv().m_6836_(0, item("fashion:black_clutch"));
        store(HOTBAR_0, new ItemStack(Items.f_42416_, 10));
        store(HOTBAR_0, new ItemStack(Items.f_42454_, 5));
        ItemStack bag = inv().m_8020_(0);
        // Three requests that name nothing usable: menu slot 999, a bag index with no stack, and
        // the empty cursor (-1).
        FashionNetwork.CHANNEL.sendToServer(new CycleClutchPacket(999, 1));
        FashionNetwork.CHANNEL.sendToServer(new CycleClutchPacket(HOTBAR_0, 4)); // an empty bag slot
        FashionNetwork.CHANNEL.sendToServer(new CycleClutchPacket(-1, 1)); // nothing on the cursor
        assertEquals(0, PortableBagItem.getSelectedSlotIndex(bag));
        FashionNetwork.CHANNEL.sendToServer(new CycleClutchPacket(HOTBAR_0, 1));
        assertEquals(1, PortableBagItem.getSelectedSlotIndex(bag));
        // with a single stack there is nothing to cycle: the scroll goes on to the screen
        click(HOTBAR_0, 1);
        List<Object> passed = new ArrayList<>();
        // The listener records each Post scroll event the screen lets through; exactly one event
        // means the scroll was not consumed.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ScreenEvent.MouseScrolled.Post.class, passed::add);
        scroll(-1);
        assertEquals(1, passed.size());
        assertEquals(0, PortableBagItem.getSelectedSlotIndex(bag));
    }
}
