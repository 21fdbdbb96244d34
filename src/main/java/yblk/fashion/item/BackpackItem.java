package yblk.fashion.item;

import net.minecraft.world.item.ItemStack;

/**
 * Backpack: 12 feature slots + 12 storage slots.
 */
public class BackpackItem extends PortableBagItem {
    /**
     * Passed to PortableBagItem as the feature count, then the bag count, in that order.
     */
    public static final int FEATURES_SLOTS = 12;
    public static final int BAG_SLOTS = 12;

    public BackpackItem(TShirtColor color) {
        super(color, FEATURES_SLOTS, BAG_SLOTS, "backpack");
    }

    public static boolean isBackpack(ItemStack stack) {
        return stack.m_41720_() instanceof BackpackItem;
    }
}
