// Stand-in for Minecraft's BiomeColors: biome tints; the stand-in world has no biomes, so the default tint applies.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.FoliageColor;

public final class BiomeColors {
    private BiomeColors() {
    }

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return FoliageColor.m_46113_();
    }
}
