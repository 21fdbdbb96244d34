/*
 * Builds and draws the upper-body ghillie model: an inflated torso box with two rows of tilted
 * plates on its front and back, and inflated arm boxes each hung with ten thin strips. create
 * builds the mesh for either arm width, and createWide and createSlim expose the two. addFringe
 * places the torso plates, while addRightArmFringe and addLeftArmFringe place the arm strips
 * through addStrip. The constructor clears the visible flag on four inherited parts, and the draw
 * override skips everything while the flag set by the caller is on.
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
 * Ghillie top. An inflated body box with four fringe plates ("fringe") on the front and back,
 * and inflated arm boxes (wide or slim) with ten thin strips on each arm.
 *
 * The body is inflated by 0.2, the arms by 0.18.
 */
public class GhillieTopModel<T extends LivingEntity> extends HumanoidModel<T> {

    /**
     * One key per arm width; a root baked from createWide or createSlim is expected to reach the
     * constructor through the matching key.
     */
    public static final ModelLayerLocation LAYER_WIDE =
        new ModelLayerLocation(new ResourceLocation("fashion", "ghillie_top_wide"), "main");
    public static final ModelLayerLocation LAYER_SLIM =
        new ModelLayerLocation(new ResourceLocation("fashion", "ghillie_top_slim"), "main");

    /** Torso box inflate. */
    public static final float INFLATE = 0.2F;
    /** Arm box inflate. */
    public static final float ARM_INFLATE = 0.18F;

    /** Thickness of the torso fringe plates and the arm strips. */
    private static final float STRIP_W = 0.12F;
    /** Torso fringe depth. */
    private static final float FRINGE_Z = 0.12F;

    /**
     * Only callers set this and only m_7695_ reads it; it stays set until the caller clears it.
     */
    private boolean suppressArmorPass;

    public GhillieTopModel(ModelPart root) {
        // Wide and slim meshes define the same part names, so a root baked from either works here;
        // this constructor turns off exactly the four fields cleared below.
        super(root);
        this.f_102808_.f_104207_ = false;
        this.f_102809_.f_104207_ = false;
        this.f_102814_.f_104207_  = false;
        this.f_102813_.f_104207_ = false;
    }

