// Stand-in for Minecraft's ModelPart: a baked part (cubes, pose, visibility, named children); rendering a visible part emits each cube face as a quad through the PoseStack into the VertexConsumer.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.Direction;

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

    /** render: a hidden part draws nothing, its children included; skipDraw hides only its own cubes. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
            float r, float g, float b, float a) {
        boolean hasSomethingToDraw = !cubes.isEmpty() || !children.isEmpty();
        if (f_104207_ && hasSomethingToDraw) {
            poseStack.m_85836_();
            m_104299_(poseStack);
            if (!f_233556_) {
                emitCubes(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
            }
            children.values().forEach(child -> child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
            poseStack.m_85849_();
        }
    }

    /** translateAndRotate: moves to the pivot (in sixteenths of a block), then turns by z, y and x. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        boolean rotated = f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F;
        if (rotated) {
            poseStack.m_252781_(new Quaternionf().rotateZ(f_104205_).rotateY(f_104204_).rotateX(f_104203_));
        }
    }

    private void emitCubes(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay,
            float r, float g, float b, float a) {
        for (Cube cube : cubes) {
            for (Face face : cube.faces) {
                Vector3f normal = pose.m_252943_().transform(new Vector3f(face.normal));
                for (Corner corner : face.corners) {
                    Vector4f at = pose.m_252922_().transform(new Vector4f(corner.pos, 1.0F).div(16.0F, 16.0F, 16.0F, 1.0F));
                    consumer.m_5954_(at.x(), at.y(), at.z(), r, g, b, a, corner.u, corner.v, overlay, light,
                            normal.x(), normal.y(), normal.z());
                }
            }
        }
    }

    /**
     * One box with the usual box texture layout: from (texU, texV) the strip is d, w, d, w texels wide;
     * the top row (d tall) holds the -y and +y faces over the first w and second w columns, the lower row
     * (h tall) the -x, -z, +x and +z sides in that order. A mirrored box is flipped along x.
     */
    public static final class Cube {
        private final List<Face> faces = new ArrayList<>();

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d,
                float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight,
                Set<Direction> visibleFaces) {
            Vector3f low = new Vector3f(x - growX, y - growY, z - growZ);
            Vector3f high = new Vector3f(x + w + growX, y + h + growY, z + d + growZ);
            if (mirror) {
                float swap = low.x;
                low.x = high.x;
                high.x = swap;
            }
            for (Direction side : visibleFaces) {
                float top = texV + d;
                // Each face: its texture rectangle, and three box corners (as low/high per axis) at
                // texture (0,0), (1,0) and (0,1) of that rectangle.
                Face face = switch (side) {
                    case DOWN -> new Face(texU + d, texV, w, d, false, box(low, high, "llh", "hlh", "lll"));
                    case UP -> new Face(texU + d + w, texV, w, d, true, box(low, high, "lhl", "hhl", "lhh"));
                    case WEST -> new Face(texU, top, d, h, false, box(low, high, "llh", "lll", "lhh"));
                    case NORTH -> new Face(texU + d, top, w, h, false, box(low, high, "lll", "hll", "lhl"));
                    case EAST -> new Face(texU + d + w, top, d, h, false, box(low, high, "hll", "hlh", "hhl"));
                    case SOUTH -> new Face(texU + d + w + d, top, w, h, false, box(low, high, "hlh", "llh", "hhh"));
                };
                faces.add(face.finish(side, mirror, texWidth, texHeight));
            }
        }

        /** Box corners picked by a letter per axis: l for the low end, h for the high end. */
        private static Vector3f[] box(Vector3f low, Vector3f high, String... picks) {
            Vector3f[] out = new Vector3f[picks.length];
            for (int i = 0; i < picks.length; i++) {
                String pick = picks[i];
                out[i] = new Vector3f(pick.charAt(0) == 'h' ? high.x : low.x, pick.charAt(1) == 'h' ? high.y : low.y,
                        pick.charAt(2) == 'h' ? high.z : low.z);
            }
            return out;
        }
    }

    record Corner(Vector3f pos, float u, float v) {
    }

    /** One quad of a cube: four corners with texture coordinates, and the outward normal. */
    static final class Face {
        private final float texLeft, texTop, texWidthCells, texHeightCells;
        private final boolean upsideDown;
        private final Vector3f origin, alongU, alongV;
        List<Corner> corners;
        Vector3f normal;

        Face(float texLeft, float texTop, float width, float height, boolean upsideDown, Vector3f[] corners) {
            this.texLeft = texLeft;
            this.texTop = texTop;
            this.texWidthCells = width;
            this.texHeightCells = height;
            this.upsideDown = upsideDown;
            this.origin = corners[0];
            this.alongU = new Vector3f(corners[1]).sub(origin);
            this.alongV = new Vector3f(corners[2]).sub(origin);
        }

        /** Builds the corners, going round from texture (1,0); mirroring reverses the order and flips x. */
        Face finish(Direction side, boolean mirror, float texWidth, float texHeight) {
            List<Corner> built = new ArrayList<>();
            float[][] walk = {{1, 0}, {0, 0}, {0, 1}, {1, 1}};
            for (float[] st : walk) {
                Vector3f pos = new Vector3f(origin).add(new Vector3f(alongU).mul(st[0])).add(new Vector3f(alongV).mul(st[1]));
                float u = (texLeft + st[0] * texWidthCells) / texWidth;
                float v = (texTop + (upsideDown ? 1 - st[1] : st[1]) * texHeightCells) / texHeight;
                built.add(new Corner(pos, u, v));
            }
            normal = new Vector3f(side.m_122429_(), side.m_122430_(), side.m_122431_());
            if (mirror) {
                Collections.reverse(built);
                normal.x = -normal.x;
            }
            corners = built;
            return this;
        }
    }
}
