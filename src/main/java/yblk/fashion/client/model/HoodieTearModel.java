/*
 * Builds a second hoodie shell in four variants, slim or wide arms with an open or closed hood.
 * Its parts have the same shapes as HoodieModel's standard (non-hat) variants but are grown 0.06
 * further on the body, arms and hood. The public factories each fix one combination and call the
 * private create, and the constructor hides the empty hat and leg parts. No over-hat hood variant
 * is built here.
 */
package yblk.fashion.client.model;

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

public class HoodieTearModel<T extends LivingEntity> extends HumanoidModel<T> {
    /** wide-armed hoodie (normal steve) */
    public static final ModelLayerLocation LAYER_CLOSED_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_tear_closed_wide"), "main");

    /** slim-armed hoodie */
    public static final ModelLayerLocation LAYER_CLOSED_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_tear_closed_slim"), "main");

    /** wide-armed open hood variant */
    public static final ModelLayerLocation LAYER_OPEN_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_tear_open_wide"), "main");

    /** slim-armed open hood variant */
    public static final ModelLayerLocation LAYER_OPEN_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "hoodie_tear_open_slim"), "main");

    /** Body shell inflate, slightly larger than {@link HoodieModel#INFLATE}. */
    public static final float INFLATE = 0.16F;

    public HoodieTearModel(ModelPart root) {
        super(root);
        // hat layer and legs are hidden; head (hood), body and arms are drawn
        this.f_102809_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    public static LayerDefinition createClosedWide() {
        return create(false, false);
    }

    public static LayerDefinition createClosedSlim() {
        return create(true, false);
    }

    public static LayerDefinition createOpenWide() {
        return create(false, true);
    }

    public static LayerDefinition createOpenSlim() {
        return create(true, true);
    }

    /**
     * The arm inflate is derived from HoodieModel.ARM_INFLATE, so changing that constant moves
     * these sleeves with it. The body and hood use fixed values, so they must be adjusted by hand
     * to keep the 0.06 gap.
     */
    private static LayerDefinition create(boolean slim, boolean hoodOpen) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Compared with HoodieModel's 0.1, the body inflate of 0.16 makes the 8-wide body render
        // 8.32 wide instead of 8.2, a gap of 0.06 on each side.
        CubeDeformation bodyInflate = new CubeDeformation(INFLATE);
        // Sleeves sit 0.06 outside HoodieModel's 0.04 sleeves.
        CubeDeformation armInflate = new CubeDeformation(HoodieModel.ARM_INFLATE + 0.06F);
        // hood sits just outside the plain hoodie's hood
        CubeDeformation hoodInflate = new CubeDeformation(0.61F);
        // The hood inflate of 0.61 is HoodieModel's HOOD_INFLATE of 0.55 plus 0.06, the same gap
        // as the body and arms. It is well below the 1.20 over-hat hood, so this hood does not
        // enclose that one.
        if (hoodOpen) {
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

        // The arm boxes, pivots and texture origins match HoodieModel's exactly, so only the
        // inflate differs and the two layers line up part for part.
        if (slim) {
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

        // Uses the same 64×64 sheet size and the same texture origins as HoodieModel.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
