/*
 * Mask-slot accessory with the same shape as the balaclava: fixed durability and one texture per
 * colour. isBandana identifies its stacks by item class.
 */
package yblk.fashion.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Bandana / neck gaiter, worn in the {@code mask} curios slot.
 */
public class BandanaItem extends CuriosAccessoryItem {
    public static final int DURABILITY = 75;
    public static final String CURIOS_SLOT = "mask";

    private final TShirtColor color;

    public BandanaItem(TShirtColor color) {
        super(new Item.Properties().m_41503_(DURABILITY), CURIOS_SLOT);
        this.color = color;
    }

    public TShirtColor getColor() {
        return color;
    }

    public ResourceLocation modelTexture() {
        // The texture name is the colour id followed by "_bandana.png" under
        // fashion:textures/models/. A colour without that file has no model texture.
        return new ResourceLocation("fashion", "textures/models/" + color.id + "_bandana.png");
    }

    public static boolean isBandana(ItemStack stack) {
        return stack.m_41720_() instanceof BandanaItem;
    }
}
