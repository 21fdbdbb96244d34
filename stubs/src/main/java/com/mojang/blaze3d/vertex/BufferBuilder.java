// Stand-in for Minecraft's BufferBuilder: a vertex consumer that records every finished vertex in a list.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game's BufferBuilder writes into a byte buffer in a format chosen by begin. This one needs
 * no begin and stores every attribute of each vertex.
 */
public class BufferBuilder implements VertexConsumer {
    /** One recorded vertex: position, colour (0-255), texture uv, overlay and light (packed uv pairs), normal. */
    public record Vertex(double x, double y, double z, int r, int g, int b, int a, float u, float v,
            int overlayU, int overlayV, int lightU, int lightV, float nx, float ny, float nz) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private int r = 255, g = 255, b = 255, a = 255;
    private float u, v;
    private int overlayU, overlayV, lightU, lightV;
    private float nx, ny, nz;
    private boolean defaultColorSet;
    private int defR, defG, defB, defA;

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        if (defaultColorSet) {
            throw new IllegalStateException("color() after a fixed color was chosen");
        }
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        this.overlayU = u;
        this.overlayV = v;
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        this.lightU = u;
        this.lightV = v;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        this.nx = x;
        this.ny = y;
        this.nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        if (defaultColorSet) {
            vertices.add(new Vertex(x, y, z, defR, defG, defB, defA, u, v, overlayU, overlayV, lightU, lightV, nx, ny, nz));
        } else {
            vertices.add(new Vertex(x, y, z, r, g, b, a, u, v, overlayU, overlayV, lightU, lightV, nx, ny, nz));
        }
    }

    @Override
    public void m_7404_(int r, int g, int b, int a) {
        defR = r;
        defG = g;
        defB = b;
        defA = a;
        defaultColorSet = true;
    }

    @Override
    public void m_141991_() {
        defaultColorSet = false;
    }

    // Stand-in accessors for Host and tests.
    public List<Vertex> vertices() {
        return Collections.unmodifiableList(vertices);
    }

    public int vertexCount() {
        return vertices.size();
    }

    public int quadCount() {
        return vertices.size() / 4;
    }
}
