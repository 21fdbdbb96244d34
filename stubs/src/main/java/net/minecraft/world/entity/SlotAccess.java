// Stand-in for Minecraft's SlotAccess: a readable/writable reference to one stack (e.g. the carried stack).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    /** get */
    ItemStack m_142196_();

    /** set: true when the stack was accepted */
    boolean m_142104_(ItemStack stack);
}
