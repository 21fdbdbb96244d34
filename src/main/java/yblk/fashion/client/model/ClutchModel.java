/*
 * Builds a clutch bag layer worn at the front of the torso. createBodyLayer makes a 32×32 mesh in
 * which only the body part has geometry: an inflated torso box carrying a pouch and a flap. The
 * constructor wraps a root baked from that mesh and sets a flag on the other inherited parts.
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
 * Clutch bag model on the lower torso.
 * An inflated body cuboid carries a pouch and a flap, both rotated slightly around Z.
 */
public class ClutchModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "clutch"), "main");

    /** Inflate of the body shell. */
    public static final float INFLATE = 0.35f;
    /** Inflate of the pouch cube. */
    private static final float POUCH_INFLATE = 0.28f;

    public ClutchModel(ModelPart root) {
        // super looks up head, hat, body, arms and legs by name in root, so root must come from a
        // layer that defines all of them, as createBodyLayer does.
        super(root);
        // Six parts get f_104207_ set to false; f_102810_ alone keeps its value.
        f_102808_.f_104207_ = false;
        f_102809_.f_104207_ = false;
        f_102812_.f_104207_ = false;
        f_102811_.f_104207_ = false;
        f_102814_.f_104207_ = false;
        f_102813_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Placeholders with no cubes still have to exist, because the HumanoidModel constructor
        // fetches each part by name and fails if one is missing.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Each face moves out by the inflate, so the 8×12×4 body spans x -4.35..4.35, y
        // -0.35..12.35 and z -2.35..2.35.
        CubeDeformation body = new CubeDeformation(INFLATE);
        CubeDeformation pouch = new CubeDeformation(POUCH_INFLATE);

        // A box takes 2·(width+depth) UV columns and depth+height rows. The body at (0,0) uses
        // rows 0..16, the 5×3×2 pouch at (0,16) rows 16..21 and the 1×1×0 flap at (0,21) row 21,
        // so the three stack down the 32 px atlas without overlapping.
        PartDefinition bodyPart = root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, body),
                PartPose.f_171404_);

        // Pouch, rotated 12.5° around Z
        bodyPart.m_171599_("pouch", CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171488_(-2.0f, -2.0f, -1.0f, 5.0f, 3.0f, 2.0f, pouch),
                PartPose.m_171423_(-1.7f, 8.3f, -3.0f, 0.0f, 0.0f, 0.2182f));

        // Flap, tilted -22.5° around X and 12.5° around Z
        bodyPart.m_171599_("flap", CubeListBuilder.m_171558_()
                        .m_171514_(0, 21)
                        .m_171488_(-0.4894f, 0.0098f, 0.0f, 1.0f, 1.0f, 0.0f, new CubeDeformation(0.08f)),
                PartPose.m_171423_(0.9128f, 7.8438f, -4.0f, -0.3927f, 0.0f, 0.2182f));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