    public void setSuppressArmorPass(boolean suppress) { this.suppressArmorPass = suppress; }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer vc,
                        int light, int overlay, float red, float green, float blue, float alpha) {
        // Returning before super draws nothing, torso plates and arm strips included, for as long
        // as the flag stays set.
        if (this.suppressArmorPass) return;
        super.m_7695_(pose, vc, light, overlay, red, green, blue, alpha);
    }

    /**
     * Both go through create. The flag changes only the arm boxes, their pivot height and the
     * right strips' x offset, so the torso is the same in both.
     */
    public static LayerDefinition createWide() { return create(false); }
    public static LayerDefinition createSlim() { return create(true); }

    private static LayerDefinition create(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Empty parts with a zero pose satisfy the base constructor's lookups by name; the head,
        // hat and legs carry no cubes here.
        root.m_171599_("head",      CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat",       CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // The body grows by 0.2, so the 8x12x4 torso spans x -4.2 to 4.2 and z -2.2 to 2.2; the
        // arms grow by 0.18.
        CubeDeformation bodyInflate = new CubeDeformation(INFLATE);
        CubeDeformation armInflate  = new CubeDeformation(ARM_INFLATE);

        // UV (34, 20) with an 8x12x4 box uses 24 by 16 texels, u 34 to 58 and v 20 to 36, ending
        // where the arm regions start at v 36.
        PartDefinition body = root.m_171599_("body",
            CubeListBuilder.m_171558_()
                .m_171514_(34, 20).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, bodyInflate),
            PartPose.f_171404_);

        // --- torso fringe: 4 plates (two on front, two on back), 0.12 deep. ---
        // Back fringes (At +Z)
        addFringe(body, "fringe_b1", 0.0F, 5.0F,  2.0F, 0.1745F, 0.0F, 0.0F);
        // Plates pivot on the torso's back or front edge at z 2 or -2, one row from y 0 and one
        // from y 5. Being 7 tall, the lower row ends at y 12, the torso's bottom, and overlaps the
        // upper row from 5 to 7.
        addFringe(body, "fringe_b0", 0.0F, 0.0F,  2.0F, 0.1745F, 0.0F, 0.0F);
        // Front fringes (At -Z)
        addFringe(body, "fringe_f1", 0.0F, 5.0F, -2.0F, -0.1745F, 0.0F, 0.0F);
        // Front plates use -0.1745 radians where the back ones use 0.1745, so the two sides tilt
        // opposite ways about the x axis.
        addFringe(body, "fringe_f0", 0.0F, 0.0F, -2.0F, -0.1745F, 0.0F, 0.0F);

        // --- arms -----------------------------------------------------------------------------
        if (slim) {
            // Slim right arm is 3 wide, from x -2 to 1, with its pivot at y 2.5, half a unit lower
            // than the wide arm's 2.
            PartDefinition ra = root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(0, 36).m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, armInflate),
                PartPose.m_171419_(-5.0F, 2.5F, 0.0F));
            // The -0.5 nudge shifts every right strip: outer strips pivot at x -3.5 and inner ones
            // at -1.5, instead of -3 and -1.
            addRightArmFringe(ra, -0.5F);

            PartDefinition la = root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(16, 36).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, armInflate),
                PartPose.m_171419_(5.0F, 2.5F, 0.0F));
            // The left fringe takes no nudge, so slim and wide arms both get left strips at x 3
            // and x 1.
            addLeftArmFringe(la);
        } else {
            // Wide right arm is 4 wide, from x -3 to 1. Arms at UV (0, 36) and (16, 36) take 16 by
            // 16 texels each, ending at v 52 where the strip regions begin; slim 3x12x4 arms take
            // 14 by 16.
            PartDefinition ra = root.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(0, 36).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, armInflate),
                PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
            addRightArmFringe(ra, 0.0F);

            PartDefinition la = root.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(16, 36).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, armInflate),
                PartPose.m_171419_(5.0F, 2.0F, 0.0F));
            addLeftArmFringe(la);
        }

        // UVs above assume a 128 by 128 texture; the torso plates at (40, 0) take about 16.24 by
        // 7.12 texels.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    // --- right arm fringe --------------------------------------------------------------------

    private static void addRightArmFringe(PartDefinition arm, float xNudge) {
        // Outer strips pivot two units further out in -x than the inner ones; with xNudge 0 these
        // are x -3 and -1 in the arm's space.
        float xOut = -3.0F + xNudge;
        float xIn  = -1.0F + xNudge;
        // Four tilted strips on the outer side.
        addStrip(arm, "r9",  23, 52, xOut, -2.0F,  2.0F,  0.2324F,  0.7725F,  0.3163F);
        // Outer tilted strips start at y -2 or 2 and are 5 tall, covering y -2 to 7 of an arm box
        // that runs -2 to 10. The back and front pairs use separate angle sets rather than exact
        // negatives.
        addStrip(arm, "r10", 23, 52, xOut,  2.0F,  2.0F,  0.2324F,  0.7725F,  0.3163F);
        addStrip(arm, "r11", 23, 52, xOut, -2.0F, -2.0F, -0.2719F, -0.7329F,  0.4667F);
        addStrip(arm, "r12", 23, 52, xOut,  2.0F, -2.0F, -0.2719F, -0.7329F,  0.4667F);
        // Four strips on the inner side.
        addStrip(arm, "r13",  0, 52, xIn, -2.0F, -2.0F, -1.5708F, -1.3963F,  1.5708F);
        // Same quarter-turn angles as the pants' inner leg strips, with rx and rz changing sign
        // between the z -2 and z 2 edges.
        addStrip(arm, "r14",  0, 52, xIn,  2.0F, -2.0F, -1.5708F, -1.3963F,  1.5708F);
        addStrip(arm, "r15",  0, 52, xIn,  2.0F,  2.0F,  1.5708F, -1.3963F, -1.5708F);
        addStrip(arm, "r16",  0, 52, xIn, -2.0F,  2.0F,  1.5708F, -1.3963F, -1.5708F);
        // Two strips centred on the outer side.
        addStrip(arm, "r17",  0, 52, xOut,  2.0F, 0.0F,  0.0F, 0.0F, 0.1745F);
        // Only a z turn of 0.1745 radians, about ten degrees; the left arm uses -0.1745 to tilt
        // the other way.
        addStrip(arm, "r18",  0, 52, xOut, -2.0F, 0.0F,  0.0F, 0.0F, 0.1745F);
    }

    // --- left arm fringe ---------------------------------------------------------------------

    private static void addLeftArmFringe(PartDefinition arm) {
        // Four tilted strips on the outer side.
        addStrip(arm, "l19", 23, 52, 3.0F, -2.0F,  2.0F,  2.8697F,  0.7329F,  2.6749F);
        // Left outer strips pivot at x 3 and use angle sets near a half turn about x and z, unlike
        // the small angles on the right arm.
        addStrip(arm, "l20", 23, 52, 3.0F,  2.0F,  2.0F,  2.8697F,  0.7329F,  2.6749F);
        addStrip(arm, "l21", 23, 52, 3.0F,  2.0F, -2.0F, -2.9092F, -0.7725F,  2.8253F);
        addStrip(arm, "l22", 23, 52, 3.0F, -2.0F, -2.0F, -2.9092F, -0.7725F,  2.8253F);
        // Four strips on the inner side.
        addStrip(arm, "l23", 0, 52, 1.0F, -2.0F, -2.0F, -1.5708F, -1.3963F,  1.5708F);
        // Inner left strips pivot at x 1 and reuse the right inner strips' angles unchanged.
        addStrip(arm, "l24", 0, 52, 1.0F,  2.0F, -2.0F, -1.5708F, -1.3963F,  1.5708F);
        addStrip(arm, "l25", 0, 52, 1.0F,  2.0F,  2.0F,  1.5708F, -1.3963F, -1.5708F);
        addStrip(arm, "l26", 0, 52, 1.0F, -2.0F,  2.0F,  1.5708F, -1.3963F, -1.5708F);
        // Two strips centred on the outer side.
        addStrip(arm, "l27",  0, 52, 3.0F,  2.0F, 0.0F,  0.0F, 0.0F, -0.1745F);
        addStrip(arm, "l28",  0, 52, 3.0F, -2.0F, 0.0F,  0.0F, 0.0F, -0.1745F);
    }

    // --- helpers -----------------------------------------------------------------------------

    private static void addFringe(PartDefinition parent, String name,
                                  float x, float y, float z,
                                  float rx, float ry, float rz) {
        // 8x7 plate, 0.12 thick, textured at (40, 0).
        parent.m_171599_(name,
            CubeListBuilder.m_171558_()
                .m_171514_(40, 0)
                .m_171488_(-4.0F, 0.0F, 0.0F, 8.0F, 7.0F, STRIP_W, CubeDeformation.f_171458_),
            PartPose.m_171423_(x, y, z, rx, ry, rz));
    }

    /**
     * Same box as the pants' strip helper: from the pivot, 0.12 along x, 5 along y, z from -2 to
     * 2, no inflate. texU and texV choose between the regions at (0, 52) and (23, 52), each about
     * 8.24 by 9 texels.
     */
    private static void addStrip(PartDefinition limb, String name,
                                 int texU, int texV,
                                 float x, float y, float z,
                                 float rx, float ry, float rz) {
        limb.m_171599_(name,
            CubeListBuilder.m_171558_()
                .m_171514_(texU, texV)
                .m_171488_(0.0F, 0.0F, -2.0F, STRIP_W, 5.0F, 4.0F, CubeDeformation.f_171458_),
            PartPose.m_171423_(x, y, z, rx, ry, rz));
    }
}
