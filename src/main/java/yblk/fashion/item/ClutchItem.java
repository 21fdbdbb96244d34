package yblk.fashion.item;

import net.minecraft.world.item.ItemStack;

public class ClutchItem extends PortableBagItem {

    /**
     * Both counts are passed to the superclass in this order, followed by the name.
     */
    public static final int FEATURES_SLOTS = 6;
    public static final int BAG_SLOTS = 6;

    public ClutchItem(TShirtColor color) {
        super(color, FEATURES_SLOTS, BAG_SLOTS, "clutch");
    }

    public static boolean isClutch(ItemStack stack) {
        return stack.m_41720_() instanceof ClutchItem;
    }
}
