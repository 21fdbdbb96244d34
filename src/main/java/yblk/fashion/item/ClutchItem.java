package yblk.fashion.item;

import net.minecraft.world.item.ItemStack;

public class ClutchItem extends PortableBagItem {

    /** Feature slot count and bag slot count, passed to the superclass with the name. */
    public static final int FEATURES_SLOTS = 6;
    public static final int BAG_SLOTS = 6;

    public ClutchItem(TShirtColor color) {
        super(color, BAG_SLOTS, FEATURES_SLOTS, "clutch");
    }

    public static boolean isClutch(ItemStack stack) {
        return stack.m_41720_() instanceof ClutchItem;
    }
}
