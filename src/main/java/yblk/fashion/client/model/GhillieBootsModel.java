/*
 * Builds a humanoid model whose two leg parts each carry a 4x4x4 cube at y 8..12 plus five thin
 * child strips, and whose render call can be switched off. createBodyLayer defines the mesh for
 * LAYER, and the constructor clears f_104207_ on five inherited parts. setSuppressArmorPass sets a
 * per-instance flag that m_7695_ checks before delegating to HumanoidModel.
 */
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

public class GhillieBootsModel<T extends LivingEntity> extends HumanoidModel<T>
{
    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(new ResourceLocation("fashion", "ghillie_boots"), "main");

    public static final float INFLATE   = 0.2F;

    public static final float BOOT_TOP_Y = 8F;
    public static final float BOOT_HEIGHT   = 4F;

    private static final float STRIP_W   = 0.12F;

    /**
     * Starts false, so a new instance renders normally. The value persists across calls until
     * setSuppressArmorPass is called again.
     */
    private boolean suppressArmorPass;

    public GhillieBootsModel(ModelPart root)
    {
        super(root);
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        // f_102813_ and f_102814_ are not cleared and keep the superclass value.
        this.f_102811_.f_104207_ = false;
    }

    public void setSuppressArmorPass(boolean suppressArmorPass) { this.suppressArmorPass = suppressArmorPass; }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha)
    {
        // While the flag is set, nothing reaches super, so buffer gets no vertices from this model
        // on this call, whatever the light and colour arguments.
        if (suppressArmorPass) return;
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // These five names get empty cube lists so the part lookup in HumanoidModel's constructor
        // still succeeds.
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Both boot cubes span y 8..12 in leg space, plus 0.2 on every face.
        CubeDeformation d = new CubeDeformation(INFLATE);

        // The two legs differ only in pivot x (-1.9 versus 1.9) and offset (32, 36 versus 48, 36).
        PartDefinition right = root.m_171599_("right_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(32, 36).m_171488_(-2F, BOOT_TOP_Y, -2F, 4F, BOOT_HEIGHT, 4F, d),
            PartPose.m_171419_(-1.9F, 12F, 0F));
        // Right strips sit at x -2.1 or -0.1, y 8. Each left strip mirrors one of them with x
        // negated and some angle signs flipped, as rf32's 0.1745 against lf47's -0.1745.
        addStrip(right, "rf29", 23, 52, -2.1F, 8F, 2F, 0.1719F, 0.7703F, 0.2444F);
        addStrip(right, "rf30", 23, 52, -2.1F, 8F, -2F, -0.1719F, -0.7703F, 0.2444F);
        addStrip(right, "rf31", 0, 52, -0.1F, 8F, 2F, 1.5708F, -1.3963F, -1.5708F);
        addStrip(right, "rf32", 0, 52, -2.1F, 8F, 0F, 0F, 0F, 0.1745F);
        addStrip(right, "rf33", 0, 52, -0.1F, 8F, -2F, -1.5708F, -1.3963F, 1.5708F);

        PartDefinition left = root.m_171599_("left_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(48, 36).m_171488_(-2F, BOOT_TOP_Y, -2F, 4F, BOOT_HEIGHT, 4F, d),
            PartPose.m_171419_(1.9F, 12F, 0F));
        // Each strip is added under its own leg, so it follows that leg's pivot at (1.9, 12, 0)
        // here and (-1.9, 12, 0) for the right set.
        addStrip(left, "lf44", 23, 52, 2.1F, 8F, -2F, -2.9697F, -0.7703F, 2.8972F);
        addStrip(left, "lf45", 23, 52, 2.1F, 8F, 2F, 2.9697F, 0.7703F, 2.8972F);
        addStrip(left, "lf46", 0, 52, 0.1F, 8F, -2F, -1.5708F, -1.3963F, 1.5708F);
        addStrip(left, "lf47", 0, 52, 2.1F, 8F, 0F, 0F, 0F, -0.1745F);
        addStrip(left, "lf48", 0, 52, 0.1F, 8F, 2F, 1.5708F, -1.3963F, -1.5708F);

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    // Adds a thin, rotated strip hanging from the boot as a child of the leg
    private static void addStrip(PartDefinition leg, String name,
                                  int u, int v,
                                  float px, float py, float pz,
                                  float rx, float ry, float rz)
    {
        // Each strip is 0.12 wide, 5 tall and 4 deep, centred on z with no growth. Before
        // rotation, a strip pivoted at y 8 reaches y 13, one unit past the boot cube's 12.
        leg.m_171599_(name,
            CubeListBuilder.m_171558_()
                .m_171514_(u, v)
                .m_171488_(0F, 0F, -2F, STRIP_W, 5F, 4F, CubeDeformation.f_171458_),
            PartPose.m_171423_(px, py, pz, rx, ry, rz));
    }
}
