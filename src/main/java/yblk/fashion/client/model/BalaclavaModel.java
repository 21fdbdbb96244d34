/*
 * Produces two head-only mask layers from one builder. createBodyLayer and createUnderHatLayer
 * both call create, and the only difference is the CubeDeformation given to the single 8x8x8 head
 * box. Each result is meant for its own ModelLayerLocation. The constructor clears f_104207_ on
 * the same six inherited parts for either layer, leaving f_102808_ untouched.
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
 * Балаклава — кубическая маска поверх головы.
 * Этот же класс (с другим LayerDefinition) рендерит вариант под шапкой —
 * отличие только в деформации куба.
 */
public class BalaclavaModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "balaclava"), "main");

    /**
     * Paired with createUnderHatLayer, while LAYER is paired with createBodyLayer. Swapping the
     * pairs would bake the other shell under each name.
     */
    public static final ModelLayerLocation LAYER_UNDER_HAT = new ModelLayerLocation(
            new ResourceLocation("fashion", "balaclava_under_hat"), "main");

    /** Куб чуть больше головы: стенки не в плоскости, а на толщину слоя снаружи. */
    private static final CubeDeformation SHELL = new CubeDeformation(0.5F);

    /** Под шапкой: тоньше по бокам и ужат по высоте. */
    private static final CubeDeformation SHELL_UNDER_HAT = new CubeDeformation(0.28F, -0.15F, 0.28F);

    public BalaclavaModel(ModelPart root) {
        super(root);
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
    }

    public static LayerDefinition createBodyLayer() {
        return create(SHELL);
    }

    public static LayerDefinition createUnderHatLayer() {
        return create(SHELL_UNDER_HAT);
    }

    /**
     * The six empty parts are created because HumanoidModel's constructor looks each one up by
     * name, even though only the head carries a box.
     */
    private static LayerDefinition create(CubeDeformation shell) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Пустые части — рисуется только голова.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // With SHELL, the box grows 0.5 per side to 9x9x9. With SHELL_UNDER_HAT, it becomes 8.56
        // wide and deep but only 7.7 tall, losing 0.15 at both top and bottom.
        root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, shell),
                PartPose.f_171404_);

        // The UV net of an 8x8x8 box starting at 0,0 is 2*(8+8) = 32 wide and 8+8 = 16 tall, so it
        // fits the 32x32 texture with rows to spare.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }
}
