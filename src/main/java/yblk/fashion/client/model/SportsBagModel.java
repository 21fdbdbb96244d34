/*
 * Defines a humanoid model that draws an inflated torso shell with a bag hanging from it.
 * createBodyLayer puts cubes only on the body part and on its bag child, leaving the other six
 * humanoid parts empty, and the constructor turns f_104207_ off on six inherited parts. The model
 * keeps no state and does not override m_7695_.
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
 * Sports bag: an inflated body shell with a tilted bag attached as a child of the body.
 * All other parts are hidden.
 */
public class SportsBagModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "sports_bag"), "main");

    /** Body shell inflate. */
    public static final float INFLATE = 0.35f;
    /**
     * Used for all three bag boxes; smaller than the shell's INFLATE of 0.35.
     */
    private static final float BAG_INFLATE = 0.28f;

    public SportsBagModel(ModelPart root) {
        super(root);
        // The six parts switched off here exist in root because createBodyLayer declares them with
        // no cubes.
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

        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The shell box runs x -4 to 4, y 0 to 12, z -2 to 2; with 0.35 it becomes -4.35 to 4.35,
        // -0.35 to 12.35 and -2.35 to 2.35.
        CubeDeformation shell = new CubeDeformation(INFLATE);
        CubeDeformation bag = new CubeDeformation(BAG_INFLATE);

        // Kept as a variable because the bag is added beneath it. Relative to the bag pivot the
        // pouch runs y -3 to 7, and the two slabs at y -4 to -3 and 7 to 8 cap its ends. With the
        // pivot at z 3 the pouch spans z 2 to 6 in body space, so its front sits inside the
        // shell's back face at 2.35.
        PartDefinition body = root.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(8, 16)
                        .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, shell),
                PartPose.f_171404_);

        // Bag: bottom and top slabs plus the main pouch, tilted together by the child pose.
        body.m_171599_(
                "bag",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 17)
                        .m_171488_(-3.0f, 7.0f, 0.0f, 3.0f, 1.0f, 2.0f, bag)
                        .m_171514_(0, 14)
                        .m_171488_(-3.0f, -4.0f, 0.0f, 3.0f, 1.0f, 2.0f, bag)
                        .m_171514_(0, 0)
                        .m_171488_(-3.0f, -3.0f, -1.0f, 4.0f, 10.0f, 4.0f, bag),
                // Tilt -0.6981 rad (-40 deg) in the Z axis.
                PartPose.m_171423_(-0.7f, 3.8f, 3.0f, 0.0f, 0.0f, -0.6981f));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
