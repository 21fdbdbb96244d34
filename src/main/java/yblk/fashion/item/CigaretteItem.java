/*
 * Item with an eight-frame animated model. Callers pass any running frame counter and get the
 * matching base or emissive texture. The tooltip adds one coloured translated line ahead of the
 * base Item's lines.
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

public class CigaretteItem extends Item {
    public static final int ANIM_FRAMES = 8;

    public CigaretteItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237115_("item.fashion.mod.cigarette")
                .m_130948_(Style.f_131099_.m_178520_(0x1A63F7)));
        super.m_7373_(stack, level, tip, flag);
    }

    public static ResourceLocation modelTexture(int frame) {
        // floorMod wraps the counter into 0..7 even when it is negative. Frame 9 gives 1 and frame
        // -1 gives 7, where plain % would give -1 and a texture name with no file.
        int f = Math.floorMod(frame, ANIM_FRAMES);
        return new ResourceLocation("fashion", "textures/models/cigarette_" + f + ".png");
    }

    public static ResourceLocation emissiveTexture(int frame) {
        // Uses the same wrap as modelTexture, so the emissive layer always shows the same frame as
        // the base texture.
        int f = Math.floorMod(frame, ANIM_FRAMES);
        return new ResourceLocation("fashion", "textures/models/cigarette_e_" + f + ".png");
    }

    public static boolean isCigarette(ItemStack stack) {
        return stack.m_41720_() instanceof CigaretteItem;
    }
}
