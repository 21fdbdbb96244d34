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
 * Shin shell over the legs. One class, two geometry factories, two layers: {@link #LAYER}
 * with 8.5-pixel-high shins and {@link #LAYER_SHOES} with 8-pixel-high shins for use together
 * with shoes. Head, hat, body and arms are present but hidden.
 */
public class ShinOuterModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER       = new ModelLayerLocation(new ResourceLocation("fashion", "shin_outer"), "main");
    public static final ModelLayerLocation LAYER_SHOES = new ModelLayerLocation(new ResourceLocation("fashion", "shin_outer_shoes"), "main");

    /**
     * At 0.15 the shell lies outside the ShortsModel (0.08) and ShortsTearModel (0.105) boxes,
     * which cover y 0..6 of the same legs.
     */
    private static final CubeDeformation OUTER = new CubeDeformation(0.15f);

    public ShinOuterModel(ModelPart root) {
        super(root);
        // Five inherited parts are hidden, so only the legs are drawn.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer()     { return create(8.5f); }
    /**
     * A height of ShoesModel.SHOE_TOP_Y ends the shell where the shoe box begins. A height of 8.5
     * runs half a pixel further down the 12-pixel leg.
     */
    public static LayerDefinition createForShoes() { return create(ShoesModel.SHOE_TOP_Y); }

    private static LayerDefinition create(float shinH) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // These parts are empty but required by HumanoidModel's lookup by name.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The pivots (±1.9, 12, 0) match the standard humanoid legs, and the box hangs shinH down
        // from the pivot. Each box needs 16 x (shinH+4) texels, 12.5 rows at 8.5, so rows v 32 and
        // v 48 never overlap.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2f, 0f, -2f, 4f, shinH, 4f, OUTER),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2f, 0f, -2f, 4f, shinH, 4f, OUTER),
                PartPose.m_171419_(1.9f, 12f, 0f));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
