/*
 * Builds and draws a humanoid model in which only the two leg parts carry geometry. Each leg gets
 * an inflated 4x8x4 box plus ten thin strips, hung from points on the leg's sides and tilted.
 * createBodyLayer builds the mesh, and the constructor receives a root baked from it. The base
 * class picks the humanoid parts out of that root by name, and the constructor then clears the
 * visible flag on five inherited parts. A flag set by the caller lets the whole draw call be
 * skipped without changing part visibility.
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

/**
 * Ghillie pants model: inflated 4x8x4 legs plus ten thin strips on each leg
 * (right leg rl34-rl43, left leg ll49-ll58).
 *
 * Each strip is 0.12 wide, 5 tall and 4 deep. The texture is 128x128.
 */
public class GhilliePantsModel<T extends LivingEntity> extends HumanoidModel<T> {

    /**
     * Key for this model's layer; the mesh from createBodyLayer and the baked root handed to the
     * constructor are expected to be tied to this same key.
     */
    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(new ResourceLocation("fashion", "ghillie_pants"), "main");

    /** Leg box inflate. */
    public static final float INFLATE = 0.18F;
    /** Leg box height. */
    public static final float LEG_HEIGHT = 8.0F;

    /**
     * Strip thickness along its local x axis; every strip box is STRIP_W by 5 by 4, so each strip
     * is a flat card.
     */
    private static final float STRIP_W = 0.12F;

    /**
     * Only callers set this and only m_7695_ reads it; it stays set across frames until the caller
     * clears it.
     */
    private boolean suppressArmorPass;

    public GhilliePantsModel(ModelPart root) {
        // The base constructor looks each humanoid part up in root by name, so root must come from
        // a mesh shaped like createBodyLayer's. The lines after it clear the same visible flag
        // that HatModel's setKnobVisible toggles.
        super(root);
        // Only legs render.
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_  = false;
        this.f_102812_.f_104207_  = false;
        this.f_102811_.f_104207_ = false;
    }

