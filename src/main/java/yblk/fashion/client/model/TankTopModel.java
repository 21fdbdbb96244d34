/*
 * Defines a humanoid model that draws only an inflated torso shell. createBodyLayer gives cubes to
 * the body part alone, and the constructor turns f_104207_ off on six inherited parts. The
 * suppressArmorPass flag decides on every m_7695_ call whether the superclass draws anything.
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
 * Sleeveless tank top: only the inflated body shell is drawn.
 * Armor hidden via {@link #setSuppressArmorPass}.
 */
public class TankTopModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "tank_top"), "main");

    /**
     * Grows the 8 by 12 by 4 torso box by 0.08 per side, to x -4.08 to 4.08, y -0.08 to 12.08 and
     * z -2.08 to 2.08.
     */
    public static final float INFLATE = 0.08f;

    /**
     * False by default, so the top is drawn until suppression is requested.
     */
    private boolean suppressArmorPass;

    public TankTopModel(ModelPart root) {
        super(root);
        f_102808_.f_104207_ = false;
        f_102809_.f_104207_ = false;
        // Arm and leg parts have no cubes, but are hidden as well.
        f_102812_.f_104207_ = false;
        f_102811_.f_104207_ = false;
        f_102814_.f_104207_ = false;
        f_102813_.f_104207_ = false;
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
        // Skips the superclass entirely when set, so no vertices are written on that call.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Empty parts keep every name the superclass constructor looks up present.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation d = new CubeDeformation(INFLATE);
        root.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, d),
                PartPose.f_171404_);

        // The 8 by 12 by 4 body box unwraps to a 24 by 16 region from UV (0, 0), which fits in the
        // 32 by 32 size.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
