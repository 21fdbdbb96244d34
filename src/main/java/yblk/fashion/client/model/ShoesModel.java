/*
 * Builds and draws a humanoid armour mesh whose only geometry is a shoe box plus a toe cap on each
 * leg. createBodyLayer supplies the LayerDefinition for LAYER at a 32x32 texture size. The
 * constructor hides the five empty upper-body parts. SHOE_TOP_Y is also read by ShinOuterModel to
 * end its shell where the shoe begins, so the two must change together. The render override
 * honours suppressArmorPass on every call.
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
 * Shoes: an inflated box on the lower four pixels of each leg, with a toe cap on the front
 * from y=10 down. Head, hat, body and arms are present but hidden.
 */
public class ShoesModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "shoes"), "main");

    public static final float INFLATE     = 0.14f;
    /**
     * In leg space the leg pivot is at y 0 and the box starts at 8, so with SHOE_HEIGHT 4 the shoe
     * covers leg y 8..12.
     */
    public static final float SHOE_TOP_Y  = 8f;
    public static final float SHOE_HEIGHT = 4f;
    /**
     * The inflated right box spans x -4.04..0.24 and the left spans -0.24..4.04, so they overlap
     * by 0.48. Shifting the left leg by 0.04 keeps their front and back faces from lying in the
     * same plane there.
     */
    public static final float LEFT_LEG_Z  = 0.04f;

    /**
     * Defaults to false, so the shoes draw until a caller sets it.
     */
    private boolean suppressArmorPass;

    public ShoesModel(ModelPart root) {
        super(root);
        // Five parts are hidden, matching the five empty parts in createBodyLayer. Both legs stay
        // visible.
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
        // Returning here stops both legs and their toe children from drawing.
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

        // One deformation is shared by both boxes and both toes, so each grows 0.14 on every side.
        CubeDeformation d = new CubeDeformation(INFLATE);
        // The 4x4x4 box at (0,0) uses u 0..16, v 0..8, and the left box at (0,8) uses v 8..16.
        PartDefinition rightLeg = root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-2f, SHOE_TOP_Y, -2f, 4f, SHOE_HEIGHT, 4f, d),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        // The toe spans z -2.5..-1.5. Once inflated its front reaches -2.64, which is 0.5 ahead of
        // the box front at -2.14. Its 4x2x1 texture at (0,16) uses u 0..10, v 16..19.
        rightLeg.m_171599_("toe",
                CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2f, 10f, -2.5f, 4f, 2f, 1f, d),
                PartPose.f_171404_);

        // Apart from the left leg's z offset and its texture regions, this leg matches the right
        // leg.
        PartDefinition leftLeg = root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 8).m_171488_(-2f, SHOE_TOP_Y, -2f, 4f, SHOE_HEIGHT, 4f, d),
                PartPose.m_171419_(1.9f, 12f, LEFT_LEG_Z));
        // This toe's texture at (16,0) uses u 16..26, v 0..3, beside the two leg boxes.
        leftLeg.m_171599_("toe",
                CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(-2f, 10f, -2.5f, 4f, 2f, 1f, d),
                PartPose.f_171404_);

        // All four regions fit within u 0..26 and v 0..19, inside this 32x32 size.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