    public void setSuppressArmorPass(boolean suppress) { this.suppressArmorPass = suppress; }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vc,
                        int light, int overlay, float red, float green, float blue, float alpha) {
        // While the flag is set the legs and strips draw nothing for this call; part visibility is
        // untouched, so clearing the flag brings drawing back at once.
        if (this.suppressArmorPass) return;
        super.m_7695_(pose, vc, light, overlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Every humanoid part name must exist for the base constructor's lookups; these five get
        // no cubes and a zero pose, so they add no geometry even if made visible.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("body",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Shared by both leg boxes: 0.18 grows each face, so a leg spans -2.18 to 2.18 in x and z
        // and -0.18 to 8.18 in y around its pivot.
        CubeDeformation inflate = new CubeDeformation(INFLATE);

        // --- right leg ------------------------------------------------------------------------
        PartDefinition right = root.m_171599_("right_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(32, 36).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, LEG_HEIGHT, 4.0F, inflate),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // Each call hangs a strip from pivot (x, y, z) in the right leg's space and turns it by
        // rx, ry, rz radians about that pivot. Rows start at y 0 or 4 and are 5 tall, so they
        // overlap from 4 to 5, and the lower row reaches y 9, past the leg box's 8.18 bottom.
        addStrip(right, "rl34", 23, 52, -2.1F,  4.0F,         2.0F,  0.1719F,  0.7703F,  0.2444F);
        addStrip(right, "rl35", 23, 52, -2.1F,  0.0F,         2.0F,  0.1719F,  0.7703F,  0.2444F);
        addStrip(right, "rl36", 23, 52, -2.1F,  4.0F,        -2.0F, -0.1719F, -0.7703F,  0.2444F);
        addStrip(right, "rl37", 23, 52, -2.1F,  0.0F,        -2.0F, -0.1719F, -0.7703F,  0.2444F);
        // 1.5708 is a quarter turn. These four strips pivot at x -0.1 on the z -2 or z 2 edge,
        // with rx and rz changing sign between the two edges.
        addStrip(right, "rl38",  0, 52, -0.1F,  0.0F,        -2.0F, -1.5708F, -1.3963F,  1.5708F);
        // Only a z turn of 0.1745 radians, about ten degrees; the matching left-leg strips use
        // -0.1745 to tilt the other way.
        addStrip(right, "rl39",  0, 52, -2.1F,  0.0F,         0.0F,  0.0F,     0.0F,      0.1745F);
        addStrip(right, "rl40",  0, 52, -2.1F,  4.0F,         0.0F,  0.0F,     0.0F,      0.1745F);
        addStrip(right, "rl41",  0, 52, -0.1F,  0.0F,         2.0F,  1.5708F, -1.3963F, -1.5708F);
        addStrip(right, "rl42",  0, 52, -0.1F,  4.0F,         2.0F,  1.5708F, -1.3963F, -1.5708F);
        addStrip(right, "rl43",  0, 52, -0.1F,  4.0F,        -2.0F, -1.5708F, -1.3963F,  1.5708F);

        // --- left leg -------------------------------------------------------------------------
        PartDefinition left = root.m_171599_("left_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(48, 36).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, LEG_HEIGHT, 4.0F, inflate),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Left strips repeat the right ones with pivots at x 2.1 and 0.1 instead of -2.1 and -0.1.
        // The outer strips get a new angle set and the two centred strips flip the sign of their z
        // turn, while the texture offsets stay the same.
        addStrip(left, "ll49", 23, 52,  2.1F,  4.0F,  2.0F,  2.9697F,  0.7703F,  2.8972F);
        addStrip(left, "ll50", 23, 52,  2.1F,  4.0F, -2.0F, -2.9697F, -0.7703F,  2.8972F);
        addStrip(left, "ll51", 23, 52,  2.1F,  0.0F, -2.0F, -2.9697F, -0.7703F,  2.8972F);
        addStrip(left, "ll52", 23, 52,  2.1F,  0.0F,  2.0F,  2.9697F,  0.7703F,  2.8972F);
        addStrip(left, "ll53",  0, 52,  0.1F,  0.0F, -2.0F, -1.5708F, -1.3963F,  1.5708F);
        addStrip(left, "ll54",  0, 52,  2.1F,  0.0F,  0.0F,  0.0F,     0.0F,     -0.1745F);
        addStrip(left, "ll55",  0, 52,  2.1F,  4.0F,  0.0F,  0.0F,     0.0F,     -0.1745F);
        addStrip(left, "ll56",  0, 52,  0.1F,  0.0F,  2.0F,  1.5708F, -1.3963F, -1.5708F);
        addStrip(left, "ll57",  0, 52,  0.1F,  4.0F,  2.0F,  1.5708F, -1.3963F, -1.5708F);
        addStrip(left, "ll58",  0, 52,  0.1F,  4.0F, -2.0F, -1.5708F, -1.3963F,  1.5708F);

        // UV offsets are scaled by these 128 by 128 sizes. A 4x8x4 box takes 16 by 12 texels, so
        // the legs fill u 32 to 48 and 48 to 64 over v 36 to 48. A strip takes about 8.24 by 9
        // texels from v 52.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    private static void addStrip(PartDefinition limb, String name,
                                 int texU, int texV,
                                 float x, float y, float z,
                                 float rx, float ry, float rz) {
        // Box runs from the pivot 0.12 along local x, 5 along local y, and from -2 to 2 in z, with
        // no inflate. Before rotation, a strip pivoted at z 2 therefore covers z 0 to 4.
        limb.m_171599_(name,
            CubeListBuilder.m_171558_()
                .m_171514_(texU, texV)
                .m_171488_(0.0F, 0.0F, -2.0F, STRIP_W, 5.0F, 4.0F, CubeDeformation.f_171458_),
            PartPose.m_171423_(x, y, z, rx, ry, rz));
    }
}
