package yblk.fashion.client.model;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Wrist trim model for sleeves: a 2 px band at the sleeve hem.
 * The bands are built without a bottom face.
 */
public class CoatWristModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_wrist_wide"), "main");
    public static final ModelLayerLocation LAYER_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_wrist_slim"), "main");

    /** CoatModel's SLEEVE_END_Y, so the band starts where the sleeve ends and runs to y 10. */
    private static final float WRIST_Y = CoatModel.SLEEVE_END_Y;
    private static final float WRIST_H = 2.0f;

    /** UV rows skipped so the texture starts at the wrist. */
    private static final int UV_SKIP = Math.round(CoatModel.SLEEVE_HEIGHT);

    /**
     * DOWN is left out so the hem stays open underneath.
     */
    private static final Set<Direction> WRIST_FACES = EnumSet.of(
            Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST);

    public CoatWristModel(ModelPart root) {
        super(root);
        f_102809_.f_104207_ = false;
        f_102808_.f_104207_ = false;
        f_102810_.f_104207_ = false;
        f_102813_.f_104207_ = false;
        f_102814_.f_104207_ = false;
    }

    public static LayerDefinition createWide() {
        return create(false);
    }

    public static LayerDefinition createSlim() {
        return create(true);
    }

    private static LayerDefinition create(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // HumanoidModel's constructor looks up all seven standard parts, so these empty ones are
        // required.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // UV_SKIP is 10, so the right band reads from (40,42) and the left from (48,58). Box UV
        // height is depth 4 + WRIST_H 2 = 6, giving v 42..48 and 58..64. The left band ends at the
        // atlas bottom, so a taller WRIST_H would run past it.
        // Pivots and x extents repeat CoatModel's sleeves for each arm style, so the band lines up
        // under its sleeve. Change both classes together.
        if (slim) {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                            .m_171514_(40, 32 + UV_SKIP)
                            .m_271786_(-2f, WRIST_Y, -2f, 3f, WRIST_H, 4f, WRIST_FACES),
                    PartPose.m_171419_(-5.0f, 2.5f, 0.0f));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                            .m_171514_(48, 48 + UV_SKIP)
                            .m_271786_(-1f, WRIST_Y, -2f, 3f, WRIST_H, 4f, WRIST_FACES),
                    PartPose.m_171419_(5.0f, 2.5f, 0.0f));
        } else {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                            .m_171514_(40, 32 + UV_SKIP)
                            .m_271786_(-3f, WRIST_Y, -2f, 4f, WRIST_H, 4f, WRIST_FACES),
                    PartPose.m_171419_(-5.0f, 2.0f, 0.0f));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                            .m_171514_(48, 48 + UV_SKIP)
                            .m_271786_(-1f, WRIST_Y, -2f, 4f, WRIST_H, 4f, WRIST_FACES),
                    PartPose.m_171419_(5.0f, 2.0f, 0.0f));
        }

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
