/*
 * Defines a humanoid model that draws only two shoe shells on the legs, each with a tilted
 * zero-depth toe plate. createBodyLayer declares every humanoid part name but gives cubes only to
 * the legs and their toe children. The constructor then turns f_104207_ off on five inherited
 * parts. The suppressArmorPass flag, set from outside, decides on each m_7695_ call whether
 * anything is drawn.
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
 * Sneakers: inflated shoe shells on the lower legs, each with an angled toe plate.
 * All other parts are hidden; the armor pass can be suppressed.
 */
public class SneakersModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "sneakers"), "main");

    /** Inflate applied to the shoe shells. */
    public static final float INFLATE = 0.08f;

    /** Top of the shoe shell on the leg before inflate. */
    public static final float SHOE_TOP_Y = 8.5f;

    /** Height of the shoe shell. */
    public static final float SHOE_HEIGHT = 3.5f;

    /** Z offset of the left leg pivot. */
    public static final float LEFT_LEG_Z = 0.04f;

    /**
     * Starts false, so the model draws until setSuppressArmorPass(true) is called; it stays set
     * until changed again.
     */
    private boolean suppressArmorPass;

    /**
     * The five parts switched off here must exist in root, which createBodyLayer ensures by
     * declaring all seven part names.
     */
    public SneakersModel(ModelPart root) {
        super(root);
        f_102808_.f_104207_ = false;
        f_102809_.f_104207_ = false;
        f_102810_.f_104207_ = false;
        f_102812_.f_104207_ = false;
        f_102811_.f_104207_ = false;
    }

    public void setSuppressArmorPass(boolean suppress) {
        this.suppressArmorPass = suppress;
    }

    @Override
    public void m_7695_(
            PoseStack poseStack,
            VertexConsumer buffer,
            int packedLight,
            int packedOverlay,
            float r,
            float g,
            float b,
            float a) {
        // Returning before the superclass call means no vertices from this model are written on
        // that call, whatever the light and colour arguments.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Parts without cubes are still declared so every name the superclass constructor looks up
        // is present.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Shared by both shells: y spans 8.5 to 12 in leg space (SHOE_TOP_Y plus SHOE_HEIGHT), and
        // inflate 0.08 widens that to 8.42 to 12.08, and x and z from ±2 to ±2.08.
        CubeDeformation d = new CubeDeformation(INFLATE);

        // Right leg: shoe shell plus its toe plate.
        PartDefinition rightLeg = root.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171488_(-2.0f, SHOE_TOP_Y, -2.0f, 4.0f, SHOE_HEIGHT, 4.0f, d),
                PartPose.m_171419_(-1.9f, 12.0f, 0.0f));
        // The toe is a 3 by 1 plane with zero depth at the pivot's z of -2, the shell's front face
        // before inflate. Its x runs from 0.5-2 to 0.5+1, that is -1.5 to 1.5, centred on the
        // 4-wide shell. It is tilted 0.2618 rad (15 deg) about X and takes f_171458_ instead of d,
        // so it gets no INFLATE.
        rightLeg.m_171599_(
                "toe",
                CubeListBuilder.m_171558_()
                        .m_171514_(1, 2)
                        .m_171488_(-2.0f, -1.0f, 0.0f, 3.0f, 1.0f, 0.0f, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.5f, 9.5f, -2.0f, 0.2618f, 0.0f, 0.0f));

        // Left leg: same shell and toe on its own UV, pivot offset by LEFT_LEG_Z.
        PartDefinition leftLeg = root.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 32)
                        .m_171488_(-2.0f, SHOE_TOP_Y, -2.0f, 4.0f, SHOE_HEIGHT, 4.0f, d),
                PartPose.m_171419_(1.9f, 12.0f, LEFT_LEG_Z));
        // Identical to the right toe, including UV (1, 2), so both plates share one texture
        // region; only the parent pivot differs.
        leftLeg.m_171599_(
                "toe",
                CubeListBuilder.m_171558_()
                        .m_171514_(1, 2)
                        .m_171488_(-2.0f, -1.0f, 0.0f, 3.0f, 1.0f, 0.0f, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.5f, 9.5f, -2.0f, 0.2618f, 0.0f, 0.0f));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
