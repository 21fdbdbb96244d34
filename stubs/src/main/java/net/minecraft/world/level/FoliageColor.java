// Stand-in for Minecraft's FoliageColor: fixed vanilla foliage tints.
package net.minecraft.world.level;

public final class FoliageColor {
    private FoliageColor() {
    }

    /** getEvergreenColor */
    public static int m_46106_() {
        return 0x619961;
    }

    /** getBirchColor */
    public static int m_46112_() {
        return 0x80A755;
    }

    /** getDefaultColor */
    public static int m_46113_() {
        return 0x48B518;
    }
}
