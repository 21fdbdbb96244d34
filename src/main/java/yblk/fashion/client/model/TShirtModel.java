/*
 * Defines a humanoid model for a short-sleeved shirt: an inflated torso shell plus two short
 * sleeve shells, in wide and slim variants. createWide and createSlim both call create, whose
 * output differs only in sleeve width, sleeve pivot height and sleeve UVs; the body shell and the
 * empty head, hat and leg parts are the same. The constructor turns f_104207_ off on four
 * inherited parts, and the suppressArmorPass flag gates every m_7695_ call.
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
 * Short-sleeved T-shirt with separate layers for wide (`LAYER_WIDE`) and slim (`LAYER_SLIM`) arms.
 */
public class TShirtModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "tshirt_wide"), "main");
    public static final ModelLayerLocation LAYER_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "tshirt_slim"), "main");

    /** Body shell inflate. */
    public static final float INFLATE = 0.08f;

    /** Sleeve inflate. */
    public static final float ARM_INFLATE = 0.03f;

    /** Top of the sleeve shell. */
    public static final float SLEEVE_TOP_Y = -2.0f;

    /** Sleeve shell height before inflate. */
    public static final float SLEEVE_HEIGHT = 4.0f;

    /** Sleeve hem: top (-2) + height (4) = +2. */
    public static final float SLEEVE_HEM_Y = SLEEVE_TOP_Y + SLEEVE_HEIGHT;

    /**
     * False on construction, so the shirt draws until setSuppressArmorPass(true) is called.
     */
    private boolean suppressArmorPass;

    public TShirtModel(ModelPart root) {
        super(root);
        f_102808_.f_104207_ = false;
        f_102809_.f_104207_ = false;
        f_102814_.f_104207_ = false;
        f_102813_.f_104207_ = false;
    }

    public void setSuppressArmorPass(boolean suppress) {
        this.suppressArmorPass = suppress;
    }

    @Override
    public void m_7695_(
            PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // With the flag set the superclass is never called, so nothing is drawn on that call.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }

    public static LayerDefinition createWide() {
        return create(false);
    }

    public static LayerDefinition createSlim() {
        return create(true);
    }

    /**
     * Builds a fresh mesh on each call, so the wide and slim definitions share no part objects;
     * slim selects the 3-wide sleeves and the 2.5 pivot height.
     */
    private static LayerDefinition create(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Declared empty so the superclass constructor finds every part name it looks up.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The body spans x -4 to 4 and grows to -4.08 to 4.08; sleeves get only 0.03, so a
        // sleeve's inner face sits at x ±3.97, inside the body shell.
        CubeDeformation d = new CubeDeformation(INFLATE);
        CubeDeformation armD = new CubeDeformation(ARM_INFLATE);

        root.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, d),
                PartPose.f_171404_);
        // Sleeves: slim arms are narrower and pivot half a pixel lower.
        if (slim) {
            // The slim right sleeve spans x -2 to 1 and the wide one -3 to 1, so narrowing drops
            // the outer column and keeps the inner face at x 1.
            root.m_171599_(
                    "right_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, 24)
                            .m_171488_(-2.0f, SLEEVE_TOP_Y, -2.0f, 3.0f, SLEEVE_HEIGHT, 4.0f, armD),
                    PartPose.m_171419_(-5.0f, 2.5f, 0.0f));
            // The slim left sleeve spans x -1 to 2 about pivot 5, so 4 to 7 in model space against
            // 4 to 8 for the wide one; at pivot y 2.5 its y range is 0.5 to 4.5.
            root.m_171599_(
                    "left_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(18, 24)
                            .m_171488_(-1.0f, SLEEVE_TOP_Y, -2.0f, 3.0f, SLEEVE_HEIGHT, 4.0f, armD),
                    PartPose.m_171419_(5.0f, 2.5f, 0.0f));
        } else {
            // Wide right sleeve: x -3 to 1 about pivot -5 gives -8 to -4, and y -2 to 2 about
            // pivot 2 gives 0 to 4.
            root.m_171599_(
                    "right_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, 16)
                            .m_171488_(-3.0f, SLEEVE_TOP_Y, -2.0f, 4.0f, SLEEVE_HEIGHT, 4.0f, armD),
                    PartPose.m_171419_(-5.0f, 2.0f, 0.0f));
            root.m_171599_(
                    "left_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(16, 16)
                            .m_171488_(-1.0f, SLEEVE_TOP_Y, -2.0f, 4.0f, SLEEVE_HEIGHT, 4.0f, armD),
                    PartPose.m_171419_(5.0f, 2.0f, 0.0f));
        }

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
