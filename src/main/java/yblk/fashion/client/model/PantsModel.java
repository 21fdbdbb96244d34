/*
 * Builds a legs-only trouser model whose legs are cut to 8.5 tall and slightly inflated. Head,
 * hat, body and arms are built empty and also hidden. Like JacketModel, the suppressArmorPass flag
 * can turn the inherited draw path into a no-op. PantsTearModel reads LEG_HEIGHT and LEFT_LEG_Z,
 * so changing either moves both models.
 */
package yblk.fashion.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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

/** ズボンの模型。脚だけを持ち、0.08だけ膨張させる。 */
public class PantsModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "pants"), "main");

    public static final float INFLATE = 0.08F;
    /**
     * Measured from the hip pivot at y 12, a leg ends at y 20.5, short of the 24 a full 12-tall
     * leg would reach.
     */
    public static final float LEG_HEIGHT = 8.5F;
    // 左脚をわずかに後ろへずらし、右脚との重なりを避ける
    public static final float LEFT_LEG_Z = 0.04F;
    /**
     * Starts false; while it is true the override below draws nothing.
     */
    private boolean suppressArmorPass;

    public PantsModel(ModelPart root) {
        super(root);
        this.f_102808_.f_104207_ = false;      // 頭
        this.f_102809_.f_104207_ = false;      // 帽子
        this.f_102810_.f_104207_ = false;     // 胴体
        this.f_102812_.f_104207_ = false;  // 左腕
        this.f_102811_.f_104207_ = false; // 右腕
        // 脚だけ描画する。
    }

    public void setSuppressArmorPass(boolean suppress) { suppressArmorPass = suppress; }

    /**
     * Uses the same guard as JacketModel: it returns before delegating, so no vertices reach the
     * buffer while suppressed.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Every part name HumanoidModel expects must exist, even with no boxes, so that the parent
        // constructor can find each one.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation d = new CubeDeformation(INFLATE);
        // Each leg is a 4 by 8.5 by 4 box grown 0.08 per face, making it 4.16 across, with its
        // pivot at x -1.9 or 1.9. The two legs use separate texture areas, 32,0 and 16,32.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171488_(-2F, 0F, -2F, 4F, LEG_HEIGHT, 4F, d),
                PartPose.m_171419_(-1.9F, 12F, 0F));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 32).m_171488_(-2F, 0F, -2F, 4F, LEG_HEIGHT, 4F, d),
                PartPose.m_171419_(1.9F, 12F, LEFT_LEG_Z));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
