/*
 * Builds legs-only layers that draw a band on each leg below the pivot. The three public factories
 * differ only in band height and all go through create, which starts the band CALF_Y px under the
 * leg pivot and shifts its UV down by the same number of rows. The leg pivots (±1.9, 12) match
 * CoatModel's legs, whose cuffs span y 0..4, so the band starts where the cuff ends.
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

/**
 * Legs-only model for the lower part of coat legs.
 *
 * <p>Each leg is a band starting {@value #CALF_Y} px below the leg pivot; its texture starts
 * {@value #UV_SKIP} rows into each leg atlas row.
 */
public class CoatLegModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_leg"), "main");

    /** Calf band ending above a shoe. */
    public static final ModelLayerLocation LAYER_TO_SHOE =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_leg_to_shoe"), "main");

    /** Calf band ending above boots. */
    public static final ModelLayerLocation LAYER_TO_BOOTS =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_leg_to_boots"), "main");

    /**
     * Widens x and z by 0.1 px per side but leaves height exact, so the band is 4.2 px across and
     * its top and bottom stay at the chosen y.
     */
    private static final CubeDeformation OUTER = new CubeDeformation(0.1f, 0.0f, 0.1f);
    private static final float CALF_Y = 4.0f;

    /** UV rows skipped so the texture starts at the calf. */
    private static final int UV_SKIP = Math.round(CALF_Y);

    public CoatLegModel(ModelPart root) {
        // super fetches every humanoid part by name, so root must come from create, which defines
        // all seven.
        super(root);
        // Five parts get f_104207_ set to false; f_102813_ and f_102814_ keep their values.
        f_102808_.f_104207_ = false;
        f_102809_.f_104207_ = false;
        f_102810_.f_104207_ = false;
        f_102812_.f_104207_ = false;
        f_102811_.f_104207_ = false;
    }

    /** Full calf height 8. */
    public static LayerDefinition createBodyLayer() {
        // The band runs from 4 to 12 below the pivot. Its UV height is depth 4 + 8 = 12, so the
        // left band reads rows 52..64 and ends at the atlas bottom; a taller band would run past
        // it.
        return create(8.0f);
    }

    /** Calf band 4.5 px tall. */
    public static LayerDefinition createToShoe() {
        // Math.max keeps the height at 0.05 or more if CALF_Y changes; with CALF_Y 4 the band is
        // 4.5 px tall, spanning y 4..8.5 below the pivot.
        return create(Math.max(0.05f, CALF_Y + 0.5f));
    }

    /** Calf band 4 px tall. */
    public static LayerDefinition createToBoots() {
        // Same floor; here the band is 4 px tall, spanning y 4..8.
        return create(Math.max(0.05f, CALF_Y));
    }

    private static LayerDefinition create(float calfH) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // UV_SKIP is 4, so the right band starts at v 36 and the left at v 52, four rows into leg
        // rows that begin at 32 and 48.
        int vRight = 32 + UV_SKIP;
        int vLeft = 48 + UV_SKIP;

        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(0, vRight)
                        .m_171488_(-2.0f, CALF_Y, -2.0f, 4.0f, calfH, 4.0f, OUTER),
                PartPose.m_171419_(-1.9f, 12.0f, 0.0f));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(0, vLeft)
                        .m_171488_(-2.0f, CALF_Y, -2.0f, 4.0f, calfH, 4.0f, OUTER),
                PartPose.m_171419_(1.9f, 12.0f, 0.0f));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
