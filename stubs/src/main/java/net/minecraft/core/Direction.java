// Stand-in for Minecraft's Direction: the six block faces with their unit steps.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 1, "down", 0, -1, 0),
    UP(1, -1, 0, "up", 0, 1, 0),
    NORTH(2, 2, 3, "north", 0, 0, -1),
    SOUTH(3, 0, 2, "south", 0, 0, 1),
    WEST(4, 1, 5, "west", -1, 0, 0),
    EAST(5, 3, 4, "east", 1, 0, 0);

    private final int data3d;
    private final int data2d;
    private final int oppositeIndex;
    private final String name;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int data3d, int data2d, int oppositeIndex, String name, int stepX, int stepY, int stepZ) {
        this.data3d = data3d;
        this.data2d = data2d;
        this.oppositeIndex = oppositeIndex;
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** get3DDataValue */
    public int m_122411_() {
        return data3d;
    }

    /** get2DDataValue: S=0, W=1, N=2, E=3, -1 for up/down. */
    public int m_122416_() {
        return data2d;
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

    /** toYRot */
    public float m_122435_() {
        return (float) ((data2d & 3) * 90);
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[oppositeIndex];
    }

    /** getClockWise (around Y) */
    public Direction m_122427_() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    /** getCounterClockWise (around Y) */
    public Direction m_122428_() {
        switch (this) {
            case NORTH: return WEST;
            case EAST: return NORTH;
            case SOUTH: return EAST;
            case WEST: return SOUTH;
            default: throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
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

    /** getAxis */
    public Axis m_122434_() {
        return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
    }

    /** getName */
    public String m_122433_() {
        return name;
    }

    /** byName */
    public static Direction m_122402_(String name) {
        for (Direction d : values()) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        @Override
        public boolean test(Direction d) {
            return d != null && faces.contains(d);
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }
}
