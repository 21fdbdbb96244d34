/*
 * Defines a humanoid model for a torn shirt with the same box layout and UVs as TShirtModel but
 * larger inflates: 0.12 on the torso and 0.07 on the sleeves. createWide and createSlim both route
 * through create, whose slim flag picks the sleeve width, pivot height and sleeve UVs. The
 * constructor turns f_104207_ off on four inherited parts; there is no armor-pass flag and no
 * m_7695_ override.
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
 * Torn / damaged T-shirt. Same geometry as [TShirtModel] at a larger [TShirtTearModel.INFLATE].
 */
public class TShirtTearModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER_WIDE =
            new ModelLayerLocation(new ResourceLocation("fashion", "tshirt_tear_wide"), "main");
    public static final ModelLayerLocation LAYER_SLIM =
            new ModelLayerLocation(new ResourceLocation("fashion", "tshirt_tear_slim"), "main");

    /** Body shell inflate. */
    public static final float INFLATE = 0.12f;

    /**
     * The four parts switched off here exist because create declares them with no cubes.
     */
    public TShirtTearModel(ModelPart root) {
        super(root);
        f_102808_.f_104207_ = false;
        f_102809_.f_104207_ = false;
        f_102814_.f_104207_ = false;
        f_102813_.f_104207_ = false;
    }

    public static LayerDefinition createWide() {
        return create(false);
    }

    public static LayerDefinition createSlim() {
        return create(true);
    }

    /**
     * Produces a new mesh per call; the two public factories only fix the slim flag.
     */
    private static LayerDefinition create(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // 0.12 takes the torso from x -4 to 4 out to -4.12 to 4.12. The sleeve inflate 0.07 is a
        // literal rather than a named constant, and it puts a sleeve's inner face at x ±3.93.
        CubeDeformation d = new CubeDeformation(INFLATE);
        CubeDeformation armD = new CubeDeformation(0.07f);

        root.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, d),
                PartPose.f_171404_);
        // Slim sleeves are 3 wide and pivot at y 2.5, so the right one spans x -7 to -4 and y 0.5
        // to 4.5 in model space.
        if (slim) {
            root.m_171599_(
                    "right_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, 24)
                            .m_171488_(-2.0f, -2.0f, -2.0f, 3.0f, 4.0f, 4.0f, armD),
                    PartPose.m_171419_(-5.0f, 2.5f, 0.0f));
            root.m_171599_(
                    "left_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(18, 24)
                            .m_171488_(-1.0f, -2.0f, -2.0f, 3.0f, 4.0f, 4.0f, armD),
                    PartPose.m_171419_(5.0f, 2.5f, 0.0f));
        } else {
            // Wide sleeves are 4 wide and pivot at y 2, giving x -8 to -4 and y 0 to 4 for the
            // right sleeve.
            root.m_171599_(
                    "right_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, 16)
                            .m_171488_(-3.0f, -2.0f, -2.0f, 4.0f, 4.0f, 4.0f, armD),
                    PartPose.m_171419_(-5.0f, 2.0f, 0.0f));
            root.m_171599_(
                    "left_arm",
                    CubeListBuilder.m_171558_()
                            .m_171514_(16, 16)
                            .m_171488_(-1.0f, -2.0f, -2.0f, 4.0f, 4.0f, 4.0f, armD),
                    PartPose.m_171419_(5.0f, 2.0f, 0.0f));
        }

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
