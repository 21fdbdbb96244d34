// Stand-in for Minecraft's ItemUtils: dropping a destroyed container item's contents.
package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.world.Containers;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public final class ItemUtils {
    private ItemUtils() {
    }

    /** onContainerDestroyed: drops each stack where the item entity was (server side only). */
    public static void m_150952_(ItemEntity entity, Stream<ItemStack> contents) {
        Level level = entity.m_9236_();
        if (level.f_46443_) {
            return;
        }
        contents.forEach(stack -> Containers.m_18992_(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack));
    }
}
