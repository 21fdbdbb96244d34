// Stand-in for Minecraft's TransientCraftingContainer: a crafting grid owned by a menu.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu;
        this.width = width;
        this.height = height;
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        // An index outside the grid throws here, whereas Minecraft's removeItem returns EMPTY for
        // it.
        ItemStack s = items.get(slot);
        if (s.m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = s.m_41620_(count);
        menu.m_6199_(this);
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        menu.m_6199_(this);
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, ItemStack.f_41583_);
        }
    }
}
