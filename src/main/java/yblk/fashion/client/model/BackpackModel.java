/*
 * Builds a humanoid layer whose geometry is a body shell plus a backpack on its back.
 * createBodyLayer gives six named parts empty cube lists and puts five boxes under "body". The
 * constructor clears f_104207_ on six inherited parts and leaves f_102810_ as baked. The root it
 * receives has to come from this layer, because the HumanoidModel constructor looks each part up
 * by the names created here.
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
 * Рюкзак — оболочка тела и объём на спине:
 * верхняя полоса, основной отсек и два боковых кармана.
 */
public class BackpackModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "backpack"), "main");

    /**
     * 0.35 grows the 8x12x4 body box by 0.35 on every side, so the drawn shell is 8.7 x 12.7 x
     * 4.7.
     */
    public static final float INFLATE = 0.35F;

    private static final float PACK_INFLATE = 0.08F;
    /**
     * The body box runs from z -2 to 2, and the shell pushes its back face to 2.35. PACK_Z at 2.37
     * starts every pack box 0.02 beyond that, before the pack's own 0.08 growth is applied.
     */
    private static final float PACK_Z = 2.37F;
    /**
     * The body spans x -4 to 4, and the shell takes it to 4.35. One pocket starts at 4.37. The
     * other starts at -POCKET_X - 2 = -6.37, so its 2-wide box ends at -4.37, mirroring the first.
     */
    private static final float POCKET_X = 4.37F;

    public BackpackModel(ModelPart root) {
        super(root);
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation bodyShell = new CubeDeformation(INFLATE);
        CubeDeformation packShell = new CubeDeformation(PACK_INFLATE);

        // Each box is preceded by its own UV origin call, because the origin set last applies to
        // the next box. The strip spans y 1 to 3 and the compartment y 3 to 11. The pockets span y
        // 6 to 11, so their bottoms line up with the compartment's.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, bodyShell)
                // Верхняя полоса.
                .m_171514_(22, 16)
                .m_171488_(-4.0F, 1.0F, PACK_Z, 8.0F, 2.0F, 2.0F, packShell)
                .m_171514_(0, 16)
                .m_171488_(-4.0F, 3.0F, PACK_Z, 8.0F, 8.0F, 3.0F, packShell)
                // Боковые карманы.
                .m_171514_(22, 27)
                .m_171488_(POCKET_X, 6.0F, PACK_Z, 2.0F, 5.0F, 2.0F, packShell)
                .m_171514_(22, 20)
                .m_171488_(-POCKET_X - 2.0F, 6.0F, PACK_Z, 2.0F, 5.0F, 2.0F, packShell),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
