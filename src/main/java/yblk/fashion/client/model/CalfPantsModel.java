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
 * Штанины до голени — ноги короче, длина штанины = 3.5 px.
 * «До обуви» и «до ботинок» — минимальная длина 0.05 px.
 */
public class CalfPantsModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "calf_pants"), "main");

    /** Вариант до обуви. */
    public static final ModelLayerLocation LAYER_TO_SHOE = new ModelLayerLocation(
            new ResourceLocation("fashion", "calf_pants_to_shoe"), "main");

    /** Вариант до ботинок. */
    public static final ModelLayerLocation LAYER_TO_BOOTS = new ModelLayerLocation(
            new ResourceLocation("fashion", "calf_pants_to_boots"), "main");

    private static final CubeDeformation OUTER = new CubeDeformation(0.15F);

    /** Верх штанины относительно сустава ноги. */
    private static final float CALF_Y = 8.5F;

    /**
     * (int) 8.5F is 8, so the UV start moves 8 rows down each leg texture and the 3.5 px cuff's
     * sides end half a row above its bottom, inside the 64-row texture.
     */
    private static final int UV_SKIP = (int) CALF_Y;

    public CalfPantsModel(ModelPart root) {
        super(root);
        // Only f_102813_ and f_102814_ stay visible.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        // 8.5 + 3.5 = 12, so the cuff ends at the lower end of the 12 px leg.
        return create(3.5F);
    }

    public static LayerDefinition createToShoe() {
        float calfH = 0.0F;
        // Clamped so the cube keeps a positive height; 0 becomes 0.05.
        return create(Math.max(0.05F, calfH));
    }

    public static LayerDefinition createToBoots() {
        float calfH = -0.5F;
        // -0.5 also clamps to 0.05, so this layer builds the same geometry as createToShoe.
        return create(Math.max(0.05F, calfH));
    }

    /**
     * calfH is the cube height below CALF_Y. The callers pass only values of 0.05 or more.
     */
    private static LayerDefinition create(float calfH) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Leg textures start at v 32 (right) and v 48 (left). With the skip added, they start at
        // 40 and 56.
        int rightV = 32 + UV_SKIP;
        int leftV = 48 + UV_SKIP;

        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, rightV)
                .m_171488_(-2.0F, CALF_Y, -2.0F, 4.0F, calfH, 4.0F, OUTER),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, leftV)
                .m_171488_(-2.0F, CALF_Y, -2.0F, 4.0F, calfH, 4.0F, OUTER),
                PartPose.m_171419_(1.9F, 12.0F, 0.04F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
