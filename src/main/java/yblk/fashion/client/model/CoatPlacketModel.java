package yblk.fashion.client.model;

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
 * Front button placket as one vertical quad along the midline (-Z), full torso height.
 * North-face only: UV span {@value #PLACKET_W}×12 on the atlas (canvas 64×64).
 */
public class CoatPlacketModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("fashion", "coat_placket"), "main");

    /**
     * Places the quad 0.02 px in front of the coat torso's front face, which CoatModel.INFLATE
     * puts at z -2.15, so the placket is neither hidden in the coat nor coincides with it.
     */
    private static final float Z = -2.17f;
    /** Placket width in px. */
    private static final float PLACKET_W = 2.0f;
    /** Placket swatch position on the atlas. */
    private static final int UV_U = 23;
    /**
     * With zero depth, the north face's UV starts at (UV_U, UV_V) itself. A 2×12 face then reads u
     * 23..25, v 36..48.
     */
    private static final int UV_V = 36;

    public CoatPlacketModel(ModelPart root) {
        super(root);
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
        // HumanoidModel's constructor looks up all seven standard parts, so these empty ones are
        // required.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Only NORTH is built, because a zero-depth box would otherwise put a second face on the
        // same plane. x -1 centres the 2 px width on the midline, so changing PLACKET_W alone
        // breaks the centring.
        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(UV_U, UV_V)
                        .m_271786_(-1.0f, 0.0f, Z, PLACKET_W, 12.0f, 0.0f, Set.of(Direction.NORTH)),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
