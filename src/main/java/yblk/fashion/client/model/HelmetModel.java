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
 * Head-only helmet model: an inflated shell around the head with side plates, a top ridge and
 * front/back rails. All other humanoid parts are empty and hidden.
 */
public class HelmetModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "helmet"), "main");

    /** Inflate for the main 8×8×8 shell. */
    public static final float INFLATE = 0.55F;

    /**
     * Inflate for the detail cubes (side plates, top ridge, rails),
     * so they sit just outside the shell.
     */
    public static final float DETAIL_INFLATE = 0.61F;

    /** When set, {@link #m_7695_} draws nothing. */
    private boolean suppressArmorPass;

    /**
     * Every part but head is hidden, so only the shell and its detail cubes render.
     */
    public HelmetModel(ModelPart root) {
        super(root);
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /**
     * Toggles whether this model instance skips rendering.
     */
    public void setSuppressArmorPass(boolean suppressArmorPass) {
        // The flag stays set on this instance until it is changed again, and every render of the
        // instance is skipped meanwhile.
        this.suppressArmorPass = suppressArmorPass;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Returning here skips every part, the head included.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The shell's faces sit 0.55 past the 8×8×8 head, at x = ±4.55 and from y -8.55 to 0.55.
        CubeDeformation shellInflate = new CubeDeformation(INFLATE);
        // This is 0.06 more than the shell. The left plate spans x 3.5 to 4.5, so its outer face
        // lands at 5.11, outside the shell's 4.55. The ridge top reaches -9.11, past the shell's
        // -8.55.
        CubeDeformation detailInflate = new CubeDeformation(DETAIL_INFLATE);

        // The shell matches the vanilla head (8×8×8) grown by INFLATE; the detail cubes use
        // the larger DETAIL_INFLATE so they sit outside the shell.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                // shell
                .m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, shellInflate)
                // left side plate
                .m_171514_(0, 25).m_171488_(3.5F, -8.0F, -4.0F, 1.0F, 4.0F, 8.0F, detailInflate)
                // right side plate
                .m_171514_(18, 25).m_171488_(-4.5F, -8.0F, -4.0F, 1.0F, 4.0F, 8.0F, detailInflate)
                // top ridge
                .m_171514_(0, 16).m_171488_(-3.5F, -8.5F, -4.0F, 7.0F, 1.0F, 8.0F, detailInflate),
                PartPose.f_171404_);

        // Front/back rails, turned a quarter turn about Y so they run across the head.

        head.m_171599_("rail_front", CubeListBuilder.m_171558_()
                .m_171514_(0, 54).m_171488_(-0.5F, -2.0F, -4.0F, 1.0F, 2.0F, 8.0F, detailInflate),
                PartPose.m_171423_(0.0F, -6.0F, -4.0F, 0.0F, -1.5708F, 0.0F));

        // Rails are children of head, so they follow its rotation and their pivots are relative to
        // it. -1.5708 rad is about -90°, which turns the 8-long z extent to run along x. The back
        // rail is 4 tall against the front's 2, so from pivot y -6 it spans y -8 to -4.
        head.m_171599_("rail_back", CubeListBuilder.m_171558_()
                .m_171514_(0, 25).m_171488_(-0.5F, -2.0F, -4.0F, 1.0F, 4.0F, 8.0F, detailInflate),
                PartPose.m_171423_(0.0F, -6.0F, 4.0F, 0.0F, -1.5708F, 0.0F));

        // Texture offsets above assume this 64×64 sheet.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
