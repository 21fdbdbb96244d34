// Stand-in for Minecraft's Container: an indexed inventory of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem: splits up to count off the slot */
    ItemStack m_7407_(int slot, int count);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** getMaxStackSize */
    default int m_6893_() {
        return 64;
    }

    /** setChanged */
    void m_6596_();

    /** clearContent */
    void m_6211_();
}
