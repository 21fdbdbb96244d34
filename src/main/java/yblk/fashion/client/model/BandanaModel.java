/*
 * Builds a head-only layer with an inflated head cover and a zero-depth strip below the face. Both
 * boxes sit on the "head" part, so they move with its pose. The constructor clears f_104207_ on
 * six inherited parts, leaving f_102808_ as baked.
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
 * Бандана — оболочка головы и плоский лоскут спереди под лицом.
 */
public class BandanaModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "bandana"), "main");

    /**
     * Applied to both boxes. The 8x8x8 head box becomes 8.5 on each axis. The 8x2x0 flap becomes
     * 8.5 x 2.5 x 0.5, since the zero depth also grows 0.25 per side.
     */
    private static final float INFLATE = 0.25F;

    public BandanaModel(ModelPart root) {
        super(root);
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
    }

    /**
     * The flap's UV net is 2*(0+8) = 16 wide and 0+2 = 2 tall. Starting at row 30, it uses rows 30
     * and 31, the last two of the 32-row texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation deform = new CubeDeformation(INFLATE);
        root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deform)
                // Передний лоскут ниже головы, без толщины.
                .m_171514_(0, 30)
                .m_171488_(-4.0F, 0.0F, -4.0F, 8.0F, 2.0F, 0.0F, deform),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
