/*
 * Builds head-only outer hat panels: a front panel and two side panels that hang from a chosen top
 * edge down to y = -1.5. Each of the three public factories passes a top edge and a brim flag to
 * the private create, which builds the mesh. The constructor then hides every part except the
 * head, so only those panels render. The texture row moves with the top edge, so a panel that
 * starts lower samples lower on the 64×64 sheet.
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
 * 帽子の外側に重ねる頭専用モデル。
 *
 * <p>前面と左右の 3 枚のパネルだけを頭パーツに持ち、上端 <em>faceY</em> から y = −1.5 まで伸ばす。
 * 頭以外のパーツはすべて空で、コンストラクタで非表示にする。</p>
 */
public class HatOuterModel<T extends LivingEntity> extends HumanoidModel<T> {

    /** 標準外部モデル */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("fashion", "hat_outer"), "main");

    /** ワイドブリム外部モデル */
    public static final ModelLayerLocation LAYER_COWBOY = new ModelLayerLocation(
            new ResourceLocation("fashion", "hat_outer_cowboy"), "main");

    /** 麦藁帽子外部モデル */
    public static final ModelLayerLocation LAYER_STRAW = new ModelLayerLocation(
            new ResourceLocation("fashion", "hat_outer_straw"), "main");

    /** パネルの厚み方向の膨らみ */
    private static final float GROW = 0.5F;

    /** 頭頂の y 座標 */
    private static final float HEAD_TOP_Y = -8.0F;

    /** パネル下端の y 座標 */
    private static final float FACE_BOTTOM_Y = -1.5F;

    /** 頭の半幅 4 に帽子レイヤーの 0.5 を足した位置。側面パネルはここに置く。 */
    private static final float HEAD_ANCHOR = 4.5F;

    /**
     * Takes the part tree baked from one of the create layers. The parent constructor needs every
     * humanoid part to be present, which is why create adds empty ones even though they are hidden
     * here.
     */
    public HatOuterModel(ModelPart root) {
        super(root);
        // only the head part is drawn
        this.f_102809_.f_104207_ = false;
        this.f_102810_.f_104207_ = false;
        this.f_102812_.f_104207_ = false;
        this.f_102811_.f_104207_ = false;
        this.f_102814_.f_104207_ = false;
        this.f_102813_.f_104207_ = false;
    }

    /**
     * The standard panels take their top edge from HatModel.HEM_Y and grow vertically as well as
     * sideways.
     */
    public static LayerDefinition create() {
        return create(HatModel.HEM_Y, false);
    }

    public static LayerDefinition createForCowboy() {
        // パネル上端をわずかに上げる
        return create(CowboyHatModel.OUTER_FACE_Y, true);
    }

    public static LayerDefinition createForStraw() {
        return create(StrawHatModel.OUTER_FACE_Y, true);
    }

    /**
     * faceY must lie above -1.5 (be more negative than it); otherwise faceH is zero or negative.
     * When wideBrim is true, the vertical growth is dropped, so the panel edges stay exactly at
     * faceY and -1.5.
     */
    private static LayerDefinition create(float faceY, boolean wideBrim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // HumanoidModel が要求する空パーツ。コンストラクタで非表示にする。
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // wide brims keep the panels from growing vertically
        CubeDeformation frontGrow = wideBrim ? new CubeDeformation(GROW, 0.0F, 0.0F)
                : new CubeDeformation(GROW, GROW, 0.0F);
        CubeDeformation sideGrow = wideBrim ? new CubeDeformation(0.0F, 0.0F, GROW)
                : new CubeDeformation(0.0F, GROW, GROW);
        // Texture V moves down by the whole-pixel distance of faceY below the head top.
        float faceH = FACE_BOTTOM_Y - faceY;
        // Worked example for faceY = -4.6: faceH = -1.5 + 4.6 = 3.1, uvSkip = round(3.4) = 3,
        // textureV = 11, and the side panels start at V 7.
        int uvSkip = Math.round(faceY - HEAD_TOP_Y);
        int textureV = 8 + uvSkip;
        // side panels sit flat on ±HEAD_ANCHOR
        float edge = HEAD_ANCHOR;
        // The front panel sits at z = -4.5 and, grown 0.5 on x, spans x -4.5..4.5. The side panels
        // sit at x = ±4.5 and, grown 0.5 on z, span z -4.5..0.5, so all three meet at the front
        // corners. The side origins are 4 rows higher because a box's side faces begin one depth
        // (4) below its texture origin, which puts them on the same row as the front face.
        root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        // front panel
                        .m_171514_(40, textureV).m_171488_(-4.0F, faceY, -edge, 8.0F, faceH, 0.0F, frontGrow)
                        // right side panel
                        .m_171514_(36, textureV - 4).m_171488_(-edge, faceY, -4.0F, 0.0F, faceH, 4.0F, sideGrow)
                        // left side panel
                        .m_171514_(44, textureV - 4).m_171488_(edge, faceY, -4.0F, 0.0F, faceH, 4.0F, sideGrow),
                PartPose.f_171404_);

        // The sheet is 64×64, so textureV plus the panel height has to stay inside 64 rows.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
