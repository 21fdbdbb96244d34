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
 * Cowboy hat geometry:
 * <p>
 * - Crown sides: 3 px from top of crown shell (y -8.1..-5.1).
 * - Ridges: 1 px exactly (y -9.1..-8.1, x -4..-1 and +1..+4 at height 1).
 * - Brim: flat 14×14 quad at y -5.1.
 * - Brim sides: 1 px upturned strips at x = ±7.
 */
public class CowboyHatModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "cowboy_hat"), "main");

    /** Horizontal inflate of the crown boxes. */
    public static final float INFLATE = 0.5f;
    /** Vertical lift of the hat; not applied to the geometry. */
    private static final float LIFT = -0.1f;
    /** Y of the brim plane. */
    public static final float HEM_Y = -5.1f;
    /** Pivot Y of the brim side strips. */
    private static final float SIDE_Y = -5.35f;
    /** Top of the crown shell. */
    private static final float SHELL_TOP = -8.1f;
    /** Top of the crown ridges. */
    private static final float RIDGE_Y = -9.1f;
    /** Half a pixel below the brim plane. */
    public static final float OUTER_FACE_Y = -4.6f;

    /** When set, the model draws nothing in its own render pass. */
    private boolean suppressArmorPass;

    /**
     * The flag stays on this instance until set back to false, and every render call checks it.
     */
    public void setSuppressArmorPass(boolean suppressArmorPass) {
        this.suppressArmorPass = suppressArmorPass;
    }

    @Override
    public void m_7695_(
            PoseStack poseStack,
            VertexConsumer buffer,
            int packedLight,
            int packedOverlay,
            float red, float green, float blue, float alpha) {
        if (suppressArmorPass) {
            return;
        }
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public CowboyHatModel(ModelPart root) {
        super(root);
        f_102809_.f_104207_ = false;
        f_102810_.f_104207_ = false;
        f_102812_.f_104207_ = false;
        f_102811_.f_104207_ = false;
        f_102814_.f_104207_ = false;
        f_102813_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // HumanoidModel's constructor looks up all seven standard parts, so these empty ones are
        // required.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Only the head carries geometry; hat, body, arms and legs are hidden.
        CubeDeformation hatInf = new CubeDeformation(INFLATE, 0.0f, INFLATE);
        // Flat quads take no inflate.
        CubeDeformation flatQuad = CubeDeformation.f_171458_;
        // -5.1 - (-8.1) = 3 px, so the shell bottom lands exactly on the brim plane.
        float shellH = HEM_Y - SHELL_TOP;
        // X/Z inflate 0.5 widens the crown to 9 px, while zero Y inflate keeps the ridges flush on
        // top. The ridges at x -4..-1 and 1..4 become -4.5..-0.5 and 0.5..4.5, leaving a 1 px
        // centre gap. On the 64×64 atlas, the brim uses u 0..56, v 0..14 and the side strips u
        // 0..30, v 14..28. The crown uses v 28..39, and the ridges use v 14..23 and 23..32 from u
        // 30. Both strips share (0,14), so they show the same texture. 1.5708 rad is 90°.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 28)
                .m_171488_(-4.0f, SHELL_TOP, -4.0f,
                        8.0f, shellH, 8.0f, hatInf)
                .m_171514_(30, 14)
                .m_171488_(-4.0f, RIDGE_Y, -4.0f,
                        3.0f, 1.0f, 8.0f, hatInf)
                .m_171514_(32, 23)
                .m_171488_(1.0f, RIDGE_Y, -4.0f,
                        3.0f, 1.0f, 8.0f, hatInf)
                // Brim: flat 14x14 plane at the hem
                .m_171514_(0, 0)
                .m_171488_(-7.0f, HEM_Y, -7.0f,
                        14.0f, 0.0f, 14.0f, flatQuad),
                PartPose.f_171404_);
        // Brim sides: two flat strips rotated 90° around Z so they stand at x = ±7
        head.m_171599_("brim_sides", CubeListBuilder.m_171558_()
                        .m_171514_(0, 14)
                        .m_171488_(-0.75f, 7.0f, -7.0f, 1.0f, 0.0f, 14.0f, flatQuad)
                        .m_171514_(0, 14)
                        .m_171488_(-0.75f, -7.0f, -7.0f, 1.0f, 0.0f, 14.0f, flatQuad),
                PartPose.m_171423_(0.0f, SIDE_Y, 0.0f, 0.0f, 0.0f, 1.5708f));
        // The lowest UV block is the crown, ending at v 39, so everything fits the 64×64 atlas.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
