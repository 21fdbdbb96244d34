/*
 * Builds a head-only model: an inflated shell over the head with three small boxes jutting from
 * its front. Every other part is present in the mesh with no boxes, and the constructor also hides
 * it. A single factory feeds the single LAYER id, and the mesh uses a 32 by 32 texture.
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

public class NvgModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "nvg"), "main");

    /**
     * Grows the 8-unit head cube by 0.55 per face, making it 9.1 across, so its front face sits at
     * z -4.55.
     */
    public static final float INFLATE = 0.55F;

    public NvgModel(ModelPart root) {
        super(root);
        // 頭以外の部位はすべて非表示にする。
        this.f_102809_.f_104207_ = false;      // 帽子
        this.f_102810_.f_104207_ = false;     // 胴体
        this.f_102812_.f_104207_ = false;  // 左腕
        this.f_102811_.f_104207_ = false; // 右腕
        this.f_102814_.f_104207_ = false;  // 左脚
        this.f_102813_.f_104207_ = false; // 右脚
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // 頭以外は空の部品
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // 頭を覆う外殻と、正面に突き出た三つの小さなキューブ
        CubeDeformation d = new CubeDeformation(INFLATE);
        // The three small boxes take no inflation. Each spans z -6 to -4, so 1.45 sticks out
        // beyond the shell face at -4.55 and 0.55 is buried inside it.
        CubeDeformation lens = CubeDeformation.f_171458_;
        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, d)
                        .m_171514_(0, 16).m_171488_(-3F, -4F, -6F, 2F, 2F, 2F, lens)  // 右レンズ
                        .m_171514_(0, 28).m_171488_( 1F, -4F, -6F, 2F, 2F, 2F, lens)  // 左レンズ
                        .m_171514_(24, 28).m_171488_(-1F, -6F, -6F, 2F, 2F, 2F, lens), // 上部中央
                PartPose.f_171404_);
        // The shell's texture area at 0,0 is 32 wide and 16 tall, exactly the full width, and the
        // box at 24,28 ends exactly at 32,32.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
