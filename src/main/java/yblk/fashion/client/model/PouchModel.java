/*
 * Builds a pouch model worn on the legs: an inflated shell around each used leg, plus a small box
 * without inflation on its outer side. createSingle puts shell and pouch on the right leg only and
 * adds the left leg with no boxes. createDouble adds the mirrored pair on the left. Head, hat,
 * body and arms are built empty and hidden; the legs stay visible.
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

/** ポーチの模型。脚の外殻とその外側のポーチを持つ。片脚版は右脚だけ、両脚版は左右両方に付ける。 */
public class PouchModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_SINGLE = new ModelLayerLocation(new ResourceLocation("fashion", "pouch_single"), "main");
    public static final ModelLayerLocation LAYER_DOUBLE = new ModelLayerLocation(new ResourceLocation("fashion", "pouch_double"), "main");

    /**
     * Each shell is a full 4 by 12 by 4 leg grown 0.25 per face, so it spans x -2.25 to 2.25
     * around its pivot.
     */
    public static final float SHELL_INFLATE = 0.25F;
    public PouchModel(ModelPart root) {
        super(root);
        this.f_102808_.f_104207_ = false;      // 頭
        this.f_102809_.f_104207_ = false;      // 帽子
        this.f_102810_.f_104207_ = false;     // 胴体
        this.f_102812_.f_104207_ = false;  // 左腕
        this.f_102811_.f_104207_ = false; // 右腕
    }

    public static LayerDefinition createSingle() { return create(false); }
    public static LayerDefinition createDouble() { return create(true); }

    private static LayerDefinition create(boolean bothLegs) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation shell = new CubeDeformation(SHELL_INFLATE);
        // The pouches take no inflation and stay exactly 1 by 5 by 3.
        CubeDeformation pouch = CubeDeformation.f_171458_;

        // The right pouch spans x -3 to -2, so 0.25 of it lies inside the shell face at -2.25 and
        // 0.75 stands out. It runs from y 3 to 8 below the pivot and from z -1.5 to 1.5.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-2F, 0F, -2F, 4F, 12F, 4F, shell)
                        .m_171514_(16, 0).m_171488_(-3F, 3F, -1.5F, 1F, 5F, 3F, pouch),
                PartPose.m_171419_(-1.9F, 12F, 0F));
        // The left pouch mirrors the right one at x 2 to 3, with its own texture areas at 0,16 and
        // 16,8.
        if (bothLegs) {
            root.m_171599_("left_leg",
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, 16).m_171488_(-2F, 0F, -2F, 4F, 12F, 4F, shell)
                            .m_171514_(16, 8).m_171488_(2F, 3F, -1.5F, 1F, 5F, 3F, pouch),
                    PartPose.m_171419_(1.9F, 12F, 0F));
        } else {
            // Single mode still adds left_leg, with no boxes but the usual pivot, so that the
            // parent constructor finds it.
            root.m_171599_("left_leg", CubeListBuilder.m_171558_(),
                    PartPose.m_171419_(1.9F, 12F, 0F));
        }
        // In the 32 by 32 texture, each shell's area is 16 by 16: the right shell at 0,0 and the
        // left shell at 0,16, which fills the lower-left quarter. The pouch areas are each 8 by 8
        // and reach column 24.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
