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
 * Straw hat: an inflated crown on the head with a flat 14x14 brim.
 * Other parts are hidden; the armor pass can be suppressed.
 *
 * Brim UV starts at (2, 2), crown UV at (0, 16).
 */
public class StrawHatModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "straw_hat"), "main");

    /** Crown inflate over the head box. */
    public static final float INFLATE = 0.35f;

    /** Y of the brim plane. */
    public static final float HEM_Y = -4.5f;

    /** Y of the brim's outer face. */
    public static final float OUTER_FACE_Y = -4.5f;

    private boolean suppressArmorPass;

    public StrawHatModel(ModelPart root) {
        super(root);
        // Only the part left out of this list is drawn, and it carries both crown and brim.
        f_102809_.f_104207_ = false;
        f_102810_.f_104207_ = false;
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
            PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // Returning early skips the crown and brim, whatever light, overlay and colour values are
        // passed.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // "head" is added below with cubes. These empty parts exist only because the superclass
        // constructor requires every humanoid part by name.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Crown is inflated; the brim is a zero-thickness plane without inflate.
        CubeDeformation d = new CubeDeformation(INFLATE);
        // The crown spans y -8 to -5; inflate 0.35 takes it to -8.35 to -4.65, so its lower edge
        // sits 0.15 below the brim plane.
        root.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171488_(-4.0f, -8.0f, -4.0f, 8.0f, 3.0f, 8.0f, d)
                        // Brim.
                        .m_171514_(2, 2)
                        .m_171488_(-7.0f, HEM_Y, -7.0f, 14.0f, 0.0f, 14.0f, CubeDeformation.f_171458_),
                PartPose.f_171404_);

        // The brim at (2, 2) takes 2*(14+14)=56 by 14 texels and ends at row 16, where the crown's
        // 32 by 11 region begins.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
