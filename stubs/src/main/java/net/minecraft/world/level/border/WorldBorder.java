// Stand-in for Minecraft's WorldBorder: a square border around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    /**
     * Centre and size never change in this stub, whereas Minecraft's border can be moved and
     * resized.
     */
    private double size = 5.9999968E7D;

    /** isWithinBounds(BlockPos) */
    public boolean m_61937_(BlockPos pos) {
        return m_156093_(pos.m_123341_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123343_() + 1);
    }

    /** isWithinBounds(minX, minZ, maxX, maxZ) */
    public boolean m_156093_(double minX, double minZ, double maxX, double maxZ) {
        return maxX > m_61955_() && minX < m_61957_() && maxZ > m_61956_() && minZ < m_61958_();
    }

    /** getMinX */
    public double m_61955_() {
        return centerX - size / 2.0D;
    }

    /** getMinZ */
    public double m_61956_() {
        return centerZ - size / 2.0D;
    }

    /** getMaxX */
    public double m_61957_() {
        return centerX + size / 2.0D;
    }

    /** getMaxZ */
    public double m_61958_() {
        return centerZ + size / 2.0D;
    }
}
