// Stand-in for Minecraft's BiomeColors: biome tints read from the biome at the position (no blending).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.Level;

public final class BiomeColors {
    private BiomeColors() {
    }

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return level instanceof Level world ? world.biome(pos).m_47542_() : FoliageColor.m_46113_();
    }
}
