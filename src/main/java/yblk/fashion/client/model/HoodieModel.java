/*
 * Builds hoodie layers in eight variants from three switches: slim or wide arms, open or closed
 * hood, and a normal or enlarged hood for wearing over a hat. Each public factory fixes one
 * combination and calls the private create. create shapes a hood on the head bone, a body shell
 * and two arm shells, plus empty hat and leg parts that the constructor hides. The render override
 * checks a per-instance flag first, so a caller can switch a model off for a pass. The flag stays
 * set until it is changed back.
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

public class HoodieModel<T extends LivingEntity> extends HumanoidModel<T> {
    /** wide-armed closed hood layer (normal steve) */
    public static final ModelLayerLocation LAYER_CLOSED_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_closed_wide"), "main");

    /** slim-armed closed hood */
    public static final ModelLayerLocation LAYER_CLOSED_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_closed_slim"), "main");

    /** wide-armed open hood variant */
    public static final ModelLayerLocation LAYER_OPEN_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_open_wide"), "main");

    /** slim-armed open hood variant */
    public static final ModelLayerLocation LAYER_OPEN_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_open_slim"), "main");

    /** variants whose hood is inflated to fit over a hat. */
    public static final ModelLayerLocation LAYER_CLOSED_WIDE_HAT =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_closed_wide_hat"), "main");

    public static final ModelLayerLocation LAYER_CLOSED_SLIM_HAT =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_closed_slim_hat"), "main");

    public static final ModelLayerLocation LAYER_OPEN_WIDE_HAT =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_open_wide_hat"), "main");

    public static final ModelLayerLocation LAYER_OPEN_SLIM_HAT =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_open_slim_hat"), "main");

    /** Shell inflate for the body. */
    public static final float INFLATE = 0.1F;

    /**
     * Shell inflate for the arms.
     */
    public static final float ARM_INFLATE = 0.04F;

    /**
     * Hood shell inflate on the head bone.
     */
    public static final float HOOD_INFLATE = 0.55F;

    /**
     * Hood shell inflate for the variants worn over a hat.
     */
    public static final float HOOD_INFLATE_OVER_HAT = 1.20F;

    /** When set, {@link #m_7695_} draws nothing. */
    private boolean suppressArmorPass;

    public HoodieModel(ModelPart root) {
        super(root);
        // hat layer and legs are hidden; head (hood), body and arms are drawn
        this.f_102809_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /**
     * Toggles whether this model instance skips rendering.
     */
    public void setSuppressArmorPass(boolean suppressArmorPass) {
        this.suppressArmorPass = suppressArmorPass;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Returning early skips every visible part at once, including the hood, body and arms,
        // rather than hiding them one by one.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createClosedWide() {
        return create(false, false, false);
    }

    public static LayerDefinition createClosedSlim() {
        return create(true, false, false);
    }

    public static LayerDefinition createOpenWide() {
        return create(false, true, false);
    }

    public static LayerDefinition createOpenSlim() {
        return create(true, true, false);
    }

    public static LayerDefinition createClosedWideHat() {
        return create(false, false, true);
    }

    public static LayerDefinition createClosedSlimHat() {
        return create(true, false, true);
    }

    public static LayerDefinition createOpenWideHat() {
        return create(false, true, true);
    }

    public static LayerDefinition createOpenSlimHat() {
        return create(true, true, true);
    }

    /**
     * The three flags act independently. slim picks the narrower arm boxes, hoodOpen picks the
     * hood shape, and overHat changes only the hood's inflate. As a result, the body and arms are
     * identical between the hat and non-hat variants.
     */
    private static LayerDefinition create(boolean slim, boolean hoodOpen, boolean overHat) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // These empty parts satisfy the parent constructor's lookup by name; the constructor then
        // hides them.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The 8×12×4 body box grown by 0.1 renders as 8.2×12.2×4.2.
        CubeDeformation bodyInflate = new CubeDeformation(INFLATE);
        // Hoodie sleeve shell — smaller than {@link #INFLATE}
        CubeDeformation armInflate = new CubeDeformation(ARM_INFLATE);
        // The 8-wide hood renders 9.1 wide with 0.55 and 10.4 wide with 1.20; the larger value
        // leaves room for a hat underneath.
        CubeDeformation hoodInflate = new CubeDeformation(overHat ? HOOD_INFLATE_OVER_HAT : HOOD_INFLATE);
        // open: hood covers the back half of the head (z ∈ [0,4]).
        // closed: only a low strip behind the neck (y ∈ [-3,0]).
        if (hoodOpen) {
            // Both hood shapes start at z = 0, so they only ever cover the back of the head and
            // leave the face clear. The two shapes read different texture regions, (4, 4) and (40,
            // 0).
            root.m_171599_("head", CubeListBuilder.m_171558_()
                            .m_171514_(4, 4).m_171488_(-4.0F, -8.0F, 0.0F, 8.0F, 8.0F, 4.0F, hoodInflate),
                    PartPose.f_171404_);
        } else {
            root.m_171599_("head", CubeListBuilder.m_171558_()
                            .m_171514_(40, 0).m_171488_(-4.0F, -3.0F, 0.0F, 8.0F, 3.0F, 4.0F, hoodInflate),
                    PartPose.f_171404_);
        }

        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, bodyInflate),
                PartPose.f_171404_);

        // Slim arms are one unit narrower and pivot half a unit lower (y 2.5 instead of 2.0). The
        // slim right arm's box starts at x -2 instead of -3, so with the pivot at -5 it spans
        // -7..-4. The left arm spans 4..7, so both arms keep their inner edge against the body at
        // ±4.
        if (slim) {
            // Slim sleeves read their texture from row 49, while wide sleeves read from (24, 16)
            // and (0, 32).
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                            .m_171514_(24, 49).m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 11.0F, 4.0F, armInflate),
                    PartPose.m_171419_(-5.0F, 2.5F, 0.0F));

            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                            .m_171514_(0, 49).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 11.0F, 4.0F, armInflate),
                    PartPose.m_171419_(5.0F, 2.5F, 0.0F));
        } else {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                            .m_171514_(24, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 11.0F, 4.0F, armInflate),
                    PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                            .m_171514_(0, 32).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 11.0F, 4.0F, armInflate),
                    PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        }

        // Every texture origin above is laid out on this 64×64 sheet, so the size and the origins
        // must change together.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
