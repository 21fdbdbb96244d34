/*
 * Builds a humanoid model whose only geometry is one cube on each of the parts named right_arm and
 * left_arm. Each cube covers y 2..10 of its part. create picks one of two variants from the slim
 * flag and is reached through createWide or createSlim, which pair with LAYER_WIDE and LAYER_SLIM.
 * The constructor takes a ModelPart root and clears f_104207_ on five inherited parts.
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

public class ForearmSleeveModel<T extends LivingEntity> extends HumanoidModel<T>
{
    public static final ModelLayerLocation LAYER_WIDE =
        new ModelLayerLocation(new ResourceLocation("fashion", "forearm_sleeve_wide"), "main");
    public static final ModelLayerLocation LAYER_SLIM =
        new ModelLayerLocation(new ResourceLocation("fashion", "forearm_sleeve_slim"), "main");

    /**
     * All four arm cubes share this 0.15 growth on each axis, so slim and wide sleeves are padded
     * by the same amount.
     */
    private static final CubeDeformation OUTER = new CubeDeformation(0.15F);

    private static final float ARM_TOP_Y  = -2.0F;
    private static final float ARM_HEIGHT = 12.0F;

    /**
     * UV_SKIP is round(2 - (-2)) = 4, so changing FOREARM_Y or ARM_TOP_Y moves the cube start and
     * the second m_171514_ argument together.
     */
    private static final float FOREARM_Y  = 2.0F;
    private static final float FOREARM_H  = 8.0F;

    // Vertical texture offset that skips the upper-arm rows of the sleeve UVs
    private static final int UV_SKIP = Math.round(FOREARM_Y - ARM_TOP_Y);

    public ForearmSleeveModel(ModelPart root)
    {
        super(root);
        // f_102811_ and f_102812_ are not cleared here and keep whatever the superclass gave them.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    public static LayerDefinition createWide() { return create(false); }
    public static LayerDefinition createSlim() { return create(true); }

    private static LayerDefinition create(boolean slim)
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The five part names without geometry are still added, with empty cube lists, so the
        // constructor's super(root) can find each child it looks up by name.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Adding UV_SKIP gives 32 + 4 = 36 for the right sleeve and 48 + 4 = 52 for the left.
        final int rUpV = 32;
        final int lUpV = 48;

        // The variants differ in cube width (3 versus 4), right-cube x start (-2 versus -3) and
        // pivot y (2.5 versus 2.0). The left cube starts at x -1 in both, so its extra unit
        // reaches x 3 instead of 2.
        if (slim)
        {
            root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(40, rUpV + UV_SKIP)
                    .m_171488_(-2.0F, FOREARM_Y, -2.0F, 3.0F, FOREARM_H, 4.0F, OUTER),
                PartPose.m_171419_(-5.0F, 2.5F, 0.0F));

            root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(48, lUpV + UV_SKIP)
                    .m_171488_(-1.0F, FOREARM_Y, -2.0F, 3.0F, FOREARM_H, 4.0F, OUTER),
                PartPose.m_171419_(5.0F, 2.5F, 0.0F));
        }
        else
        {
            root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(40, rUpV + UV_SKIP)
                    .m_171488_(-3.0F, FOREARM_Y, -2.0F, 4.0F, FOREARM_H, 4.0F, OUTER),
                PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

            root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(48, lUpV + UV_SKIP)
                    .m_171488_(-1.0F, FOREARM_Y, -2.0F, 4.0F, FOREARM_H, 4.0F, OUTER),
                PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        }

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
