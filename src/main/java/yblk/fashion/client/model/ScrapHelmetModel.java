/*
 * Builds and draws a humanoid armour mesh that carries geometry only on the head: a grown head
 * shell plus a thin front plate. createBodyLayer supplies the LayerDefinition for LAYER. The
 * constructor hides the six parts that layer leaves empty. Rendering goes through the same
 * suppress-flag check as the other armour models in this package, and the flag is read on every
 * render call.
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
 * The scrap helmet: an inflated head shell with a front plate. All other parts are present but
 * hidden; rendering can be switched off with {@link #setSuppressArmorPass(boolean)}.
 */
public class ScrapHelmetModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "scrap_helmet"), "main");

    /** Inflation of the head shell and of the front plate. */
    public static final float  INFLATE        = 0.62f;
    /**
     * The plate grows more than the shell so that its faces clear the shell: its top reaches y
     * -8.5 against the shell's -8.62, and its front reaches z -5.7 against -4.62.
     */
    public static final float  DETAIL_INFLATE = 0.70f;

    /**
     * Defaults to false, so the helmet draws until a caller sets it.
     */
    private boolean suppressArmorPass;

    public ScrapHelmetModel(ModelPart root) {
        super(root);
        // Six parts are hidden here, matching the six empty parts in createBodyLayer, so only the
        // head part draws.
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /** When set, the model renders nothing. */
    public void setSuppressArmorPass(boolean suppressed) {
        suppressArmorPass = suppressed;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Skips super entirely, so no part writes vertices while the flag is set.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // These empty parts exist because HumanoidModel's constructor looks up every standard part
        // by name.
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The 8x8x8 shell at texture offset (0,48) uses u 0..32, v 48..64, which fills the bottom
        // band of the 64x64 texture.
        CubeDeformation shell  = new CubeDeformation(INFLATE);
        CubeDeformation detail = new CubeDeformation(DETAIL_INFLATE);
        // The 8x8x1 plate at (7,7) uses u 7..25, v 7..16 (width 2*(1+8), height 1+8). Changing its
        // size or depth moves that region.
        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171488_(-4f, -8f, -4f, 8f, 8f, 8f, shell)
                        // Front plate, one pixel deep, in front of the shell.
                        .m_171514_(7, 7).m_171488_(-4f, -7.8f, -5f, 8f, 8f, 1f, detail),
                PartPose.f_171404_);
        // 64x64 texture.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
