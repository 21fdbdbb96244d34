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
 * Hat model: a crown and a brim on the head, inflated by {@link #INFLATE}, with a knob on top
 * that can be hidden. All other parts are hidden.
 */
public class HatModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(new ResourceLocation("fashion", "hat"), "main");

    /** Inflate of every hat box. */
    public static final float INFLATE = 0.42F;

    /** Hat hem height in model space. */
    public static final float HEM_Y = -4.5F;

    private final ModelPart knob;
    private boolean suppressArmorPass;

    public HatModel(ModelPart root) {
        super(root);
        // This needs a knob child under head. Because the knob sits under head, it follows the
        // head's pose.
        this.knob = root.m_171324_("head").m_171324_("knob");
        // Six flags are cleared, so only the head is shown, and it carries the crown, brim and
        // knob.
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_  = false;
        this.f_102812_.f_104207_  = false;
        this.f_102811_.f_104207_ = false;
        this.f_102814_.f_104207_  = false;
        this.f_102813_.f_104207_ = false;
    }

    /** Shows or hides the knob on top of the hat. */
    public void setKnobVisible(boolean visible) { this.knob.f_104207_ = visible; }

    public void setSuppressArmorPass(boolean suppress) { this.suppressArmorPass = suppress; }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vc,
                        int light, int overlay, float red, float green, float blue, float alpha) {
        // While the flag is set nothing is drawn, knob included, until the caller clears it.
        if (this.suppressArmorPass) return;
        super.m_7695_(pose, vc, light, overlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Fillers that the super class consumes but we do not want ever to render.
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Crown, brim and knob share this inflate. Each grows 0.42 per face, so the 8 wide crown
        // renders 8.84 wide and the 9 wide brim 9.84.
        CubeDeformation inflate = new CubeDeformation(INFLATE);

        // The brim spans y -6.5 to -4.5, with its bottom on HEM_Y, and overlaps the crown's -8 to
        // -5 by 1.5. Texture rows stack without overlap: brim v 0-10, crown v 11-21, knob v 22-26.
        PartDefinition head = root.m_171599_("head",
            CubeListBuilder.m_171558_()
                // Crown.
                .m_171514_(0, 11)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 3.0F, 8.0F, inflate)
                // Brim.
                .m_171514_(0, 0)
                .m_171488_(-4.5F, -6.5F, -4.5F, 9.0F, 2.0F, 9.0F, inflate),
            PartPose.f_171404_);

        // Knob: a 3x2x3 box on top of the crown.
        head.m_171599_("knob",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 22)
                .m_171488_(-1.5F, -10.0F, -1.5F, 3.0F, 2.0F, 3.0F, inflate),
            PartPose.f_171404_);

        // The rectangles above reach at most u 35 and v 26 of this 64x64 sheet.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
