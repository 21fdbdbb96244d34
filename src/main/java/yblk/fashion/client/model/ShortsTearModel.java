/*
 * Builds a second leg-only humanoid mesh that reuses ShortsModel's texture offsets, height and
 * left-leg z offset, grown slightly further so that it wraps the shorts. createBodyLayer supplies
 * the LayerDefinition for LAYER. The constructor hides the five empty upper-body parts. Unlike
 * ShortsModel, it has no suppress flag, so its draws follow the inherited render path unchanged.
 */
package yblk.fashion.client.model;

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
 * Torn seam overlay. Same leg boxes as {@code ShortsModel} but inflated slightly more, so it
 * sits just outside the shorts.
 */
public class ShortsTearModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "shorts_tear"), "main");

    /**
     * This is 0.025 more per side than ShortsModel.INFLATE of 0.08, so each face sits 0.025
     * outside the matching shorts face.
     */
    public static final float INFLATE = 0.105f;

    public ShortsTearModel(ModelPart root) {
        // Five parts are hidden, matching the five empty parts in createBodyLayer.
        super(root);
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Kept empty but present because HumanoidModel's constructor looks up every standard part
        // by name.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation d = new CubeDeformation(INFLATE);
        // The pivots here are written out rather than shared, so they must match ShortsModel's
        // pivots for the tear boxes to line up with the shorts.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(ShortsModel.UV_RIGHT_U, ShortsModel.UV_RIGHT_V).m_171488_(-2f, 0f, -2f, 4f, ShortsModel.LEG_HEIGHT, 4f, d),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(ShortsModel.UV_LEFT_U, ShortsModel.UV_LEFT_V).m_171488_(-2f, 0f, -2f, 4f, ShortsModel.LEG_HEIGHT, 4f, d),
                PartPose.m_171419_(1.9f, 12f, ShortsModel.LEFT_LEG_Z));

        // The 32x32 size matches ShortsModel's, so the shared texture offsets address the same
        // texels.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
