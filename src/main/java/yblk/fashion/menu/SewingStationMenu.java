/*
 * Container menu for the sewing station: one dye slot from the station's item handler plus the 36
 * player inventory slots, with the station's selected product and category mirrored through two
 * data values. Button clicks arrive in m_6366_ and either change the selection stored on the
 * station or call trySew, which checks every cost against the player's whole inventory, removes
 * it, spends one dye when needed and hands over the result. canSew repeats the same checks without
 * removing anything, and materialSlotXs lays out the material icons for the current product.
 */
package yblk.fashion.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import yblk.fashion.block.entity.SewingStationBlockEntity;
import yblk.fashion.init.ModBlocks;
import yblk.fashion.init.ModMenus;
import yblk.fashion.item.ClothingFabric;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.sewing.SewingCategory;
import yblk.fashion.sewing.SewingProduct;

/**
 * Dye slot plus the player inventory. Server-authoritative: the selected
 * product and category live in the block entity, and the resource costs are
 * checked and consumed here from the player's inventory. A SEW button
 * processes the chosen product in one click.
 */
public class SewingStationMenu extends AbstractContainerMenu {

    /**
     * Fixed action ids for m_6366_; category ids start at BTN_CATEGORY_BASE, so they stay clear of
     * these three.
     */
    public static final int BTN_PREV = 0;
    public static final int BTN_NEXT = 1;
    public static final int BTN_SEW = 2;
    /** Sidebar category buttons: {@code BTN_CATEGORY_BASE + SewingCategory.ordinal()}. */
    public static final int BTN_CATEGORY_BASE = 10;

    public static final int GUI_WIDTH = 262;
    /** Top area; the player inventory sits below it. */
    public static final int TOP_HEIGHT = 105;
    /** Player inventory: 3 rows of 9 + hotbar, as one band under the top area. */
    public static final int INV_ORIGIN_X = 43;
    /**
     * The inventory band begins where the top area ends, at y 105.
     */
    public static final int INV_ORIGIN_Y = TOP_HEIGHT;
    /** Screen-space origin of the inventory slots (27 main + 9 hotbar). */
    public static final int INV_X = 51;
    public static final int INV_Y = INV_ORIGIN_Y;
    /**
     * Three main rows of 18 pixels take 54, so the hotbar sits 4 pixels below them, at y 163.
     */
    public static final int HOTBAR_Y = INV_ORIGIN_Y + 58;

    /** Recipe panel. */
    public static final int SEW_X = 152;
    public static final int SEW_W = 96;
    public static final int MAT_SLOT_SIZE = 18;
    /**
     * A stride of 20 against a slot size of 18 leaves a 2-pixel gap between material slots.
     */
    public static final int MAT_SLOT_STRIDE = 20;
    /** Y of the material slots. */
    public static final int MAT_SLOT_Y = 56;

    /** Dye slot: at the start of the recipe panel, left of the material slots. */
    public static final int DYE_SLOT_X = SEW_X;
    public static final int DYE_SLOT_Y = MAT_SLOT_Y;
    /**
     * The slot itself is placed 1 pixel inside its frame, at (153, 57).
     */
    public static final int DYE_ITEM_X = DYE_SLOT_X + 1;
    public static final int DYE_ITEM_Y = DYE_SLOT_Y + 1;

    /**
     * The station owns the selection state, and data reads and writes it directly, so the menu
     * keeps no copy of its own.
     */
    private final SewingStationBlockEntity station;
    private final ContainerLevelAccess access;
    private final ContainerData data;
    private final Inventory playerInv;

