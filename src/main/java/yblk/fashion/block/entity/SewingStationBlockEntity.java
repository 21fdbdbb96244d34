package yblk.fashion.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yblk.fashion.init.ModBlockEntities;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.menu.SewingStationMenu;
import yblk.fashion.sewing.SewingCategory;
import yblk.fashion.sewing.SewingProduct;

/**
 * Holds the single dye slot for the Sewing Station.
 *
 * The inventory is exposed through the {@link ForgeCapabilities#ITEM_HANDLER}
 * capability so automation can insert dye into the station.
 */
public class SewingStationBlockEntity extends BlockEntity implements MenuProvider {

    /** Index of the single slot, which accepts only dyes. */
    public static final int SLOT_DYE = 0;

    /**
     * The handler has exactly one slot, so SLOT_DYE is the only valid index for every call on it.
     */
    private final ItemStackHandler items = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Any item for which TShirtColor.fromDye returns null is refused. This applies to menu
            // placement and to insertion through the exposed capability alike.
            return TShirtColor.fromDye(stack.m_41720_()) != null;
        }

        @Override
        public int getSlotLimit(int slot) {
            // This is the cap per slot. Forge's handler also limits each insertion to the stack's
            // own maximum size.
            return 64;
        }
    };

    /**
     * This one handler instance backs both the GUI and automation. It stays valid until
     * invalidateCaps runs.
     */
    private final LazyOptional<IItemHandler> itemCap = LazyOptional.of(() -> items);

    /** GUI selection: index into {@link SewingProduct#all()}. */
    private int selectedProduct;

    /** GUI selection: index into {@link SewingCategory#values()}. */
    private int selectedCategory = SewingCategory.CHEST.ordinal();

    public SewingStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SEWING_STATION.get(), pos, state);
    }

    public ItemStackHandler getItems() {
        return items;
    }

    public ItemStack getDyeStack() {
        return items.getStackInSlot(SLOT_DYE);
    }

    public int getSelectedProduct() {
        return selectedProduct;
    }

    /** Sets the selection, validated against the product list. */
    public void setSelectedProduct(int index) {
        int size = SewingProduct.all().size();
        // Out-of-range indices leave the previous selection untouched. So does any index when the
        // product list is empty.
        if (size == 0 || index < 0 || index >= size) {
            return;
        }
        this.selectedProduct = index;
        m_6596_();
    }

    /** Steps through the current category's products cyclically (wraps past either end). */
    public void cycleProduct(int delta) {
        SewingCategory cat = currentCategory();
        List<Integer> ids = cat.productIndices();
        if (ids.isEmpty()) {
            return;
        }
        // When the selection lies outside this category, as can happen after loading, it snaps to
        // the category's first product instead of stepping.
        int pos = ids.indexOf(selectedProduct);
        if (pos < 0) {
            setSelectedProduct(ids.get(0));
            return;
        }
        // floorMod keeps negative deltas in range. With 4 products at position 0, a delta of -1
        // gives floorMod(-1, 4) = 3, the last product.
        setSelectedProduct(ids.get(Math.floorMod(pos + delta, ids.size())));
    }

    /** Switches the active category tab, snapping the selection to its first product. */
    public void selectCategory(SewingCategory category) {
        this.selectedCategory = category.ordinal();
        int first = category.firstProductIndex();
        if (first >= 0) {
            // This is set directly, without setSelectedProduct's range check. A negative first
            // index means the category has no products, and the old product is kept.
            this.selectedProduct = first;
        }
        m_6596_();
    }

    public int getSelectedCategoryIndex() {
        return selectedCategory;
    }

    /** Sets the active tab from an ordinal, validated. */
    public void setSelectedCategoryIndex(int index) {
        SewingCategory[] cats = SewingCategory.values();
        if (index < 0 || index >= cats.length) {
            return;
        }
        this.selectedCategory = index;
        m_6596_();
    }

    /** The active category tab (self-heals an out-of-range ordinal). */
    public SewingCategory currentCategory() {
        SewingCategory[] cats = SewingCategory.values();
        // Any stored int maps into range. With 3 categories, a saved -1 would give floorMod(-1, 3)
        // = 2.
        return cats[Math.floorMod(selectedCategory, cats.length)];
    }

    /** The product currently selected in the GUI. */
    public SewingProduct currentProduct() {
        return SewingProduct.byIndex(selectedProduct);
    }

    /** Drops the dye stack at the given position. */
    public void dropContents(Level level, BlockPos pos) {
        ItemStack dye = items.getStackInSlot(SLOT_DYE);
        if (!dye.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), dye);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.fashion.sewing_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        return new SewingStationMenu(id, inv, this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These three keys must match the ones read back in m_142466_.
        tag.m_128365_("Items", items.serializeNBT());
        tag.m_128405_("SelectedProduct", selectedProduct);
        tag.m_128405_("SelectedCategory", selectedCategory);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.deserializeNBT(tag.m_128469_("Items"));
        selectedProduct = tag.m_128451_("SelectedProduct");
        if (tag.m_128441_("SelectedCategory")) {
            selectedCategory = tag.m_128451_("SelectedCategory");
        } else {
            // No stored category: derive the tab from the remembered product.
            selectedCategory = SewingCategory.ofProduct(SewingProduct.byIndex(selectedProduct)).ordinal();
        }
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // The same handler is returned for every side, so each face allows both insertion and
            // extraction.
            return itemCap.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Holders of the LazyOptional are told to drop it after the block entity's own
        // capabilities are invalidated.
        itemCap.invalidate();
    }
}
