// Stand-in for Minecraft's CubeListBuilder: collects the boxes of one model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Direction;

public class CubeListBuilder {
    private static final Set<Direction> ALL_VISIBLE = EnumSet.allOf(Direction.class);

    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        cubes.add(new CubeDefinition(xTexOffs, yTexOffs, x, y, z, w, h, d, grow, mirror, ALL_VISIBLE));
        return this;
    }

    public CubeListBuilder m_271786_(float x, float y, float z, float w, float h, float d, Set<Direction> faces) {
        cubes.add(new CubeDefinition(xTexOffs, yTexOffs, x, y, z, w, h, d, CubeDeformation.f_171458_, mirror,
                EnumSet.copyOf(faces)));
        return this;
    }

    public List<CubeDefinition> m_171557_() {
        return List.copyOf(cubes);
    }
}
