// Stand-in for Minecraft's Containers: helpers that drop container contents into the world.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /** dropItemStack: spawns the stack as item entities (at most 64 per entity) near the point. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        double cx = Math.floor(x) + 0.5D;
        double cy = Math.floor(y) + 0.5D;
        double cz = Math.floor(z) + 0.5D;
        while (!stack.m_41619_()) {
            int n = Math.min(stack.m_41613_(), 10 + (int) (level.f_46441_.m_188501_() * 21.0F));
            ItemStack part = stack.m_41620_(n);
            level.m_7967_(new ItemEntity(level, cx, cy, cz, part));
        }
    }
}
