/*
 * Builds and draws one oversized head box, a cube 8 on a side inflated by SHELL, while every other
 * humanoid part is defined but empty. The constructor clears the visible flag on six inherited
 * parts. Unlike the hat and ghillie models there is no draw override, so nothing can skip its draw
 * call.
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
 * Glasses: a single head-sized shell inflated by {@link #SHELL}.
 */
public class GlassesModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(new ResourceLocation("fashion", "glasses"), "main");

    /**
     * 0.55 grows each face, so the head box spans -4.55 to 4.55 in x and z and -8.55 to 0.55 in y.
     */
    public static final float SHELL = 0.55F;

    /** Only the head renders. */
    public GlassesModel(ModelPart root) {
        super(root);
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_  = false;
        this.f_102812_.f_104207_  = false;
        this.f_102811_.f_104207_ = false;
        this.f_102814_.f_104207_  = false;
        this.f_102813_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Every humanoid part name must be defined for the base constructor's lookups; these six
        // carry no cubes.
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("head",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(SHELL)),
            PartPose.f_171404_);
        // An 8x8x8 box at UV (0, 0) needs 32 by 16 texels, which exactly fills the 32 width given
        // here.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