    /** Client-side constructor: container id + player inventory + block position. */
    public SewingStationMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Reads the block position from the buffer and resolves it in the client's level;
        // getStation throws if no sewing station is there.
        this(id, inv, getStation(inv, buf.m_130135_()));
    }

    public SewingStationMenu(int id, Inventory inv, SewingStationBlockEntity station) {
        super(ModMenus.SEWING_STATION.get(), id);
        this.station = station;
        this.playerInv = inv;
        this.access = ContainerLevelAccess.m_39289_(station.m_58904_(), station.m_58899_());
        // Index 0 is the product and any other index the category; get and set are overridden, so
        // values bypass the backing array and go straight to the station.
        this.data = new SimpleContainerData(2) {
            @Override
            public int m_6413_(int index) {
                return index == 0 ? station.getSelectedProduct() : station.getSelectedCategoryIndex();
            }

            @Override
            public void m_8050_(int index, int value) {
                if (index == 0) station.setSelectedProduct(value);
                else station.setSelectedCategoryIndex(value);
            }
        };

        // Added first, so the dye slot is menu slot 0, which m_7648_ relies on; it only accepts
        // items for which TShirtColor.fromDye finds a color.
        m_38897_(new SlotItemHandler(station.getItems(), SewingStationBlockEntity.SLOT_DYE, DYE_ITEM_X, DYE_ITEM_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return TShirtColor.fromDye(stack.m_41720_()) != null;
            }
        });

        // Inventory indices 9..35 become menu slots 1..27, row by row; for example, row 1, column
        // 2 is inventory index 20, drawn at (87, 123).
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inv, col + row * 9 + 9,
                        INV_X + col * 18,
                        INV_Y + row * 18));
        // Inventory indices 0..8 become menu slots 28..36, so the hotbar comes after the main rows
        // in menu order.
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inv, col,
                    INV_X + col * 18,
                    HOTBAR_Y));

        m_38884_(data);
    }

    /**
     * X position of each material slot (-1 = that material isn't part of the
     * current recipe). Slots start right of the dye slot and stride rightwards,
     * so a complex recipe simply extends the row.
     * Order: {@code {fabric, kit, leather, plate, wheat, leaves}}.
     */
    public int[] materialSlotXs() {
        SewingProduct p = getSelectedProduct();
        boolean fab = p.fabricCount() > 0;
        boolean kit = p.effectiveSewingKitCost() > 0;
        boolean leather = p.leatherCount() > 0;
        boolean plate = p.plateCount() > 0;
        boolean wheat = p.wheatCount() > 0;
        boolean leaves = p.leavesCount() > 0;
        // For fabric plus leather the result is {172, -1, 192, -1, -1, -1}.
        int x = SEW_X + MAT_SLOT_STRIDE;
        int fabricX = -1, kitX = -1, leatherX = -1, plateX = -1, wheatX = -1, leavesX = -1;
        if (fab) { fabricX = x; x += MAT_SLOT_STRIDE; }
        if (kit) { kitX = x; x += MAT_SLOT_STRIDE; }
        if (leather) { leatherX = x; x += MAT_SLOT_STRIDE; }
        if (plate) { plateX = x; x += MAT_SLOT_STRIDE; }
        if (wheat) { wheatX = x; x += MAT_SLOT_STRIDE; }
        // Leaves come last, so x is not advanced.
        if (leaves) { leavesX = x; }
        return new int[] { fabricX, kitX, leatherX, plateX, wheatX, leavesX };
    }

    private static SewingStationBlockEntity getStation(Inventory inv, BlockPos pos) {
        // Any block entity other than a sewing station at that position stops menu creation with
        // IllegalStateException.
        BlockEntity be = inv.f_35978_.m_9236_().m_7702_(pos);
        if (be instanceof SewingStationBlockEntity s) return s;
        throw new IllegalStateException("Sewing station missing at " + pos);
    }

    public SewingStationBlockEntity getStation() { return station; }
    public Inventory getPlayerInventory() { return playerInv; }

    /**
     * Reads data index 0, which resolves to station.getSelectedProduct().
     */
    public int getSelectedProductIndex() { return data.m_6413_(0); }
    public SewingProduct getSelectedProduct() { return SewingProduct.byIndex(getSelectedProductIndex()); }
    /**
     * Null when the dye slot holds an item that fromDye does not map to a color.
     */
    public TShirtColor dyeInSlot() { return TShirtColor.fromDye(station.getDyeStack().m_41720_()); }

    /**
     * Sums stack counts over every inventory slot that isSewingFabric accepts; trySew instead
     * checks fabric with the product's own ingredient.
     */
    public int countFabric() {
        int n = 0;
        for (int i = 0; i < playerInv.m_6643_(); i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (ClothingFabric.isSewingFabric(s)) n += s.m_41613_();
        }
        return n;
    }

    public int countSewingKits() {
        Item kit = ClothingFabric.sewingKitItem();
        // Without a kit item the count is 0, so any recipe with a kit cost fails canSew.
        if (kit == null) return 0;
        int n = 0;
        for (int i = 0; i < playerInv.m_6643_(); i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (s.m_150930_(kit)) n += s.m_41613_();
        }
        return n;
    }

    public int countLeather() {
        int n = 0;
        for (int i = 0; i < playerInv.m_6643_(); i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (s.m_150930_(Items.f_42454_)) n += s.m_41613_();
        }
        return n;
    }

    /**
     * Counted with the shared plate ingredient, while trySew consumes with p.plates(); leaves are
     * likewise counted by the leaves tag and consumed with p.leaves().
     */
    public int countPlates() {
        return countMatching(ClothingFabric.sewingPlateIngredient());
    }

    public int countWheat() {
        int n = 0;
        for (int i = 0; i < playerInv.m_6643_(); i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (s.m_150930_(Items.f_42405_)) n += s.m_41613_();
        }
        return n;
    }

    public int countLeaves() {
        return countMatching(Ingredient.m_204132_(ItemTags.f_13143_));
    }

    /**
     * The same gate as trySew, but it never removes anything. An empty category gives false, and
     * each material is counted only when the product needs it; for example, fabricCount 3 with 2
     * fabric held gives false before anything else is counted.
     */
    public boolean canSew() {
        if (getSelectedCategory().productIndices().isEmpty()) return false;
        SewingProduct p = getSelectedProduct();
        if (countFabric() < p.fabricCount()) return false;
        if (p.leatherCount() > 0 && countLeather() < p.leatherCount()) return false;
        if (p.plateCount() > 0 && countPlates() < p.plateCount()) return false;
        if (p.wheatCount() > 0 && countWheat() < p.wheatCount()) return false;
        if (p.leavesCount() > 0 && countLeaves() < p.leavesCount()) return false;
        int kit = p.effectiveSewingKitCost();
        if (kit > 0 && countSewingKits() < kit) return false;
        if (!p.needsDye()) return true;
        TShirtColor dye = dyeInSlot();
        return dye != null && p.acceptsDye(dye);
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        if (id == BTN_PREV) {
            station.cycleProduct(-1);
            this.m_38946_();
            return true;
        }
        if (id == BTN_NEXT) {
            station.cycleProduct(+1);
            this.m_38946_();
            return true;
        }
        if (id == BTN_SEW) return trySew(player);
        // With four categories, ids 10..13 are accepted and id 12 selects ordinal 2; any other id
        // falls through to false.
        if (id >= BTN_CATEGORY_BASE && id < BTN_CATEGORY_BASE + SewingCategory.values().length) {
            station.selectCategory(SewingCategory.values()[id - BTN_CATEGORY_BASE]);
            this.m_38946_();
            return true;
        }
        return false;
    }

    /** The sidebar's selected category (persists in the station block entity). */
    public SewingCategory getSelectedCategory() {
        SewingCategory[] all = SewingCategory.values();
        // floorMod keeps any stored index in range: with four categories, -1 maps to 3 and 5 maps
        // to 1.
        return all[Math.floorMod(data.m_6413_(1), all.length)];
    }

    private boolean trySew(Player player) {
        // With f_46443_ set, the click reports as handled without checking or removing anything,
        // so inventory changes happen only on the other path.
        if (player.m_9236_().f_46443_) return true;
        SewingProduct p = getSelectedProduct();
        TShirtColor dye = null;

        if (p.needsDye()) {
            dye = dyeInSlot();
            if (dye == null || !p.acceptsDye(dye)) return false;
        }
        // Every cost is checked before anything is removed, so a shortfall here returns false with
        // the inventory untouched.
        if (countMatching(p.fabric()) < p.fabricCount()) return false;
        if (p.leatherCount() > 0 && countLeather() < p.leatherCount()) return false;
        if (p.plateCount() > 0 && countPlates() < p.plateCount()) return false;
        if (p.wheatCount() > 0 && countWheat() < p.wheatCount()) return false;
        if (p.leavesCount() > 0 && countLeaves() < p.leavesCount()) return false;
        int kit = p.effectiveSewingKitCost();
        Item kitItem = ClothingFabric.sewingKitItem();
        // A kit cost with no kit item registered can never be paid.
        if (kit > 0 && (kitItem == null || countSewingKits() < kit)) return false;

        // Removal order is fabric, leather, plates, wheat, leaves, then kits; if a later step
        // returns false, items taken by earlier steps stay taken.
        if (!consumeMatching(p.fabric(), p.fabricCount())) return false;
        // Post-validation consumes also return false as a safety net; the
        // checks above should already prevent this.
        if (p.leatherCount() > 0 && !consumeItem(Items.f_42454_, p.leatherCount())) return false;
        if (p.plateCount() > 0 && !consumeMatching(p.plates(), p.plateCount())) return false;
        if (p.wheatCount() > 0 && !consumeItem(Items.f_42405_, p.wheatCount())) return false;
        if (p.leavesCount() > 0 && !consumeMatching(p.leaves(), p.leavesCount())) return false;
        if (kit > 0 && !consumeItem(kitItem, kit)) return false;

        if (p.needsDye()) {
            // The stack changed by m_41774_(1) is written back with setStackInSlot, so the
            // station's item handler holds the updated stack.
            ItemStack dyeStack = station.getDyeStack();
            dyeStack.m_41774_(1);
            station.getItems().setStackInSlot(SewingStationBlockEntity.SLOT_DYE, dyeStack);
        }

        // The dye was already checked to be non-null when needsDye holds, so dyed products always
        // take resultForDye.
        ItemStack out = p.needsDye() && dye != null
                ? p.resultForDye(dye)
                : p.iconStack();
        // One shot at a random mod slot on sewn clothing.
        ClothingMods.maybeRollSlots(out, player.m_217043_());
        // If m_36054_ reports the stack was not added, it is passed to m_36176_ instead.
        if (!player.m_150109_().m_36054_(out)) {
            player.m_36176_(out, false);
        }
        player.m_9236_().m_5594_(null, station.m_58899_(), SoundEvents.f_12492_,
                SoundSource.BLOCKS, 1.0f, 1.0f);
        this.m_38946_();
        return true;
    }

    /** How many items in the player's inventory match the ingredient. */
    private int countMatching(Ingredient ingredient) {
        int n = 0;
        for (int i = 0; i < playerInv.m_6643_(); i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (ingredient.test(s)) n += s.m_41613_();
        }
        return n;
    }

    /** Removes up to {@code amount} items matching the ingredient; true if all were removed. */
    private boolean consumeMatching(Ingredient ingredient, int amount) {
        // Walks slots in index order, so the hotbar (0..8) is drained first, taking min(need,
        // count) from each match and stopping once need reaches 0. For example, need 10 against
        // stacks of 4 and 16 takes 4 and then 6, and returns true.
        int need = amount;
        for (int i = 0; i < playerInv.m_6643_() && need > 0; i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (!ingredient.test(s)) continue;
            int take = Math.min(need, s.m_41613_());
            s.m_41774_(take);
            need -= take;
        }
        return need == 0;
    }

    /** Removes up to {@code amount} items of exactly the item type; true if all were removed. */
    private boolean consumeItem(Item item, int amount) {
        // The same walk as consumeMatching, but it matches one exact item type instead of an
        // ingredient.
        int need = amount;
        for (int i = 0; i < playerInv.m_6643_() && need > 0; i++) {
            ItemStack s = playerInv.m_8020_(i);
            if (!s.m_150930_(item)) continue;
            int take = Math.min(need, s.m_41613_());
            s.m_41774_(take);
            need -= take;
        }
        return need == 0;
    }

    // Quick-move: dye slot <-> player inventory, by role.
    // Layout: 0 = dye, 1..27 = main inv, 28..36 = hotbar.
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns a copy of the stack as it was before the move, or an empty stack when the slot
        // is empty or nothing could be moved.
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return result;
        }
        ItemStack stack = slot.m_7993_();
        result = stack.m_41777_();

        if (index == 0) {
            // The dye slot empties into menu slots 1..36 (the end index 37 is exclusive), filling
            // from the end.
            if (!m_38903_(stack, 1, 37, true)) return ItemStack.f_41583_;
        } else if (TShirtColor.fromDye(stack.m_41720_()) != null) {
            // A recognized dye only tries the dye slot; if that fails it is not moved between main
            // and hotbar.
            if (!m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
        } else if (index < 28) {
            // Other items swap bands: main slots go to the hotbar (28..36), and hotbar slots go to
            // the main rows (1..27).
            if (!m_38903_(stack, 28, 37, false)) return ItemStack.f_41583_;
        } else {
            if (!m_38903_(stack, 1, 28, false)) return ItemStack.f_41583_;
        }
        // An emptied source slot is set to the empty stack; otherwise m_6654_ is called on the
        // slot.
        if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        else slot.m_6654_();
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity is tied to the sewing station block at the position captured in access.
        return m_38889_(access, player, ModBlocks.SEWING_STATION.get());
    }
}
