package yblk.fashion.item;

import net.minecraft.world.item.ItemStack;

/**
 * Backpack: 12 feature slots + 12 storage slots.
 */
public class BackpackItem extends PortableBagItem {
    /** Feature slot count and bag slot count, passed to PortableBagItem. */
    public static final int FEATURES_SLOTS = 12;
    public static final int BAG_SLOTS = 12;

    public BackpackItem(TShirtColor color) {
        super(color, BAG_SLOTS, FEATURES_SLOTS, "backpack");
    }

    public static boolean isBackpack(ItemStack stack) {
        return stack.m_41720_() instanceof BackpackItem;
    }
}
