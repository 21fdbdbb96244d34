/*
 * Builds the frayed trouser variant, with the same legs-only layout as PantsModel but inflation
 * 0.12 instead of 0.08, so its leg surfaces sit 0.04 further out. Leg length and the left-leg z
 * offset come from PantsModel's constants, so the two models always match in both. There is no
 * suppression flag, so the inherited draw path always runs.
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

/** ほつれたズボンの模型。通常のズボンより少し大きい0.12で膨張させる。 */
public class PantsTearModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "pants_tear"), "main");
    /**
     * At 0.12 per face a 4-wide leg becomes 4.24 across, against 4.16 for plain pants.
     */
    public static final float INFLATE = 0.12F;

    public PantsTearModel(ModelPart root) {
        super(root);
        this.f_102808_.f_104207_ = false;      // 頭
        this.f_102809_.f_104207_ = false;      // 帽子
        this.f_102810_.f_104207_ = false;     // 胴体
        this.f_102812_.f_104207_ = false;  // 左腕
        this.f_102811_.f_104207_ = false; // 右腕
        // 脚だけ描画する。
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        CubeDeformation d = new CubeDeformation(INFLATE);
        // The texture offsets 32,0 and 16,32 match PantsModel, so one texture layout serves both.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171488_(-2F, 0F, -2F, 4F, PantsModel.LEG_HEIGHT, 4F, d),
                PartPose.m_171419_(-1.9F, 12F, 0F));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 32).m_171488_(-2F, 0F, -2F, 4F, PantsModel.LEG_HEIGHT, 4F, d),
                PartPose.m_171419_(1.9F, 12F, PantsModel.LEFT_LEG_Z));
        // Uses the same 64 by 64 texture size as PantsModel.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
