/*
 * Leg-only armour model for scrap pants. createBodyLayer builds empty head, hat, body and arm
 * parts and two inflated leg boxes on a 64x64 texture, and the constructor hides the five empty
 * parts. A flag set from outside makes rendering draw nothing until it is cleared.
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

/**
 * Both legs only, on scrap_armor.png like {@link ScrapChestModel}; rendering can be switched off
 * with {@link #setSuppressArmorPass(boolean)}.
 */
public class ScrapPantsModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("fashion", "scrap_pants"), "main");

    private static final float INFLATE = 0.5f;

    /**
     * Nothing in this class clears it, so once set it stays in force across renders until set
     * false again.
     */
    private boolean suppressArmorPass;

    public ScrapPantsModel(ModelPart root) {
        super(root);
        // Hides the five parts that createBodyLayer leaves without cubes, so only the legs remain
        // visible.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
    }

    /** When set, the model renders nothing. */
    public void setSuppressArmorPass(boolean suppressed) {
        suppressArmorPass = suppressed;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    /**
     * HumanoidModel's constructor looks up head, hat, body and both arms by name, so they are
     * defined here with no cubes.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The legs use the free bottom-left corner of scrap_armor.png, below ScrapChestModel's arm.
        CubeDeformation leg = new CubeDeformation(INFLATE);
        // Each 4x12x4 box unwraps to a 16x16 area of texture, so offsets (0,48) and (16,48) fill
        // columns 0 to 31 of rows 48 to 63. Inflating by 0.5 on each face draws the box as 5x13x5
        // over the same texture area.
        root.m_171599_("right_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2f, 0f, -2f, 4f, 12f, 4f, leg),
                PartPose.m_171419_(-1.9f, 12f, 0f));
        root.m_171599_("left_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2f, 0f, -2f, 4f, 12f, 4f, leg),
                PartPose.m_171419_(1.9f, 12f, 0f));

        // 64x64 texture.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
