// Stand-in for Minecraft's Biome: only the foliage colour its effects give (the grass/leaf tint of the place).
package net.minecraft.world.level.biome;

public class Biome {
    /** Plains, the stand-in world's biome wherever none is set: the foliage colormap's colour for it. */
    public static final Biome PLAINS = new Biome(0x77AB2F);

    private final int foliageColor;

    public Biome(int foliageColor) {
        this.foliageColor = foliageColor;
    }

    /** getFoliageColor */
    public int m_47542_() {
        return foliageColor;
    }
}
