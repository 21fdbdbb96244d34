/*
 * Builds a head-only layer with two child parts, stick and smoke, created under "head" and fetched
 * by name in the constructor so callers can toggle them. showStickOnly and showSmokeOnly set the
 * two f_104207_ flags to opposite values. The constructor also clears f_104207_ on six inherited
 * parts, leaving f_102808_ as baked.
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
 * Сигарета во рту: на голове — палочка и дым,
 * видимость которых переключается во время работы.
 */
public class CigaretteModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "cigarette"), "main");

    /**
     * Public and final, so callers can change visibility directly or through the show methods. The
     * references never change after construction.
     */
    public final ModelPart stick;
    public final ModelPart smoke;

    public CigaretteModel(ModelPart root) {
        super(root);
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;

        // These lookups use the names that createBodyLayer gives to the children of "head", so the
        // root has to come from that layer.
        this.stick = this.f_102808_.m_171324_("stick");
        this.smoke = this.f_102808_.m_171324_("smoke");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Палочка сигареты у рта, повёрнута вокруг Y.
        head.m_171599_("stick", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-0.5F, -0.5F, -1.5F, 1.0F, 1.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(1.8F, -1.5F, -5.2F, 0.0F, -0.3491F, 0.0F));
        // Дым — плоская плашка над концом палочки.
        head.m_171599_("smoke", CubeListBuilder.m_171558_()
                .m_171514_(0, 2)
                .m_171488_(0.5F, -4.0F, -1.0F, 0.0F, 4.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(1.4F, -1.0F, -6.7F, 0.0F, -0.3491F, 0.0F));
        // The stick net at 0,0 is 2*(3+1) = 8 wide and 4 tall. The smoke net at 0,2 is 2*(2+0) = 4
        // wide and 6 tall. Both fit the 16x16 texture.
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    /**
     * Both flags are set on every call, so after either method exactly one of the two parts has
     * f_104207_ true, and the last call decides which.
     */
    public void showStickOnly() {
        stick.f_104207_ = true;
        smoke.f_104207_ = false;
    }

    public void showSmokeOnly() {
        stick.f_104207_ = false;
        smoke.f_104207_ = true;
    }
}
