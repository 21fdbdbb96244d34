/*
 * Accessory for the mask curios slot with a fixed durability and a model texture picked by its
 * colour. isBalaclava tells these stacks apart from other accessories by class.
 */
package yblk.fashion.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Ski mask / balaclava, worn in the {@code mask} curios slot.
 */
public class BalaclavaItem extends CuriosAccessoryItem {
    public static final int DURABILITY = 75;
    public static final String CURIOS_SLOT = "mask";

    private final TShirtColor color;

    public BalaclavaItem(TShirtColor color) {
        super(new Item.Properties().m_41503_(DURABILITY), CURIOS_SLOT);
        this.color = color;
    }

    public TShirtColor getColor() {
        return color;
    }

    public ResourceLocation modelTexture() {
        // The path is built from the colour's id, so a colour whose id is "black" gives
        // fashion:textures/models/black_balaclava.png. Each colour needs a matching texture file.
        return new ResourceLocation("fashion", "textures/models/" + color.id + "_balaclava.png");
    }

    public static boolean isBalaclava(ItemStack stack) {
        return stack.m_41720_() instanceof BalaclavaItem;
    }
}
