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
 * Coat overlay: inflated torso, sleeves, short leg cuffs and a strap box on the head.
 */
public class CoatModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_wide"), "main");
    public static final ModelLayerLocation LAYER_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_slim"), "main");

    /** Inflate of the torso, head strap and leg cuffs. */
    public static final float INFLATE = 0.15f;
    /** Inflate of the sleeves. */
    public static final float ARM_INFLATE = 0.10f;
    /** Cloth shell thickness. */
    public static final float SHELL = 0.15f;

    /** Sleeve box height. */
    public static final float SLEEVE_HEIGHT = 10.0f;
    /** Sleeve boxes span y -2..8 relative to the arm pivot. */
    public static final float SLEEVE_TOP_Y = -2.0f;
    /** Sleeve bottom. CoatWristModel also reads SLEEVE_HEIGHT for its UV offset. */
    public static final float SLEEVE_END_Y = SLEEVE_TOP_Y + SLEEVE_HEIGHT;

    /** Flap hem height. */
    public static final float FLAP_HEM_Y = 4.0f;

    /** When set, the model draws nothing in its own render pass. */
    private boolean suppressArmorPass;

    /**
     * The flag stays on this instance until set back to false, and every render call checks it.
     */
    public void setSuppressArmorPass(boolean suppressArmorPass) {
        this.suppressArmorPass = suppressArmorPass;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Returning before super skips every part, including the visible ones.
        if (suppressArmorPass) {
            return;
        }
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public CoatModel(ModelPart root) {
        super(root);
        f_102809_.f_104207_ = false;
    }

    public static LayerDefinition createWide() {
        return create(false);
    }

    public static LayerDefinition createSlim() {
        return create(true);
    }

    private static LayerDefinition create(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Hat (dummy), never inflated
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // def is shared by the head strap, the torso and both leg cuffs; adef is used only by the
        // sleeves.
        CubeDeformation def  = new CubeDeformation(INFLATE);
        CubeDeformation adef = new CubeDeformation(ARM_INFLATE);

        // Head: strap box at (24,0), 8 wide x 1 tall x 3 deep, x -4..4, y -1..0, z 1..4
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(24, 0)
                        .m_171488_(-4.0f, -1.0f, 1.0f, 8.0f, 1.0f, 3.0f, def),
                PartPose.f_171404_);

        // The body at (0,0) uses u 0..24, v 0..16. The strap at (24,0) uses u 24..46, v 0..4, and
        // the right cuff at (24,4) uses v 4..12, so it sits directly below the strap without
        // overlap.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, def),
                PartPose.f_171404_);

        // Slim sleeves are 3 wide with pivot y 2.5; wide sleeves are 4 wide at 2.0. Both sleeve UV
        // blocks are 14 tall, from v 16 to v 30, where the left cuff at (0,30) begins. The wide
        // blocks are 16 wide, so (0,16) and (16,16) meet at u 16.
        if (slim) {
            // Right arm: 3 wide
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                            .m_171514_(0, 16)
                            .m_171488_(-2.0f, SLEEVE_TOP_Y, -2.0f, 3.0f, SLEEVE_HEIGHT, 4.0f, adef),
                    PartPose.m_171419_(-5.0f, 2.5f, 0.0f));
            // Left arm: 3 wide (atlas x+16)
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                            .m_171514_(16, 16)
                            .m_171488_(-1.0f, SLEEVE_TOP_Y, -2.0f, 3.0f, SLEEVE_HEIGHT, 4.0f, adef),
                    PartPose.m_171419_(5.0f, 2.5f, 0.0f));
        } else {
            // Right arm: classic 4 wide
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                            .m_171514_(0, 16)
                            .m_171488_(-3.0f, SLEEVE_TOP_Y, -2.0f, 4.0f, SLEEVE_HEIGHT, 4.0f, adef),
                    PartPose.m_171419_(-5.0f, 2.0f, 0.0f));
            // Left arm: classic 4 wide (atlas x+16)
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                            .m_171514_(16, 16)
                            .m_171488_(-1.0f, SLEEVE_TOP_Y, -2.0f, 4.0f, SLEEVE_HEIGHT, 4.0f, adef),
                    PartPose.m_171419_(5.0f, 2.0f, 0.0f));
        }

        // Legs: short 4 px cuffs, right at (24,4), left at (0,30)
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(24, 4)
                        .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 4.0f, 4.0f, def),
                PartPose.m_171419_(-1.9f, 12.0f, 0.0f));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(0, 30)
                        .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 4.0f, 4.0f, def),
                PartPose.m_171419_(1.9f, 12.0f, 0.0f));

        // The lowest UV block is the left cuff, ending at v 38, so everything fits the 64×64
        // atlas.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
