/*
 * Draws a tinted tear overlay over damaged clothing on a player, with one pass per worn piece.
 * m_6494_ first runs the first-person and ghillie checks. It then sends the CHEST T-shirt, the
 * outerwear (curios first, else CHEST) and the LEGS pants or shorts to a per-type method. Each of
 * those turns the stack's damage into an alpha, picks a lazily built tear model by garment, slim
 * or wide shape and hood state, switches on the parts it needs, and hands model, texture and alpha
 * to drawTears. The models are cached in fields and reused across frames, so their part flags are
 * set again on every draw.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.client.model.HoodieTearModel;
import yblk.fashion.client.model.JacketTearModel;
import yblk.fashion.client.model.PantsTearModel;
import yblk.fashion.client.model.ShortsTearModel;
import yblk.fashion.client.model.TShirtTearModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;
import yblk.fashion.item.TShirtColor;

/**
 * Renders semi-transparent tear overlays on worn clothing as it takes damage.
 *
 * <p>The overlay alpha grows linearly with the damage value (0.01 per point,
 * capped at 1); below 5 points of damage nothing is drawn.</p>
 */
public class ClothingTearLayer
        extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    // Used when the item has no color
    public static final ResourceLocation FALLBACK_TEAR_TEXTURE =
            new ResourceLocation("fashion", "textures/models/clothing_tear.png");

    /** Alpha added per point of damage (1.0 / 100). */
    public static final float ALPHA_PER_DAMAGE = 0.01f;

    /**
     * Cached tear models, each built on first request by the accessor methods at the end of the
     * class; a null field only means that model has not been needed yet. Wide and slim variants
     * follow the player's model name, and open and closed variants follow the hood state.
     */
    private TShirtTearModel<AbstractClientPlayer> tshirtWide;
    private TShirtTearModel<AbstractClientPlayer> tshirtSlim;
    private HoodieTearModel<AbstractClientPlayer> hoodieClosedWide;
    private HoodieTearModel<AbstractClientPlayer> hoodieClosedSlim;
    private HoodieTearModel<AbstractClientPlayer> hoodieOpenWide;
    private HoodieTearModel<AbstractClientPlayer> hoodieOpenSlim;
    private JacketTearModel<AbstractClientPlayer> jacketClosedWide;
    private JacketTearModel<AbstractClientPlayer> jacketClosedSlim;
    private JacketTearModel<AbstractClientPlayer> jacketOpenWide;
    private JacketTearModel<AbstractClientPlayer> jacketOpenSlim;
    private PantsTearModel<AbstractClientPlayer> pants;
    private ShortsTearModel<AbstractClientPlayer> shorts;

    public ClothingTearLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * The three groups below are checked one after another without an early return between them,
     * so a T-shirt, an outerwear piece and leg wear can all be drawn in one frame.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // These returns skip every overlay at once, before any stack is read.
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;

        // CHEST slot — T-shirt
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // A T-shirt in CHEST gets its own pass even when outerwear is also drawn below, so both
        // overlays can stack.
        if (chest.m_41720_() instanceof ClothingItem clothing
                && clothing.getClothingType() == ClothingType.TSHIRT
                && chest.m_41763_()) {
            renderChestTears(poseStack, buffer, packedLight, player, chest, clothing);
        }

        // Outerwear — rendered curios outerwear first, else outerwear in CHEST
        ItemStack outerwear = CuriosClothing.getRenderedOuterwear(player);
        // The curios outerwear wins only when it passes all three checks. If it fails any of them,
        // the CHEST stack is tried instead, and only if its type reports isOuterwear.
        if (!outerwear.m_41619_() && (outerwear.m_41720_() instanceof ClothingItem outer)
                && outerwear.m_41763_()) {
            renderChestTears(poseStack, buffer, packedLight, player, outerwear, outer);
        } else if (chest.m_41720_() instanceof ClothingItem legacy
                && legacy.getClothingType().isOuterwear()
                && chest.m_41763_()) {
            renderChestTears(poseStack, buffer, packedLight, player, chest, legacy);
        }

        // LEGS slot — pants or shorts
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        // Leg wear of any other clothing type passes this test but matches neither branch below,
        // so nothing is drawn for it.
        if (legs.m_41720_() instanceof ClothingItem legWear && legs.m_41763_()) {
            ClothingType legType = legWear.getClothingType();
            if (legType == ClothingType.PANTS) {
                renderPantsTears(poseStack, buffer, packedLight, player, legs, legWear);
            } else if (legType == ClothingType.SHORTS) {
                renderShortsTears(poseStack, buffer, packedLight, player, legs, legWear);
            }
        }
    }

    // ─── Pants ───────────────────────────────────────────────────────────────

    private void renderPantsTears(PoseStack pose, MultiBufferSource buffer, int light,
                                   AbstractClientPlayer player, ItemStack legs, ClothingItem clothing) {
        // Damage drives opacity: 40 points give 40 × 0.01 = 0.4, and 150 points would give 1.5,
        // which Math.min caps at 1. Stacks under 5 points return before any model is touched.
        int dmg = legs.m_41773_();
        if (dmg < 5) return;
        float alpha = Math.min(1f, dmg * ALPHA_PER_DAMAGE);
        if (alpha < 0.05f) return;

        // m_8009_(false) is called before the two part flags are set to true, because the cached
        // model keeps whatever flags its previous draw left on it. The parent model's m_102872_
        // receives the model before that.
        PantsTearModel<AbstractClientPlayer> m = pantsModel();
        this.m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102814_.f_104207_ = true;
        m.f_102813_.f_104207_ = true;

        drawTears(pose, buffer, light, m, pantsTearTexture(clothing), alpha, /* cull */ true);
    }

    // ─── Shorts ──────────────────────────────────────────────────────────────

    private void renderShortsTears(PoseStack pose, MultiBufferSource buffer, int light,
                                    AbstractClientPlayer player, ItemStack legs, ClothingItem clothing) {
        // Same steps as the pants pass; only the model accessor and the texture helper differ.
        int dmg = legs.m_41773_();
        if (dmg < 5) return;
        float alpha = Math.min(1f, dmg * ALPHA_PER_DAMAGE);
        if (alpha < 0.05f) return;

        ShortsTearModel<AbstractClientPlayer> m = shortsModel();
        this.m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102814_.f_104207_ = true;
        m.f_102813_.f_104207_ = true;

        drawTears(pose, buffer, light, m, shortsTearTexture(clothing), alpha, /* cull */ true);
    }

    // ─── Chest (T-shirt / hoodie / jacket) ───────────────────────────────────

    private void renderChestTears(PoseStack pose, MultiBufferSource buffer, int light,
                                   AbstractClientPlayer player, ItemStack chest, ClothingItem clothing) {
        // Same damage-to-alpha rule as for leg wear. A coat passes this gate and is dropped
        // afterwards by the type check.
        int dmg = chest.m_41773_();
        if (dmg < 5) return;
        float alpha = Math.min(1f, dmg * ALPHA_PER_DAMAGE);
        if (alpha < 0.05f) return;

        // Any model name other than "slim", null included, selects the wide models, since equals
        // is called on the literal.
        boolean slim = "slim".equals(player.m_108564_());
        ClothingType ct = clothing.getClothingType();
        // Coats get no tear overlay
        if (ct == ClothingType.COAT) return;

        // Hooded types split into jackets and everything else, which uses the hoodie models and
        // textures; isHoodOpen on the stack picks the open or closed geometry.
        if (ct.hasHood()) {
            boolean open = ClothingItem.isHoodOpen(chest);
            HumanoidModel<AbstractClientPlayer> m;
            ResourceLocation tearTex;
            if (ct == ClothingType.JACKET) {
                m = jacketModel(slim, open);
                tearTex = jacketTearTexture(clothing);
            } else {
                m = hoodieModel(slim, open);
                tearTex = hoodieTearTexture(clothing);
            }
            // The variable is typed as HumanoidModel so either the jacket or the hoodie model can
            // take this shared path.
            this.m_117386_().m_102872_(m);
            // Torso and arms first
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            m.f_102811_.f_104207_ = true;
            m.f_102812_.f_104207_ = true;

            drawTears(pose, buffer, light, m, tearTex, alpha, /* cull */ true);
            // Then the hood on the head part, drawn without culling
            m.f_102810_.f_104207_ = false;
            m.f_102811_.f_104207_ = false;
            m.f_102812_.f_104207_ = false;
            m.f_102808_.f_104207_ = true;
            drawTears(pose, buffer, light, m, tearTex, alpha, /* cull */ false);
        } else {
            // Every non-coat type without a hood, T-shirts included, lands here and uses the
            // T-shirt model and texture with the torso and arm parts enabled.
            HumanoidModel<AbstractClientPlayer> m = slim ? tshirtSlimModel() : tshirtWideModel();
            ResourceLocation tearTex = tshirtTearTexture(clothing);

            this.m_117386_().m_102872_(m);
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            m.f_102811_.f_104207_ = true;
            m.f_102812_.f_104207_ = true;

            drawTears(pose, buffer, light, m, tearTex, alpha, /* cull */ true);
        }
    }

    // ─── Render helpers ──────────────────────────────────────────────────────

    private static void drawTears(PoseStack pose, MultiBufferSource buffer, int light,
                                   HumanoidModel<AbstractClientPlayer> model,
                                   ResourceLocation tearTex, float alpha, boolean cull) {
        // cull only picks between two render types built from the same texture, and only the hood
        // pass passes false. The tint is white (1, 1, 1), so the texture keeps its own colors and
        // alpha is the only factor that varies.
        RenderType rt = cull
                ? RenderType.m_110470_(tearTex)
                : RenderType.m_110473_(tearTex);
        VertexConsumer vc = buffer.m_6299_(rt);
        model.m_7695_(pose, vc, light, OverlayTexture.f_118083_, 1f, 1f, 1f, alpha);
    }

    /**
     * T-shirts read getTShirtColor while the other four helpers read getColor. In every helper a
     * null color returns FALLBACK_TEAR_TEXTURE, and otherwise a new ResourceLocation under
     * "fashion" is built on each call.
     */
    private static ResourceLocation tshirtTearTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getTShirtColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.tearTexturePath());
        }
        return FALLBACK_TEAR_TEXTURE;
    }

    private static ResourceLocation hoodieTearTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.hoodieTearTexturePath());
        }
        return FALLBACK_TEAR_TEXTURE;
    }

    private static ResourceLocation jacketTearTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.jacketTearTexturePath());
        }
        return FALLBACK_TEAR_TEXTURE;
    }

    private static ResourceLocation pantsTearTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.pantsTearTexturePath());
        }
        return FALLBACK_TEAR_TEXTURE;
    }

    private static ResourceLocation shortsTearTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.shortsTearTexturePath());
        }
        return FALLBACK_TEAR_TEXTURE;
    }

    // ─── Model accessors ─────────────────────────────────────────────────────

    private PantsTearModel<AbstractClientPlayer> pantsModel() {
        // Each accessor builds its model once from the layer named in its model class, looked up
        // through the Minecraft instance, and returns the cached instance on later calls.
        if (pants == null) {
            pants = new PantsTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(PantsTearModel.LAYER));
        }
        return pants;
    }

    private ShortsTearModel<AbstractClientPlayer> shortsModel() {
        if (shorts == null) {
            shorts = new ShortsTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ShortsTearModel.LAYER));
        }
        return shorts;
    }

    private TShirtTearModel<AbstractClientPlayer> tshirtWideModel() {
        if (tshirtWide == null) {
            tshirtWide = new TShirtTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(TShirtTearModel.LAYER_WIDE));
        }
        return tshirtWide;
    }

    private TShirtTearModel<AbstractClientPlayer> tshirtSlimModel() {
        if (tshirtSlim == null) {
            tshirtSlim = new TShirtTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(TShirtTearModel.LAYER_SLIM));
        }
        return tshirtSlim;
    }

    /**
     * Four cached models, one per combination: open and slim give hoodieOpenSlim, open and wide
     * give hoodieOpenWide, closed and slim give hoodieClosedSlim, and closed and wide give
     * hoodieClosedWide.
     */
    private HoodieTearModel<AbstractClientPlayer> hoodieModel(boolean slim, boolean open) {
        if (open) {
            if (slim) {
                if (hoodieOpenSlim == null) hoodieOpenSlim = new HoodieTearModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(HoodieTearModel.LAYER_OPEN_SLIM));
                return hoodieOpenSlim;
            }
            if (hoodieOpenWide == null) hoodieOpenWide = new HoodieTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HoodieTearModel.LAYER_OPEN_WIDE));
            return hoodieOpenWide;
        }
        if (slim) {
            if (hoodieClosedSlim == null) hoodieClosedSlim = new HoodieTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HoodieTearModel.LAYER_CLOSED_SLIM));
            return hoodieClosedSlim;
        }
        if (hoodieClosedWide == null) hoodieClosedWide = new HoodieTearModel<>(
                Minecraft.m_91087_().m_167973_().m_171103_(HoodieTearModel.LAYER_CLOSED_WIDE));
        return hoodieClosedWide;
    }

    /**
     * Same four-way choice as hoodieModel, over the jacket layers and jacket fields.
     */
    private JacketTearModel<AbstractClientPlayer> jacketModel(boolean slim, boolean open) {
        if (open) {
            if (slim) {
                if (jacketOpenSlim == null) jacketOpenSlim = new JacketTearModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(JacketTearModel.LAYER_OPEN_SLIM));
                return jacketOpenSlim;
            }
            if (jacketOpenWide == null) jacketOpenWide = new JacketTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(JacketTearModel.LAYER_OPEN_WIDE));
            return jacketOpenWide;
        }
        if (slim) {
            if (jacketClosedSlim == null) jacketClosedSlim = new JacketTearModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(JacketTearModel.LAYER_CLOSED_SLIM));
            return jacketClosedSlim;
        }
        if (jacketClosedWide == null) jacketClosedWide = new JacketTearModel<>(
                Minecraft.m_91087_().m_167973_().m_171103_(JacketTearModel.LAYER_CLOSED_WIDE));
        return jacketClosedWide;
    }
}
