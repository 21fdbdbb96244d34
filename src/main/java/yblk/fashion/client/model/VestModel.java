/*
 * Builds and draws a vest mesh on top of the humanoid model. createBodyLayer defines a 64x64 layer
 * whose body part holds six inflated boxes, while the six other required parts stay empty. The
 * constructor turns off six parts of the baked root so that only the body part is drawn. Drawing
 * goes through m_7695_, which setSuppressArmorPass can switch off; the flag belongs to the model
 * instance and stays set until the same setter clears it.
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
 * Vest body mesh: a torso box plus front and back panels and three front
 * pockets. Only the body part is rendered.
 */
public class VestModel<T extends LivingEntity> extends HumanoidModel<T> {

    /** Model layer for the vest body. */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "vest"), "main");

    /** Torso inflate applied to every vest box. */
    public static final float INFLATE = 0.21000001F;

    /**
     * Starts false, so a new model draws normally until a caller sets it.
     */
    private boolean suppressArmorPass;

    public VestModel(ModelPart root) {
        super(root);
        // only the body is drawn
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /**
     * While set, {@link #m_7695_} draws nothing.
     */
    public void setSuppressArmorPass(boolean suppress) {
        this.suppressArmorPass = suppress;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                       int packedOverlay, float red, float green, float blue, float alpha) {
        // Returning before the super call emits no vertices at all, so the body boxes are skipped
        // along with the hidden parts.
        if (this.suppressArmorPass) {
            return;
        }
        super.m_7695_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /** Mesh for the vest texture sheet (64x64). */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // HumanoidModel requires these parts; they stay empty
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // One deformation is shared by all six boxes, so each box grows by INFLATE on every side;
        // for example, the 8-wide torso then spans x from about -4.21 to 4.21.
        CubeDeformation d = new CubeDeformation(INFLATE);
        // Boxes in order: the torso at texture (0,0) spans z -2 to 2. The front panel at (0,16)
        // spans z -3 to -2, and the back panel at (18,16) spans z 2 to 3; both cover y 6 to 12.
        // Three 2x3x1 pockets sit on the front at x -4, 2 and -1, spanning y 2.6 to 5.6, and all
        // sample the same region at (0,23).
        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, d)
                        .m_171514_(0, 16).m_171488_(-4.0F, 6.0F, -3.0F, 8.0F, 6.0F, 1.0F, d)
                        .m_171514_(18, 16).m_171488_(-4.0F, 6.0F, 2.0F, 8.0F, 6.0F, 1.0F, d)
                        .m_171514_(0, 23).m_171488_(-4.0F, 2.6F, -3.0F, 2.0F, 3.0F, 1.0F, d)
                        .m_171514_(0, 23).m_171488_(2.0F, 2.6F, -3.0F, 2.0F, 3.0F, 1.0F, d)
                        .m_171514_(0, 23).m_171488_(-1.0F, 2.6F, -3.0F, 2.0F, 3.0F, 1.0F, d),
                PartPose.f_171404_);
        // The 64x64 size sets how the texture offsets above map into the sheet.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
