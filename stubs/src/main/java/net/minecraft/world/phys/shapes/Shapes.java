// Stand-in for Minecraft's Shapes: builds and joins VoxelShapes (joining keeps the boxes as a list).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)));

    private Shapes() {
    }

    /** empty */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** block */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** box: block units; min must not exceed max. */
    public static VoxelShape m_83048_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("box corner order is wrong: a min is above its max");
        }
        return m_83064_(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    /** create(AABB) */
    public static VoxelShape m_83064_(AABB box) {
        return new VoxelShape(List.of(box));
    }

    /** or */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        // Boxes are only appended, so overlaps and duplicates stay, whereas Minecraft merges the
        // union into one voxel shape, and its m_83299_ may give back different boxes.
        List<AABB> all = new ArrayList<>(a.m_83299_());
        all.addAll(b.m_83299_());
        return new VoxelShape(all);
    }

    /** or (varargs) */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape result = first;
        for (VoxelShape s : others) {
            result = m_83110_(result, s);
        }
        return result;
    }

    public interface DoubleLineConsumer {
        /** consume */
        void m_83161_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
