package yblk.fashion.item;

import net.minecraft.world.item.ItemStack;

/**
 * The Sports Bag, a {@link PortableBagItem} tier with nine bag slots.
 */
public class SportsBagItem extends PortableBagItem {

    /** Features slot count. */
    public static final int FEATURES_SLOTS = 9;

    /** Slots the bags stacks are backed by. */
    public static final int BAG_SLOTS = 9;

    public SportsBagItem(TShirtColor color) {
        // Nine bag and nine Features slots; a RED bag uses
        // fashion:textures/models/red_sports_bag.png.
        super(color, BAG_SLOTS, FEATURES_SLOTS, "sports_bag");
    }

    /** True when the stack is a Sports Bag. */
    public static boolean isSportsBag(ItemStack stack) {
        return stack.m_41720_() instanceof SportsBagItem;
    }
}
