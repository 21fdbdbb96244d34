// Stand-in for Minecraft's Direction: the six block faces with their unit steps.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, "down", 0, -1, 0),
    UP(0, "up", 0, 1, 0),
    NORTH(3, "north", 0, 0, -1),
    SOUTH(2, "south", 0, 0, 1),
    WEST(5, "west", -1, 0, 0),
    EAST(4, "east", 1, 0, 0);

    private final int oppositeIndex;
    private final String name;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int oppositeIndex, String name, int stepX, int stepY, int stepZ) {
        this.oppositeIndex = oppositeIndex;
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** from2DDataValue */
    public static Direction m_122407_(int value) {
        switch (Math.floorMod(value, 4)) {
            case 0: return SOUTH;
            case 1: return WEST;
            case 2: return NORTH;
            default: return EAST;
        }
    }

    /** fromYRot: the horizontal direction a yaw faces. */
    public static Direction m_122364_(double yRot) {
        return m_122407_((int) Math.floor(yRot / 90.0D + 0.5D) & 3);
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[oppositeIndex];
    }

    /** getCounterClockWise (around Y) */
    public Direction m_122428_() {
        // A left turn seen from above maps the step (x, z) to (z, -x): north (0, -1) becomes west (-1, 0).
        for (Direction d : values()) {
            if (d.stepY == 0 && d.stepX == stepZ && d.stepZ == -stepX) {
                return d;
            }
        }
        throw new IllegalStateException(name + " has no left turn");
    }

    /** getStepX */
    public int m_122429_() {
        return stepX;
    }

    /** getStepY */
    public int m_122430_() {
        return stepY;
    }

    /** getStepZ */
    public int m_122431_() {
        return stepZ;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
