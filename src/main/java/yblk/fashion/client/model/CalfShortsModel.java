/*
 * Builds lower-leg-only layers in three lengths. createBodyLayer, createToShoe and createToBoots
 * call create with heights 6, 2.5 and 2. create places one box per leg, with its top CALF_Y below
 * the leg's pivot. The constructor clears f_104207_ on five inherited parts, leaving f_102813_ and
 * f_102814_ as baked. Each length is meant for its own ModelLayerLocation.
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
 * Шорты до середины голени — ноги короче, длина штанины = 6 px.
 * «До обуви» — длина 2.5 px; «до ботинок» — 2 px.
 */
public class CalfShortsModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "calf_shorts"), "main");

    /** Вариант до обуви. */
    public static final ModelLayerLocation LAYER_TO_SHOE = new ModelLayerLocation(
            new ResourceLocation("fashion", "calf_shorts_to_shoe"), "main");

    /** Вариант до ботинок. */
    public static final ModelLayerLocation LAYER_TO_BOOTS = new ModelLayerLocation(
            new ResourceLocation("fashion", "calf_shorts_to_boots"), "main");

    /**
     * Grows each leg box by 0.15 per side, so the 4x6x4 full-length cuff is drawn as 4.3 x 6.3 x
     * 4.3.
     */
    private static final CubeDeformation OUTER = new CubeDeformation(0.15F);

    /** Верх штанины относительно сустава ноги. */
    private static final float CALF_Y = 6.0F;

    /**
     * Math.round(6.0F) gives the int 6, so each leg's UV origin moves six rows down its leg
     * texture.
     */
    private static final int UV_SKIP = Math.round(CALF_Y);

    public CalfShortsModel(ModelPart root) {
        super(root);
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        // Every variant keeps its top at CALF_Y = 6. The cuffs end at y 12, 8.5 and 8 in the leg's
        // space for 6, 2.5 and 2.
        return create(6.0F);
    }

    public static LayerDefinition createToShoe() {
        return create(2.5F);
    }

    public static LayerDefinition createToBoots() {
        return create(2.0F);
    }

    private static LayerDefinition create(float calfH) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The right leg starts at v 38 and the left at v 54. A 4x6x4 box has a net 4+6 = 10 rows
        // tall, so the left net ends exactly at row 64 of the texture.
        int rightV = 32 + UV_SKIP;
        int leftV = 48 + UV_SKIP;

        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, rightV)
                .m_171488_(-2.0F, CALF_Y, -2.0F, 4.0F, calfH, 4.0F, OUTER),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        // The pivot at x 1.9 mirrors the right leg's -1.9. Both pivots sit at y 12, so the two
        // cuffs hang at the same height.
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, leftV)
                .m_171488_(-2.0F, CALF_Y, -2.0F, 4.0F, calfH, 4.0F, OUTER),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
