// Stand-in for Minecraft's FoliageColor: fixed vanilla foliage tints.
package net.minecraft.world.level;

public final class FoliageColor {
    private FoliageColor() {
    }

    /** getDefaultColor */
    public static int m_46113_() {
        return 0x48B518;
    }
}
