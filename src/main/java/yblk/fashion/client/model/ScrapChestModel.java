/*
 * Builds and draws a humanoid armour mesh that keeps only torso and arm geometry. createBodyLayer
 * supplies the LayerDefinition for LAYER. The constructor takes a ModelPart root holding the same
 * part names and hides the four parts that the layer leaves empty. Each piece is a box grown
 * outward by its own CubeDeformation, and spikes and plates are flat zero-depth cubes. The render
 * override reads suppressArmorPass on every call, so the flag can change between frames without
 * rebuilding the model.
 */
package yblk.fashion.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Torso, shoulders, and arms. Head, hat and legs are present but hidden; rendering can be
 * switched off with {@link #setSuppressArmorPass(boolean)}.
 */
public class ScrapChestModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "scrap_chest"), "main");

    /** Body, arm and chest plate inflation. */
    public static final float INFLATE       = 0.55f;
    /**
     * The arms grow less than the body: a 4x12x4 arm inflated by 0.5 on each side becomes 5x13x5.
     */
    public static final float ARM_INFLATE   = 0.50f;
    /**
     * The plate spans z -2.5..-1.5 and becomes -3.15..-0.85, which puts its front 0.6 ahead of the
     * body's inflated front at -2.55, so the plate stays visible.
     */
    public static final float PLATE_INFLATE = 0.65f;

    /**
     * Defaults to false, so the model draws until a caller sets it.
     */
    private boolean suppressArmorPass;

    public ScrapChestModel(ModelPart root) {
        super(root);
        // Clears f_104207_ on the four inherited parts whose cubes createBodyLayer leaves empty,
        // so only the body and arms draw.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /** When set, the model renders nothing. */
    public void setSuppressArmorPass(boolean suppressed) {
        suppressArmorPass = suppressed;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Returning before super means no vertices are written for any part while suppressed.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // HumanoidModel's constructor looks up each standard part by name, so these empty parts
        // must exist even though they carry no cubes.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation body  = new CubeDeformation(INFLATE);
        CubeDeformation plate = new CubeDeformation(PLATE_INFLATE);
        CubeDeformation arm   = new CubeDeformation(ARM_INFLATE);
        // Zero-inflation for the flat (zero-depth) cubes.
        CubeDeformation none  = CubeDeformation.f_171458_;
        // The shoulder pads use 0.58, which sits between the arm inflation of 0.5 and the body
        // inflation of 0.55.
        CubeDeformation pad   = new CubeDeformation(0.58f);

        // The body box at texture offset (0,16) uses u 0..24, v 16..32 (width 2*(4+8), height
        // 4+12), and the plate at (47,35) uses u 47..61, v 35..42.
        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171488_(-4f, 0f, -2f, 8f, 12f, 4f, body)
                        .m_171514_(47, 35).m_171488_(-3f, 2f, -2.5f, 6f, 6f, 1f, plate),
                PartPose.f_171404_);

        // The pivot at x -5 mirrors the left arm's pivot at 5. Its box spans x -3..1, the mirror
        // of the left arm's -1..3.
        PartDefinition rightArm = root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 16).m_171488_(-3f, -2f, -2f, 4f, 12f, 4f, arm)
                        .m_171514_(12, 2).m_171488_(-3f, -5f, 0f, 4f, 2f, 0f, none),
                PartPose.m_171419_(-5f, 2f, 0f));
        // Two flat spikes on the outer side of the right arm, turned half a circle around Y.
        rightArm.m_171599_("spike_front",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1f, -2f, 0f, 2f, 5f, 0f, none),
                PartPose.m_171423_(-4.5f, 3.8f, -1f, 0f, 3.1416f, 0f));
        // A half turn about Y maps x to -x, so the box's x -1..1 around pivot -4.5 lands at
        // -5.5..-3.5. That mirrors the left arm's unrotated spike at 3.5..5.5, with y 1.3..6.3 on
        // both arms.
        rightArm.m_171599_("spike_back",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1f, -2f, 0f, 2f, 5f, 0f, none),
                PartPose.m_171423_(-4.5f, 3.3f, 1f, 0f, 3.1416f, 0f));
        // The half turn puts this pad at x -3..1 and y -2.5..-1.5 in arm space, mirroring the left
        // arm's pad. Its 4x1x3 texture at (34,60) uses u 34..48, v 60..64, which ends exactly at
        // the texture's bottom edge.
        rightArm.m_171599_("shoulder_pad",
                CubeListBuilder.m_171558_().m_171514_(34, 60).m_171488_(-2f, -0.5f, -1.5f, 4f, 1f, 3f, pad),
                PartPose.m_171423_(-1f, -2f, 0f, 0f, 3.1416f, 0f));

        // The pad and spikes are plain cubes here instead of rotated children, and their
        // coordinates already sit where the right arm's rotated parts mirror to.
        PartDefinition leftArm = root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171488_(-1f, -2f, -2f, 4f, 12f, 4f, arm)
                        .m_171514_(34, 60).m_171488_(-1f, -2.5f, -1.5f, 4f, 1f, 3f, pad)
                        // Flat spikes on the outer side of the left arm, unrotated.
                        .m_171514_(0, 0).m_171488_(3.5f, 1.8f, -1f, 2f, 5f, 0f, none)
                        .m_171514_(0, 0).m_171488_(3.5f, 1.3f, 1f, 2f, 5f, 0f, none),
                PartPose.m_171419_(5f, 2f, 0f));
        // The half turn about pivot (1,-4,0) places this flat plate at x -1..3 and y -5..-3. That
        // mirrors the flat cube on the right arm at x -3..1 and y -5..-3.
        leftArm.m_171599_("shoulder_plate",
                CubeListBuilder.m_171558_().m_171514_(12, 2).m_171488_(-2f, -1f, 0f, 4f, 2f, 0f, none),
                PartPose.m_171423_(1f, -4f, 0f, 0f, 3.1416f, 0f));

        // 64x64 texture.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
