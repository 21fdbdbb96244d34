// Stand-in for Minecraft's ModelPart: a baked part (cubes, pose, visibility, named children); rendering a visible part emits each cube face as a quad through the PoseStack into the VertexConsumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.Direction;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float f_104200_; // x
    public float f_104201_; // y
    public float f_104202_; // z
    public float f_104203_; // xRot
    public float f_104204_; // yRot
    public float f_104205_; // zRot
    public boolean f_104207_ = true; // visible
    public boolean f_233556_; // skipDraw
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void m_171322_(PartPose pose) {
        this.f_104200_ = pose.f_171405_;
        this.f_104201_ = pose.f_171406_;
        this.f_104202_ = pose.f_171407_;
        this.f_104203_ = pose.f_171408_;
        this.f_104204_ = pose.f_171409_;
        this.f_104205_ = pose.f_171410_;
    }

    public void m_104315_(ModelPart other) {
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("no child part named " + name);
        }
        return part;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
            float r, float g, float b, float a) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!f_233556_) {
            compile(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    private void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay,
            float r, float g, float b, float a) {
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();
        for (Cube cube : cubes) {
            for (Polygon polygon : cube.polygons) {
                Vector3f n = normalMatrix.transform(new Vector3f(polygon.normal));
                for (Vertex vertex : polygon.vertices) {
                    Vector4f p = matrix.transform(new Vector4f(vertex.x / 16.0F, vertex.y / 16.0F, vertex.z / 16.0F, 1.0F));
                    consumer.m_5954_(p.x(), p.y(), p.z(), r, g, b, a, vertex.u, vertex.v, overlay, light,
                            n.x(), n.y(), n.z());
                }
            }
        }
    }

    /** One box: up to six faces, each a four-vertex quad. */
    public static final class Cube {
        private final Polygon[] polygons;

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d,
                float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight,
                Set<Direction> visibleFaces) {
            float minX = x - growX, minY = y - growY, minZ = z - growZ;
            float maxX = x + w + growX, maxY = y + h + growY, maxZ = z + d + growZ;
            if (mirror) {
                float t = maxX;
                maxX = minX;
                minX = t;
            }
            float[] p0 = {minX, minY, minZ}, p1 = {maxX, minY, minZ}, p2 = {maxX, maxY, minZ}, p3 = {minX, maxY, minZ};
            float[] p4 = {minX, minY, maxZ}, p5 = {maxX, minY, maxZ}, p6 = {maxX, maxY, maxZ}, p7 = {minX, maxY, maxZ};
            float u0 = texU, u1 = texU + d, u2 = texU + d + w, u3 = texU + d + w + w;
            float u4 = texU + d + w + d, u5 = texU + d + w + d + w;
            float v0 = texV, v1 = texV + d, v2 = texV + d + h;
            java.util.List<Polygon> list = new java.util.ArrayList<>();
            for (Direction dir : visibleFaces) {
                Polygon poly = switch (dir) {
                    case DOWN -> new Polygon(new float[][] {p5, p4, p0, p1}, u1, v0, u2, v1, texWidth, texHeight, mirror, 0, -1, 0);
                    case UP -> new Polygon(new float[][] {p2, p3, p7, p6}, u2, v1, u3, v0, texWidth, texHeight, mirror, 0, 1, 0);
                    case WEST -> new Polygon(new float[][] {p0, p4, p7, p3}, u0, v1, u1, v2, texWidth, texHeight, mirror, -1, 0, 0);
                    case NORTH -> new Polygon(new float[][] {p1, p0, p3, p2}, u1, v1, u2, v2, texWidth, texHeight, mirror, 0, 0, -1);
                    case EAST -> new Polygon(new float[][] {p5, p1, p2, p6}, u2, v1, u4, v2, texWidth, texHeight, mirror, 1, 0, 0);
                    case SOUTH -> new Polygon(new float[][] {p4, p5, p6, p7}, u4, v1, u5, v2, texWidth, texHeight, mirror, 0, 0, 1);
                };
                list.add(poly);
            }
            this.polygons = list.toArray(new Polygon[0]);
        }
    }

    static final class Vertex {
        final float x, y, z, u, v;

        Vertex(float x, float y, float z, float u, float v) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.u = u;
            this.v = v;
        }
    }

    static final class Polygon {
        final Vertex[] vertices;
        final Vector3f normal;

        Polygon(float[][] corners, float minU, float minV, float maxU, float maxV, float texWidth, float texHeight,
                boolean mirror, float nx, float ny, float nz) {
            float[][] uv = {{maxU, minV}, {minU, minV}, {minU, maxV}, {maxU, maxV}};
            Vertex[] vs = new Vertex[4];
            for (int i = 0; i < 4; i++) {
                vs[i] = new Vertex(corners[i][0], corners[i][1], corners[i][2], uv[i][0] / texWidth, uv[i][1] / texHeight);
            }
            if (mirror) {
                Vertex[] rev = new Vertex[4];
                for (int i = 0; i < 4; i++) {
                    rev[i] = vs[3 - i];
                }
                vs = rev;
                nx = -nx;
            }
            this.vertices = vs;
            this.normal = new Vector3f(nx, ny, nz);
        }
    }
}
