/*
 * Defines the Pouch, a plain item whose stack carries no contents; it exposes one fixed model
 * texture shared by every stack and a Features slot count of one, and puts a colored translated
 * line at the top of its tooltip.
 */
package yblk.fashion.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The Pouch item. The stack itself holds no contents.
 */
public class PouchItem extends Item {

    public static final int FEATURES_SLOTS = 1;

    private static final ResourceLocation MODEL_TEXTURE = new ResourceLocation("fashion", "textures/models/pouch.png");

    public PouchItem() {
        super(new Item.Properties().m_41487_(16));
    }

    public static ResourceLocation modelTexture() {
        return MODEL_TEXTURE;
    }

    /** True when the stack is a Pouch. */
    public static boolean isPouch(ItemStack stack) {
        // Uses instanceof, so any subclass of PouchItem also counts as a Pouch.
        return stack.m_41720_() instanceof PouchItem;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // Added before calling super, so this line comes ahead of any lines the parent adds.
        tip.add(Component.m_237115_("item.fashion.mod.pouch").m_130948_(Style.f_131099_.m_178520_(0x1A63F7)));
        super.m_7373_(stack, level, tip, flag);
    }
}
