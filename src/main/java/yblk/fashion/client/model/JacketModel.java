/*
 * Defines a jacket model that draws a body, two arms and a hood on the head part. It has eight
 * layers chosen by three switches: slim or wide arms, hood open or closed, and a larger hood
 * inflation for wearing over a hat. Every public create factory calls the private create, which
 * builds the mesh, and each LAYER_ constant pairs by name with one factory. Setting
 * suppressArmorPass makes the inherited draw path output nothing.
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

/** 外套の模型。本体／腕／頭巾（開閉）だけを持つ。 */
public class JacketModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * All eight ids use the namespace fashion and the layer name main, so only the path tells them
     * apart.
     */
    public static final ModelLayerLocation LAYER_CLOSED_WIDE = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_closed_wide"), "main");
    public static final ModelLayerLocation LAYER_CLOSED_SLIM = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_closed_slim"), "main");
    public static final ModelLayerLocation LAYER_OPEN_WIDE = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_open_wide"), "main");
    public static final ModelLayerLocation LAYER_OPEN_SLIM = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_open_slim"), "main");
    // 帽子の上に重ねる版。頭巾の膨張を大きくする。
    public static final ModelLayerLocation LAYER_CLOSED_WIDE_HAT = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_closed_wide_hat"), "main");
    public static final ModelLayerLocation LAYER_CLOSED_SLIM_HAT = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_closed_slim_hat"), "main");
    public static final ModelLayerLocation LAYER_OPEN_WIDE_HAT = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_open_wide_hat"), "main");
    public static final ModelLayerLocation LAYER_OPEN_SLIM_HAT = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_open_slim_hat"), "main");

    /**
     * Each amount grows every box face outward. The body at 0.11 takes the 8-wide torso to 8.22,
     * and the arms at 0.05 stay close to the skin. The hood gets far more: 0.62 makes the 8-wide
     * hood 9.24 across, and 1.25 over a hat makes it 10.5.
     */
    public static final float INFLATE = 0.11F;
    public static final float ARM_INFLATE = 0.05F;
    public static final float HOOD_INFLATE = 0.62F;
    public static final float HOOD_INFLATE_OVER_HAT = 1.25F;
    /**
     * Starts false and changes only through setSuppressArmorPass; while it is true the overridden
     * draw method returns at once.
     */
    private boolean suppressArmorPass;

    public JacketModel(ModelPart root) {
        super(root);
        // Clears the f_104207_ flag on three inherited parts so they are skipped when drawing.
        this.f_102809_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    public void setSuppressArmorPass(boolean suppress) {
        suppressArmorPass = suppress;
    }

    /**
     * Either draws nothing or hands every argument unchanged to HumanoidModel, so colour, light
     * and overlay handling stay the parent's.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // 抑制中は標準の描画経路では何も描かない。
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
    
    /**
     * The first argument picks slim arms, the second an open hood and the third the over-hat hood
     * inflation; for example, createOpenSlimHat passes true, true, true.
     */
    public static LayerDefinition createClosedWide() { return create(false, false, false); }
    public static LayerDefinition createClosedSlim() { return create(true, false, false); }
    public static LayerDefinition createOpenWide() { return create(false, true, false); }
    public static LayerDefinition createOpenSlim() { return create(true, true, false); }
    public static LayerDefinition createClosedWideHat() { return create(false, false, true); }
    public static LayerDefinition createClosedSlimHat() { return create(true, false, true); }
    public static LayerDefinition createOpenWideHat() { return create(false, true, true); }
    public static LayerDefinition createOpenSlimHat() { return create(true, true, true); }

    private static LayerDefinition create(boolean slim, boolean hoodOpen, boolean overHat) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Hat and legs are added with no boxes so that every part name the parent constructor
        // looks up exists, while nothing is drawn for them.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation d = new CubeDeformation(INFLATE);
        CubeDeformation arm = new CubeDeformation(ARM_INFLATE);
        CubeDeformation hood = new CubeDeformation(overHat ? HOOD_INFLATE_OVER_HAT : HOOD_INFLATE);

        // An open hood is a full 8-tall box from y -8 to 0 that sits from z 0 back to 4, covering
        // only the back half of the head. A closed hood is a 3-tall strip from y -3 to 0 taken
        // from the texture area at 40,0.
        if (hoodOpen) {
            root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(4, 4).m_171488_(-4F, -8F, 0F, 8F, 8F, 4F, hood),
                PartPose.f_171404_);
        } else {
            root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(40, 0).m_171488_(-4F, -3F, 0F, 8F, 3F, 4F, hood),
                PartPose.f_171404_);
        }

        root.m_171599_("body", CubeListBuilder.m_171558_()
            .m_171514_(0, 16).m_171488_(-4F, 0F, -2F, 8F, 12F, 4F, d),
            PartPose.f_171404_);
        // Slim arms are 3 wide instead of 4 and pivot at y 2.5 instead of 2, with their own
        // texture areas. The right arm spans x -2 to 1 around the pivot at x -5, and the left arm
        // spans -1 to 2 around x 5.
        if (slim) {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(24, 49).m_171488_(-2F, -2F, -2F, 3F, 11F, 4F, arm),
                PartPose.m_171419_(-5F, 2.5F, 0F));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(0, 49).m_171488_(-1F, -2F, -2F, 3F, 11F, 4F, arm),
                PartPose.m_171419_(5F, 2.5F, 0F));
        } else {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(24, 16).m_171488_(-3F, -2F, -2F, 4F, 11F, 4F, arm),
                PartPose.m_171419_(-5F, 2F, 0F));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(0, 32).m_171488_(-1F, -2F, -2F, 4F, 11F, 4F, arm),
                PartPose.m_171419_(5F, 2F, 0F));
        }
        // The 64 by 64 size fits every texture area used above. The slim arm at 24,49, with depth
        // 4 and height 11, reaches exactly row 64.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
