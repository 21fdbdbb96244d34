/*
 * Builds and draws a humanoid armour mesh whose only geometry is a short box on the top of each
 * leg. The texture offsets, height and left-leg offset are public constants. ShortsTearModel
 * reuses them to build a matching shell around the same boxes. The constructor hides the five
 * empty upper-body parts. Rendering honours suppressArmorPass, which is read on every call.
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
 * Shorts: an inflated box on the upper six pixels of each leg, the left leg nudged slightly
 * along Z. Head, hat, body and arms are present but hidden.
 */
public class ShortsModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "shorts"), "main");

    /**
     * Each box grows 0.08 per side, so a 4x6x4 box becomes 4.16x6.16x4.16.
     */
    public static final float INFLATE     = 0.08f;
    /**
     * With the leg pivot at y 0, the box covers leg y 0..6, the upper half of the 12-pixel leg.
     */
    public static final float LEG_HEIGHT       = 6f;
    /**
     * The inflated boxes span x -3.98..0.18 and -0.18..3.98 and overlap by 0.36. The 0.04 shift
     * keeps their front and back faces from lying in one plane there. ShortsTearModel applies the
     * same shift.
     */
    public static final float LEFT_LEG_Z       = 0.04f;
    /**
     * ShortsTearModel reads these origins too. Each 4x6x4 box takes 16x10 texels: the right box
     * covers u 8..24, v 6..16, and the left covers v 16..26.
     */
    public static final int   UV_RIGHT_U       = 8, UV_RIGHT_V = 6, UV_LEFT_U = 8, UV_LEFT_V = 16;


    /**
     * Defaults to false, so the shorts draw until a caller sets it.
     */
    private boolean suppressArmorPass;

    public ShortsModel(ModelPart root) {
        super(root);
        // Five parts are hidden, matching the five empty parts in createBodyLayer. Only the legs
        // draw.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
    }

    /** When set, the model renders nothing. */
    public void setSuppressArmorPass(boolean suppressed) {
        suppressArmorPass = suppressed;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Skipping super prevents both leg boxes from writing vertices.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // This deformation must stay smaller than ShortsTearModel.INFLATE for the tear layer to
        // sit outside these boxes.
        CubeDeformation d = new CubeDeformation(INFLATE);
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(UV_RIGHT_U, UV_RIGHT_V).m_171488_(-2f, 0f, -2f, 4f, LEG_HEIGHT, 4f, d),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        // The left box shares the right's U origin but starts at V 16, just below the right box's
        // region.
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(UV_LEFT_U, UV_LEFT_V).m_171488_(-2f, 0f, -2f, 4f, LEG_HEIGHT, 4f, d),
                PartPose.m_171419_(1.9f, 12f, LEFT_LEG_Z));

        // Both regions stay within u 8..24 and v 6..26 of this 32x32 texture.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
