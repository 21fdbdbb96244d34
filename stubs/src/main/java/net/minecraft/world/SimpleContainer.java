// Stand-in for Minecraft's SimpleContainer: a plain fixed-size container.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    public final NonNullList<ItemStack> f_19147_;

    public SimpleContainer(int size) {
        this.size = size;
        this.f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) {
            f_19147_.set(i, items[i]);
        }
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? f_19147_.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot < 0 || slot >= size || count <= 0 || f_19147_.get(slot).m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = f_19147_.get(slot).m_41620_(count);
        m_6596_();
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_19147_.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    /**
     * setChanged has an empty body in this stub, so nothing is told of changes, unlike the game's
     * SimpleContainer, which calls each of its added listeners.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < size; i++) {
            f_19147_.set(i, ItemStack.f_41583_);
        }
        m_6596_();
    }
}
