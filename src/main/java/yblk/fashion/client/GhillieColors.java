/*
 * Supplies foliage tint colours for ghillie rendering and splits a packed colour into float
 * channels. The tint is the biome foliage colour at an entity or position, with the default
 * foliage colour when no level or player is available. foliageForGui uses the local player as the
 * context.
 */
package yblk.fashion.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.FoliageColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Biome-aware foliage tint for ghillie rendering, with the default foliage
 * colour as fallback when no world is available.
 */
@OnlyIn(Dist.CLIENT)
public final class GhillieColors {
    private GhillieColors() {}

    /**
     * A null entity or an entity without a level falls back to the default foliage colour;
     * otherwise the block position is built from the entity's x, y and z.
     */
    public static int foliage(Entity context) {
        if (context == null || context.m_9236_() == null) {
            return FoliageColor.m_46113_();
        }
        BlockPos pos = BlockPos.m_274561_(context.m_20185_(), context.m_20186_(), context.m_20189_());
        return BiomeColors.m_108804_(context.m_9236_(), pos);
    }

    public static int foliage(BlockAndTintGetter level, BlockPos pos) {
        return BiomeColors.m_108804_(level, pos);
    }

    /**
     * Used where no entity is at hand; both the player and the level must be loaded, else the
     * default colour is returned.
     */
    public static int foliageForGui() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return FoliageColor.m_46113_();
        }
        return foliage(mc.f_91074_);
    }

    /**
     * Each channel is masked to 8 bits, so alpha is ignored. Example: 0x80FF4000 gives red 1.0,
     * green 64/255 ≈ 0.251 and blue 0.
     */
    public static float red(int argb) {
        return ((argb >> 16) & 0xFF) / 255f;
    }

    public static float green(int argb) {
        return ((argb >> 8) & 0xFF) / 255f;
    }

    public static float blue(int argb) {
        return (argb & 0xFF) / 255f;
    }
}
