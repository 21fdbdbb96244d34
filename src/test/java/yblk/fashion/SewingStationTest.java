/*
 * Exercises the two-block sewing station from placement through sewing. place() sets each station
 * on its own stone floor three blocks further along x, so stations from earlier tests do not
 * overlap, and each test starts with an empty inventory, no dropped items and shift released.
 * Tests cover placing and breaking the MAIN and SIDE halves, the dye store's capability and save
 * data, and opening the menu. Others cover choosing the category and product by button id, what
 * the screen draws, sewing and its server-side refusals, and shift-click moves. The static helpers
 * are also used by SewingStationKitTest.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import yblk.fashion.block.SewingStationBlock;
import yblk.fashion.block.SewingStationPart;
import yblk.fashion.block.entity.SewingStationBlockEntity;
import yblk.fashion.client.screen.SewingStationScreen;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.menu.SewingStationMenu;
import yblk.fashion.sewing.SewingCategory;
import yblk.fashion.sewing.SewingProduct;

class SewingStationTest {
    /**
     * X of the next station; it moves by 3 on each place(), so a station at x with its side at x −
     * 1 never meets the previous one's blocks.
     */
    private static int nextX;

    @BeforeAll
    static void load() {
        Host.start();
    }

    @BeforeEach
    void clear() {
        Host.serverPlayer.m_150109_().m_6211_();
        Host.serverPlayer.m_9230_();
        // Item entities left from earlier tests would otherwise be counted by dropped().
        Host.serverLevel.entities().removeIf(e -> e instanceof ItemEntity);
        // shiftHeld is a static flag that the shift-click test sets; clearing it keeps other
        // tests' clicks plain.
        Screen.shiftHeld = false;
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** The player, facing south (yaw 0), places a station from the hand on a stone floor; returns MAIN's spot. */
    static BlockPos place() {
        BlockPos pos = new BlockPos(nextX, 1, 3);
        nextX += 3;
        // The player stands at the station's x, two and a half blocks south of it at z 5.5.
        Host.serverPlayer.m_6034_(pos.m_123341_() + 0.5, 1, 5.5);
        // Stone at y 0 under x − 1 through x + 1 covers the spot below MAIN and below its west
        // neighbour, where SIDE ends up.
        for (int dx = -1; dx <= 1; dx++) {
            Host.serverLevel.m_46597_(pos.m_7918_(dx, -1, 0), Blocks.f_50069_.m_49966_());
        }
        // Clicking the top of the block below pos puts the station at pos itself.
        use(new ItemStack(item("fashion:sewing_station")), pos.m_7495_());
        return pos;
    }

    /**
     * Sets yaw 0, puts the stack in the main hand and uses it on the top face of clicked, aimed at
     * the face's centre; place() and open() both go through here.
     */
    private static void use(ItemStack hand, BlockPos clicked) {
        Host.serverPlayer.m_146922_(0.0F);
        Host.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, hand);
        Host.serverPlayer.f_8941_.m_7179_(Host.serverPlayer, Host.serverLevel, hand, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(clicked.m_123341_() + 0.5, clicked.m_123342_() + 1, clicked.m_123343_() + 0.5), Direction.UP, clicked, false));
    }

    /**
     * Gives the product's position in SewingProduct.all(), the number the station stores as its
     * selected product; an unknown id throws, so a renamed product fails loudly.
     */
    private static int index(String product) {
        for (int i = 0; i < SewingProduct.all().size(); i++) {
            if (SewingProduct.all().get(i).id().equals(product)) return i;
        }
        throw new IllegalArgumentException(product);
    }

    static SewingStationBlockEntity station(BlockPos main) {
        return (SewingStationBlockEntity) Host.serverLevel.m_7702_(main);
    }

    /**
     * Sums stack sizes over every item entity holding the item, so one entity with 5 dyes counts
     * as 5.
     */
    private static int dropped(Item item) {
        return Host.serverLevel.entities().stream().filter(e -> e instanceof ItemEntity ie && ie.m_32055_().m_150930_(item))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    /**
     * With an empty hand the same use opens the menu instead of placing anything; the assertion
     * reads the client's current screen.
     */
    static SewingStationScreen open(BlockPos clicked) {
        use(ItemStack.f_41583_, clicked);
        return assertInstanceOf(SewingStationScreen.class, Minecraft.m_91087_().f_91080_);
    }

    /**
     * Offsets x and y by the screen's left and top edges and hands them to the screen with button
     * 0, without going through the window mouse.
     */
    static void click(SewingStationScreen screen, int x, int y) {
        screen.m_6375_(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
    }

    /**
     * Totals the item over every slot from 0 to the inventory's size, worn slots included.
     */
    static int count(Item item) {
        Inventory inv = Host.serverPlayer.m_150109_();
        int n = 0;
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (inv.m_8020_(i).m_150930_(item)) n += inv.m_8020_(i).m_41613_();
        }
        return n;
    }

    @Test
    void placingSetsMainAndSideFacingThePlayerAndIsRefusedWhenTheSideIsBlocked() {
        BlockPos main = place();
        BlockState mainState = Host.serverLevel.m_8055_(main);
        BlockState side = Host.serverLevel.m_8055_(main.m_121945_(Direction.WEST));
        assertEquals(SewingStationPart.MAIN, mainState.m_61143_(SewingStationBlock.PART));
        assertEquals(Direction.NORTH, mainState.m_61143_(SewingStationBlock.f_54117_));
        assertEquals(SewingStationPart.SIDE, side.m_61143_(SewingStationBlock.PART));
        assertEquals(Direction.NORTH, side.m_61143_(SewingStationBlock.f_54117_));
        assertTrue(Host.serverPlayer.m_21205_().m_41619_());
        // The client level must show the same SIDE state, so the placement reached the client.
        assertEquals(side, Host.clientLevel.m_8055_(main.m_121945_(Direction.WEST)));

        // blocked is where the next place() puts MAIN; stone on its west takes SIDE's spot, so
        // placing is refused, MAIN stays air, and the station item stays in hand.
        BlockPos blocked = new BlockPos(nextX, 1, 3);
        Host.serverLevel.m_46597_(blocked.m_121945_(Direction.WEST), Blocks.f_50069_.m_49966_());
        BlockPos refused = place();
        assertEquals(blocked, refused);
        assertTrue(Host.serverLevel.m_8055_(refused).m_60795_());
        assertEquals(1, Host.serverPlayer.m_21205_().m_41613_());
    }

    @Test
    void breakingEitherHalfRemovesBothDropsOneStationAndTheDyes() {
        Item station = item("fashion:sewing_station");
        // null breaks MAIN itself and WEST breaks SIDE; clear() runs for each case so the first
        // case's drops are not counted in the second.
        for (Direction broken : new Direction[] {null, Direction.WEST}) {
            clear();
            BlockPos main = place();
            // The five dyes in the store must come out as drops together with exactly one station
            // item, whichever half was broken.
            station(main).getItems().setStackInSlot(0, new ItemStack(item("minecraft:blue_dye"), 5));
            Host.serverPlayer.f_8941_.m_9280_(broken == null ? main : main.m_121945_(broken));
            assertTrue(Host.serverLevel.m_8055_(main).m_60795_());
            assertTrue(Host.serverLevel.m_8055_(main.m_121945_(Direction.WEST)).m_60795_());
            assertNull(Host.serverLevel.m_7702_(main));
            assertEquals(1, dropped(station), "broken " + broken);
            assertEquals(5, dropped(item("minecraft:blue_dye")));
        }
    }

    @Test
    void dyeStoreTakesOnlyDyesThroughTheCapabilityAndIsSavedAndLoaded() {
        BlockPos main = place();
        SewingStationBlockEntity be = station(main);
        // The handler from the UP side acts as a hopper would: the non-dye stack comes back as the
        // very same instance, and the red dye is fully taken.
        IItemHandler hopper = be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElseThrow(IllegalStateException::new);
        ItemStack wool = new ItemStack(Items.f_41870_, 4);
        assertSame(wool, hopper.insertItem(0, wool, false));
        assertTrue(hopper.insertItem(0, new ItemStack(item("minecraft:red_dye"), 3), false).m_41619_());
        // Choosing FEET before saving shows that both the category and its first product are
        // written and read back.
        be.selectCategory(SewingCategory.FEET);

        CompoundTag tag = be.m_187482_();
        // The tag is loaded into a new block entity with the same position and state, a full round
        // trip.
        SewingStationBlockEntity loaded = new SewingStationBlockEntity(main, be.m_58900_());
        loaded.m_142466_(tag);
        assertTrue(loaded.getDyeStack().m_150930_(item("minecraft:red_dye")));
        assertEquals(3, loaded.getDyeStack().m_41613_());
        assertEquals(SewingCategory.FEET, loaded.currentCategory());
        assertEquals(SewingCategory.FEET.firstProductIndex(), loaded.getSelectedProduct());

        // Without a stored category the tab follows the stored product.
        tag.m_128473_("SelectedCategory");
        // pants belongs to LEGS, so with no category stored the tab has to be worked out from this
        // index.
        tag.m_128405_("SelectedProduct", index("pants"));
        loaded.m_142466_(tag);
        assertEquals(SewingCategory.LEGS, loaded.currentCategory());
    }

    @Test
    void rightClickingEitherHalfOpensTheMenuOnBothSidesAndTheScreen() {
        BlockPos main = place();
        // Both halves must open a menu bound to the MAIN block entity.
        for (BlockPos clicked : List.of(main, main.m_121945_(Direction.WEST))) {
            SewingStationScreen screen = open(clicked);
            SewingStationMenu server = assertInstanceOf(SewingStationMenu.class, Host.serverPlayer.f_36096_);
            SewingStationMenu client = screen.m_6262_();
            assertSame(client, Host.localPlayer.f_36096_);
            // The menus agree on f_38840_, the value that sew() and the button clicks pass to the
            // server.
            assertEquals(server.f_38840_, client.f_38840_);
            assertSame(station(main), server.getStation());
            assertSame(Host.clientLevel.m_7702_(main), client.getStation());
            assertEquals("Sewing Station", screen.m_96636_().getString());
            assertEquals(37, client.f_38839_.size());
        }
    }

    @Test
    void tabsAndArrowsChooseOnTheServerAndSyncBack() {
        BlockPos main = place();
        SewingStationScreen screen = open(main);
        // Tabs run down the left of the GUI at x −18, 21 pixels apart from y 1; LEGS is hit at 1 +
        // ordinal × 21 + 5.
        click(screen, -18 + 5, 1 + SewingCategory.LEGS.ordinal() * 21 + 5);
        assertEquals(SewingCategory.LEGS, station(main).currentCategory());
        assertEquals(SewingCategory.LEGS, screen.m_6262_().getSelectedCategory());
        List<Integer> legs = SewingCategory.LEGS.productIndices();
        assertEquals(legs.get(0), screen.m_6262_().getSelectedProductIndex());

        // The arrow at (121, 16) moves to the next product; the one at (15, 16) pressed twice goes
        // from the second product back to the first and then wraps to the last.
        click(screen, 121 + 3, 16 + 3);
        assertEquals(legs.get(1), station(main).getSelectedProduct());
        assertEquals(legs.get(1), screen.m_6262_().getSelectedProductIndex());
        click(screen, 15 + 3, 16 + 3);
        click(screen, 15 + 3, 16 + 3);
        assertEquals(legs.get(legs.size() - 1), screen.m_6262_().getSelectedProductIndex());
        // Ids outside the button ranges change nothing on the server.
        for (int id : new int[] {9, SewingStationMenu.BTN_CATEGORY_BASE + SewingCategory.values().length}) {
            Minecraft.m_91087_().f_91072_.m_105208_(screen.m_6262_().f_38840_, id);
        }
        assertEquals(SewingCategory.LEGS, station(main).currentCategory());
        assertEquals(legs.get(legs.size() - 1), station(main).getSelectedProduct());
    }

    @Test
    void screenShowsNeedsSewButtonAndThePreviewWearingTheProduct() {
        BlockPos main = place();
        SewingStationScreen screen = open(main);
        Inventory inv = Host.serverPlayer.m_150109_();
        inv.m_6836_(0, new ItemStack(Items.f_41870_, 2));
        GuiGraphics g = new GuiGraphics(Minecraft.m_91087_());
        screen.m_88315_(g, 0, 0, 0.0F);
        // With 2 fabric out of 3 needed, the count is drawn in 0xFF5555 and the button filled with
        // 0xFF6B6B6B; the third fabric and a dye switch both to the enough-material colours.
        assertTrue(drew(g, "3", 0xFF5555));
        assertTrue(filled(g, screen, 0xFF6B6B6B));

        inv.m_6836_(1, new ItemStack(Items.f_41870_, 1));
        station(main).getItems().setStackInSlot(0, new ItemStack(item("minecraft:red_dye")));
        Host.tick(1);
        List<ItemStack> worn = new ArrayList<>();
        // The listener copies what each rendered player wears in the chest slot, which catches the
        // preview; the last check shows the local player's own chest slot stays empty.
        Consumer<RenderPlayerEvent.Pre> spy = e -> worn.add(e.getEntity().m_6844_(EquipmentSlot.CHEST).m_41777_());
        MinecraftForge.EVENT_BUS.addListener(spy);
        g = new GuiGraphics(Minecraft.m_91087_());
        screen.m_88315_(g, 0, 0, 0.0F);
        assertTrue(drew(g, "3", 0xFFFFFF));
        assertTrue(filled(g, screen, 0xFF5A8A3A));
        assertTrue(worn.get(0).m_150930_(item("fashion:" + TShirtColor.RED.itemId())));
        assertTrue(Host.localPlayer.m_6844_(EquipmentSlot.CHEST).m_41619_());
    }

    private static boolean drew(GuiGraphics g, String text, int color) {
        return g.draws().stream().anyMatch(d -> text.equals(d.text()) && d.color() == color);
    }

    /**
     * Matches a fill at (152, 21) from the GUI corner, 96 wide, the sew button area that the
     * sewing tests click.
     */
    private static boolean filled(GuiGraphics g, SewingStationScreen screen, int color) {
        return g.draws().stream().anyMatch(d -> d.kind().equals("fill") && d.color() == color
                && d.x() == screen.getGuiLeft() + 152 && d.y() == screen.getGuiTop() + 21 && d.width() == 96);
    }

    @Test
    void sewTakesTheMaterialsAndOneDyeAndGivesTheProductInTheDyesColour() {
        BlockPos main = place();
        SewingStationScreen screen = open(main);
        Inventory inv = Host.serverPlayer.m_150109_();
        inv.m_6836_(3, new ItemStack(Items.f_41870_, 2));
        // The fabric is split over two kinds and slots, 2 + 2; the shirt takes 3 of the 4, leaving
        // 1 across both.
        inv.m_6836_(7, new ItemStack(item("minecraft:red_wool"), 2));
        station(main).getItems().setStackInSlot(0, new ItemStack(item("minecraft:red_dye"), 2));
        Host.tick(1);
        click(screen, 152 + 10, 21 + 5);
        assertEquals(1, count(item("minecraft:red_wool")) + count(Items.f_41870_));
        assertEquals(1, station(main).getDyeStack().m_41613_());
        assertEquals(1, count(item("fashion:" + TShirtColor.RED.itemId())));
        // One of the two dyes is used, and the client's block entity shows 1 too, so the change
        // was synced.
        assertEquals(1, ((SewingStationBlockEntity) Host.clientLevel.m_7702_(main)).getDyeStack().m_41613_());

        // The sewn piece has rolled its mod slots.
        ItemStack sewn = IntStream.range(0, inv.m_6643_()).mapToObj(inv::m_8020_)
                .filter(s -> s.m_150930_(item("fashion:" + TShirtColor.RED.itemId()))).findFirst().orElseThrow();
        // The sewn shirt carries TAG_SLOTS under TAG_ROOT from the moment it is made.
        assertTrue(sewn.m_41784_().m_128469_(ClothingMods.TAG_ROOT).m_128441_(ClothingMods.TAG_SLOTS));

        // Too little fabric: the server takes nothing and gives nothing.
        sew();
        assertEquals(1, count(Items.f_41870_) + count(item("minecraft:red_wool")));
        assertEquals(1, station(main).getDyeStack().m_41613_());
        // A dye the product does not come in: the tank top is white or black only.
        inv.m_6836_(8, new ItemStack(Items.f_41870_, 5));
        station(main).setSelectedProduct(index("tank_top"));
        sew();
        assertEquals(6, count(Items.f_41870_) + count(item("minecraft:red_wool")));
    }

    @Test
    void sewingTakesLeatherPlatesWheatOrLeavesAsTheProductSaysAndUndyedOnesNoDye() {
        BlockPos main = place();
        SewingStationScreen screen = open(main);
        Inventory inv = Host.serverPlayer.m_150109_();
        station(main).getItems().setStackInSlot(0, new ItemStack(item("minecraft:brown_dye"), 5));
        // product, fabric, other material, how much of it, result
        Object[][] cases = {{"coat", 6, Items.f_42454_, 3, "fashion:brown_coat"}, {"helmet", 1, Items.f_42416_, 3, "fashion:helmet"},
                {"straw_hat", 0, Items.f_42405_, 3, "fashion:straw_hat"}, {"ghillie_hood", 2, item("minecraft:birch_leaves"), 7, "fashion:ghillie_hood"}};
        for (Object[] c : cases) {
            inv.m_6211_();
            inv.m_6836_(0, new ItemStack(Items.f_41870_, (int) c[1]));
            inv.m_6836_(1, new ItemStack((Item) c[2], (int) c[3] + 1));
            station(main).setSelectedProduct(index((String) c[0]));
            Host.tick(1);
            click(screen, 152 + 10, 21 + 5);
            assertEquals(0, count(Items.f_41870_), (String) c[0]);
            assertEquals(1, count((Item) c[2]), (String) c[0]);
            assertEquals(1, count(item((String) c[4])), (String) c[0]);
        }
        // Only the coat is dyed, so 5 − 1 = 4 brown dyes remain.
        assertEquals(4, station(main).getDyeStack().m_41613_());
    }

    /** The SEW button's packet, sent whatever the client screen shows. */
    static void sew() {
        // Sends the button id with the server menu's id straight to the server, so the server
        // decides even when the screen would show the button as unusable.
        Minecraft.m_91087_().f_91072_.m_105208_(Host.serverPlayer.f_36096_.f_38840_, SewingStationMenu.BTN_SEW);
    }

    @Test
    void shiftClickMovesDyesToTheDyeSlotAndBackAndOthersBetweenInventoryAndHotbar() {
        BlockPos main = place();
        SewingStationScreen screen = open(main);
        Inventory inv = Host.serverPlayer.m_150109_();
        inv.m_6836_(9, new ItemStack(item("minecraft:green_dye"), 7));
        inv.m_6836_(10, new ItemStack(Items.f_42454_, 3));
        Screen.shiftHeld = true;
        // Inventory slot 9 sits at (51, 105) and slot 10 18 pixels right of it; the dye slot is at
        // (153, 57) and hotbar slot 0 at (51, 163).
        click(screen, 51 + 8, 105 + 8);
        assertEquals(7, station(main).getDyeStack().m_41613_());
        assertTrue(inv.m_8020_(9).m_41619_());
        click(screen, 51 + 18 + 8, 105 + 8);
        // A non-dye from the main inventory goes to hotbar slot 0.
        assertEquals(3, inv.m_8020_(0).m_41613_());
        click(screen, 153 + 8, 57 + 8);
        assertTrue(station(main).getDyeStack().m_41619_());
        // The dyes come back into index 8, the last hotbar slot, not 0 or 9.
        assertEquals(7, inv.m_8020_(8).m_41613_());
        click(screen, 51 + 8, 163 + 8);
        assertEquals(3, inv.m_8020_(9).m_41613_());
    }
}
