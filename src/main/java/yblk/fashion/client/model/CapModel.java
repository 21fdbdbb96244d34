/*
 * Builds a head-only cap with a crown box and a forward visor on "head", plus a switch that stops
 * drawing. setSuppressArmorPass stores a flag, and the overridden m_7695_ returns before calling
 * super while it is true. The flag lives on the instance and stays set until the setter is called
 * again. Code that sets it for one draw must clear it before later draws of the same instance.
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
 * Кепка — два куба на кости головы:
 * — Крона: низкий короб вниз от макушки.
 * — Козырёк: тонкая пластина, вытянутая вперёд.
 */
public class CapModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "cap"), "main");

    /** Раздутие кроны. */
    public static final float CROWN_INFLATE = 0.55F;

    /** Раздутие козырька. */
    public static final float VISOR_INFLATE = 0.22F;

    /** Нижний срез кроны. */
    public static final float HEM_Y = -4.5F;

    /**
     * Starts false, so a new instance draws normally until the setter is called.
     */
    private boolean suppressArmorPass;

    public CapModel(ModelPart root) {
        super(root);
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
    }

    /** При true модель ничего не рисует. */
    public void setSuppressArmorPass(boolean suppressArmorPass) {
        this.suppressArmorPass = suppressArmorPass;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Returning here skips super entirely. No part is drawn on this call, whatever the light,
        // overlay or colour arguments are.
        if (suppressArmorPass) {
            return;
        }
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The crown box runs from y -8 to -8 + 3.5 = -4.5, the value HEM_Y holds. A growth of 0.55
        // per side makes it 9.1 wide and deep and 4.6 tall, with its drawn edges at -8.55 and
        // -3.95.
        CubeDeformation crown = new CubeDeformation(CROWN_INFLATE);
        CubeDeformation visor = new CubeDeformation(VISOR_INFLATE);

        // The visor starts at z -8 and is 4.6 deep, ending at -3.4. The 0.22 growth stretches it
        // to -8.22 through -3.18, and from y -5.47 to -4.03.
        root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                // Крона: короткий короб от макушки вниз.
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 3.5F, 8.0F, crown)
                // Козырёк: вытянутый вперёд.
                .m_171514_(0, 13)
                .m_171488_(-4.0F, -5.25F, -8.0F, 8.0F, 1.0F, 4.6F, visor),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
