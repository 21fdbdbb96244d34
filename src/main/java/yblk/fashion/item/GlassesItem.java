package yblk.fashion.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Simple worn glasses for the curios mask slot, each rendered with its own model texture.
 * They do not provide night vision or battery drain.
 */
public class GlassesItem extends CuriosAccessoryItem {
    public static final int DURABILITY = 50;
    public static final String CURIOS_SLOT = "mask";

    private final String textureId;

    public GlassesItem(String textureId) {
        super(new Properties().m_41503_(DURABILITY), CURIOS_SLOT);
        this.textureId = textureId;
    }

    public String textureId() {
        return textureId;
    }

    /**
     * The path is built from textureId, so an id of "aviator" gives
     * fashion:textures/models/aviator.png; the id must be a valid resource path.
     */
    public ResourceLocation modelTexture() {
        return new ResourceLocation("fashion",
                "textures/models/" + textureId + ".png");
    }

    public static boolean isGlasses(ItemStack stack) {
        return stack.m_41720_() instanceof GlassesItem;
    }
}
