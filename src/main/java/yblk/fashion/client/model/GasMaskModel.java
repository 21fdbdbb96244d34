/*
 * Builds a humanoid model whose head part carries a grown shell cube, two small flat cubes
 * mirrored across its front and a block below them. It also carries zero, one or two children
 * named filter_left and filter_right. create takes the filter count and is reached through
 * createZero, createOne and createTwo, matching the three layer locations. The constructor clears
 * f_104207_ on six inherited parts.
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

public class GasMaskModel<T extends LivingEntity> extends HumanoidModel<T>
{
    public static final ModelLayerLocation LAYER_ZERO =
        new ModelLayerLocation(new ResourceLocation("fashion", "gas_mask_zero"), "main");
    public static final ModelLayerLocation LAYER_ONE =
        new ModelLayerLocation(new ResourceLocation("fashion", "gas_mask_one"),  "main");
    public static final ModelLayerLocation LAYER_TWO =
        new ModelLayerLocation(new ResourceLocation("fashion", "gas_mask_two"),  "main");

    /**
     * SHELL is applied on all three axes of the head cube, while LENS grows only x and y, with the
     * lens z growth fixed at 0.
     */
    public static final float SHELL     = 0.55F;

    public static final float LENS      = 0.15F;

    public GasMaskModel(ModelPart root)
    {
        super(root);
        // Of the inherited fields used in these models, only f_102808_ is left as the superclass
        // set it.
        this.f_102809_.f_104207_  = false;
        this.f_102810_.f_104207_  = false;
        this.f_102812_.f_104207_  = false;
        this.f_102811_.f_104207_  = false;
        this.f_102814_.f_104207_  = false;
        this.f_102813_.f_104207_  = false;
    }
    public static LayerDefinition createZero()  { return create(0); }

    public static LayerDefinition createOne()   { return create(1); }

    public static LayerDefinition createTwo()   { return create(2); }

    private static LayerDefinition create(int filters)
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation shell = new CubeDeformation(SHELL, SHELL, SHELL);
        CubeDeformation lens = new CubeDeformation(LENS, LENS, 0F);
        CubeDeformation detail = CubeDeformation.f_171458_;

        // lensCX = 2 * 1.1375 = 2.275, so the two 2x2x1 cubes span x -3.275..-1.275 and
        // 1.275..3.275, y -5..-3, z -5..-4.
        final float faceScale = 1.1375F;
        final float lensCX    = 2.0F * faceScale;
        final float lensCY    = -4.0F;
        final float lensZ     = -5.0F;

        // The shell and both lenses all reuse offset 0, 0. Only the ungrown block at x -2..2, y
        // -3..0, z -5.5..-3.5 takes its own offset, 0, 27.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
            .m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, shell)
            .m_171514_(0, 0).m_171488_(-lensCX - 1.0F, lensCY - 1.0F, lensZ, 2.0F, 2.0F, 1.0F, lens)
            .m_171514_(0, 0).m_171488_( lensCX - 1.0F, lensCY - 1.0F, lensZ, 2.0F, 2.0F, 1.0F, lens)
            .m_171514_(0, 27).m_171488_(-2, -3, -5.5F, 4,
                3, 2, detail)
        , PartPose.f_171404_);

        // Filters are cumulative: 1 adds only filter_left at x -2.5, and 2 or any larger value
        // adds filter_right at 2.5 as well. Zero or a negative count adds neither.
        if (filters >= 1)
        {
            head.m_171599_("filter_left", CubeListBuilder.m_171558_()
                .m_171514_(26, 28).m_171488_(-0.5F, -1, -1, 1, 2, 2,
                    detail),
                PartPose.m_171423_(-2.5F,
            -0.7F, -5.4F, 0.3927F, 0.0F, 0.0F));
        }
        if (filters >= 2)
        {
            // Apart from its x of 2.5 instead of -2.5, this child matches filter_left exactly,
            // down to the 26, 28 offset and the pose values.
            head.m_171599_("filter_right", CubeListBuilder.m_171558_()
                .m_171514_(26, 28).m_171488_(-0.5F, -1, -1, 1, 2, 2,
                    detail),
                PartPose.m_171423_(2.5F,
                    -0.7F, -5.4F, 0.3927F, 0.0F, 0.0F));
        }

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
