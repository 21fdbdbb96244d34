/*
 * Builds a humanoid model whose head part carries a grown 8x8x8 cube, a thin 10x10 sheet just
 * above it and four thin child flaps pivoted on its top edge. A per-instance switch skips
 * rendering. createBodyLayer defines the mesh for LAYER, and the constructor clears f_104207_ on
 * six inherited parts. m_7695_ renders through HumanoidModel only while suppressArmorPass is
 * false.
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

public class GhillieHoodModel<T extends LivingEntity> extends HumanoidModel<T>
{
    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(new ResourceLocation("fashion", "ghillie_hood"), "main");

    /**
     * Only the head cube is grown; the sheet and all four flaps use CubeDeformation.f_171458_.
     */
    public static final float INFLATE = 0.20F;

    private static final float FLAP = 0.10F;

    private boolean suppressArmorPass;

    /**
     * The flag stays in force for every later m_7695_ call on this instance, so a caller that sets
     * it true must reset it before the model draws again.
     */
    public void setSuppressArmorPass(boolean suppress) { this.suppressArmorPass = suppress; }

    public GhillieHoodModel(ModelPart root)
    {
        super(root);
        this.f_102809_.f_104207_  = false;
        this.f_102810_.f_104207_  = false;
        this.f_102812_.f_104207_  = false;
        this.f_102811_.f_104207_  = false;
        this.f_102814_.f_104207_  = false;
        this.f_102813_.f_104207_  = false;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha)
    {
        // An early return sends no vertices to buffer; when the flag is false, the call passes
        // through unchanged.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation d = new CubeDeformation(INFLATE);

        // The sheet spans x -5..5, z -5..5 at y -8.4..-8.3, one unit wider than the head cube per
        // side and 0.2 above the cube's grown top at -8.2.
        PartDefinition head = root.m_171599_("head",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 10).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, d)
                .m_171514_(0, 0).m_171488_(-5F, -8.4F, -5F, 10F, 0.1F, 10F, CubeDeformation.f_171458_),
            PartPose.f_171404_);

        // Each flap is 7 by 0.1 by 10 and runs from x -7 to 0 of its pivot. The pivots sit at y -8
        // on the head's edges x -4, x 4, z -4 and z 4.
        head.m_171599_("flap_l",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 26).m_171488_(-7F, 0F, -5F, 7F, 0.1F, 10F, CubeDeformation.f_171458_),
            PartPose.m_171423_(-4F, -8F, 0F, 0F, 0F, -1.2654F));
        // -1.2654 and -1.8762 are -1.5708 plus and minus 0.3054, the same 0.3054 that flap_f and
        // flap_b carry with opposite signs.
        head.m_171599_("flap_r",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 26).m_171488_(-7F, 0F, -5F, 7F, 0.1F, 10F, CubeDeformation.f_171458_),
            PartPose.m_171423_(4F, -8F, 0F, 0F, 0F, -1.8762F));
        // Only flap_f takes offset 32, 10; the other three flaps share 0, 26.
        head.m_171599_("flap_f",
            CubeListBuilder.m_171558_()
                .m_171514_(32, 10).m_171488_(-7F, 0F, -5F, 7F, 0.1F, 10F, CubeDeformation.f_171458_),
            PartPose.m_171423_(0F, -8F, -4F, 1.5708F, -0.3054F, -1.5708F));
        head.m_171599_("flap_b",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 26).m_171488_(-7F, 0F, -5F, 7F, 0.1F, 10F, CubeDeformation.f_171458_),
            PartPose.m_171423_(0F, -8F, 4F, 1.5708F, 0.3054F, -1.5708F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }
}
