/*
 * Builds a frayed jacket with the same parts, boxes and texture offsets as JacketModel, but with
 * every inflation 0.06 larger, so its surfaces lie just outside the plain jacket's. Four layers
 * cover slim or wide arms and an open or closed hood. There is no over-hat variant and no
 * suppression flag, so the inherited draw path always runs.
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

/** ほつれた外套の模型。外套より少し大きく膨張させる。 */
public class JacketTearModel<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_CLOSED_WIDE = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_tear_closed_wide"), "main");
    public static final ModelLayerLocation LAYER_CLOSED_SLIM = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_tear_closed_slim"), "main");
    public static final ModelLayerLocation LAYER_OPEN_WIDE = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_tear_open_wide"), "main");
    public static final ModelLayerLocation LAYER_OPEN_SLIM = new ModelLayerLocation(new ResourceLocation("fashion", "jacket_tear_open_slim"), "main");
    /**
     * Compared with JacketModel (0.11, 0.05 and 0.62), the 8-wide torso here becomes 8.34 across
     * instead of 8.22.
     */
    public static final float INFLATE = 0.17F;
    private static final float ARM_INFLATE = 0.11F;
    private static final float HOOD_INFLATE = 0.68F;

    public JacketTearModel(ModelPart root) {
        super(root);
        // Hides the same three inherited parts as JacketModel by clearing their f_104207_ flag.
        this.f_102809_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /**
     * Slim is the first argument and an open hood the second; the four factories map one to one
     * onto the four LAYER_ constants.
     */
    public static LayerDefinition createClosedWide() { return create(false, false); }
    public static LayerDefinition createClosedSlim() { return create(true, false); }
    public static LayerDefinition createOpenWide() { return create(false, true); }
    public static LayerDefinition createOpenSlim() { return create(true, true); }

    private static LayerDefinition create(boolean slim, boolean hoodOpen) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        CubeDeformation d = new CubeDeformation(INFLATE);
        CubeDeformation arm = new CubeDeformation(ARM_INFLATE);
        // The hood inflation is fixed at 0.68, so nothing here enlarges the hood for a hat.
        CubeDeformation hood = new CubeDeformation(HOOD_INFLATE);
        // Box shapes and texture offsets repeat JacketModel exactly, so the same 64 by 64 texture
        // layout applies to both models. Changing one without the other makes them differ.
        if (hoodOpen) {
            root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(4, 4).m_171488_(-4F, -8F, 0F, 8F, 8F, 4F, hood), PartPose.f_171404_);
        } else {
            root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-4F, -3F, 0F, 8F, 3F, 4F, hood), PartPose.f_171404_);
        }
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4F, 0F, -2F, 8F, 12F, 4F, d), PartPose.f_171404_);
        // Slim arms are 3 wide and pivot at y 2.5; wide arms are 4 wide and pivot at y 2, as in
        // the plain jacket.
        if (slim) {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(24, 49).m_171488_(-2F, -2F, -2F, 3F, 11F, 4F, arm), PartPose.m_171419_(-5F, 2.5F, 0F));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1F, -2F, -2F, 3F, 11F, 4F, arm), PartPose.m_171419_(5F, 2.5F, 0F));
        } else {
            root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3F, -2F, -2F, 4F, 11F, 4F, arm), PartPose.m_171419_(-5F, 2F, 0F));
            root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-1F, -2F, -2F, 4F, 11F, 4F, arm), PartPose.m_171419_(5F, 2F, 0F));
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
