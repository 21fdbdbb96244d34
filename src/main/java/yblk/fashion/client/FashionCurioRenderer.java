/*
 * Draws Fashion curio items over the humanoid model of non-player entities through the Curios
 * renderer hook. render screens the entity and its parent model, applies the GhillieCover and
 * ClothingLayerHider hiding rules, then picks a helper by the item's class. Each helper fetches a
 * lazily built model cached on the singleton, copies the parent pose onto it, turns on only the
 * parts it needs and submits it to a buffer. Because one cached model serves every entity, each
 * use resets part visibility before drawing rather than trusting what the last render left behind.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

import yblk.fashion.client.model.BackpackModel;
import yblk.fashion.client.model.BalaclavaModel;
import yblk.fashion.client.model.BandanaModel;
import yblk.fashion.client.model.ClutchModel;
import yblk.fashion.client.model.CoatModel;
import yblk.fashion.client.model.GasMaskModel;
import yblk.fashion.client.model.GlassesModel;
import yblk.fashion.client.model.HoodieModel;
import yblk.fashion.client.model.JacketModel;
import yblk.fashion.client.model.NvgModel;
import yblk.fashion.client.model.ScrapChestModel;
import yblk.fashion.client.model.ScrapPantsModel;
import yblk.fashion.client.model.SportsBagModel;
import yblk.fashion.client.model.VestModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.BackpackItem;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.BandanaItem;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;
import yblk.fashion.item.ClutchItem;
import yblk.fashion.item.GasMaskItem;
import yblk.fashion.item.GlassesItem;
import yblk.fashion.item.NvgItem;
import yblk.fashion.item.SportsBagItem;
import yblk.fashion.item.TShirtColor;

/**
 * Renders worn Fashion curios on non-player entities. Models copy the pose of
 * the parent humanoid model before drawing.
 */
public final class FashionCurioRenderer implements ICurioRenderer {

    /**
     * FashionCurioRenderers registers a supplier returning this one instance for every handled
     * item, so all entities and items share the cached model fields below.
     */
    public static final FashionCurioRenderer INSTANCE = new FashionCurioRenderer();

    /**
     * The scrap chest and scrap pants both draw with this single texture, whatever color the item
     * has.
     */
    private static final ResourceLocation SCRAP_TEX =
            new ResourceLocation("fashion", "textures/models/scrap_armor.png");

    /**
     * Each model field starts null and is filled on first use by its matching getter, then kept
     * for the life of the singleton; changes made to a model, such as part visibility, stay on it
     * until the next render overwrites them.
     */
    private VestModel<LivingEntity> vest;
    private ScrapChestModel<LivingEntity> scrapChest;
    private ScrapPantsModel<LivingEntity> scrapPants;
    /**
     * Open and closed hood geometry are separate layers, so each gets its own cached model;
     * renderClothing picks between them on every call.
     */
    private HoodieModel<LivingEntity> hoodieClosed;
    private HoodieModel<LivingEntity> hoodieOpen;
    private JacketModel<LivingEntity> jacketClosed;
    private JacketModel<LivingEntity> jacketOpen;
    private CoatModel<LivingEntity> coat;
    private BandanaModel<LivingEntity> bandana;
    private BalaclavaModel<LivingEntity> balaclava;
    private BalaclavaModel<LivingEntity> balaclavaUnderHat;
    private NvgModel<LivingEntity> nvg;
    /**
     * One mask model per filter layer; gasMaskModel chooses among them by the stack's filter
     * count.
     */
    private GasMaskModel<LivingEntity> gasMaskZero;
    private GasMaskModel<LivingEntity> gasMaskOne;
    private GasMaskModel<LivingEntity> gasMaskTwo;
    private GlassesModel<LivingEntity> glasses;
    private SportsBagModel<LivingEntity> sportsBag;
    private BackpackModel<LivingEntity> backpack;
    private ClutchModel<LivingEntity> clutch;

    /**
     * The constructor touches no client state; every model is built later, during rendering.
     */
    private FashionCurioRenderer() {}

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack,
            SlotContext slotContext,
            PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent,
            MultiBufferSource buffer,
            int light,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {

        LivingEntity entity = slotContext.entity();
        // Players are skipped, so this path covers only other entities; a null entity, or one for
        // which m_20145_ returns true, also draws nothing.
        if (entity == null || entity instanceof Player || entity.m_20145_()) return;

        EntityModel<?> parentModel = renderLayerParent.m_7200_();
        // copyPose needs a HumanoidModel on both sides, so any other parent model draws nothing.
        if (!(parentModel instanceof HumanoidModel)) return;
        HumanoidModel<?> humanoid = (HumanoidModel<?>) parentModel;

        if (stack.m_41720_() instanceof ClothingItem clothing) {
            // A ghillie cover hides only clothing whose type is curio wear; other clothing types
            // still reach renderClothing.
            if (GhillieCover.hidesExtras(entity)
                    && clothing.getClothingType().isCurioWear()) {
                return;
            }
            renderClothing(poseStack, buffer, light, entity, humanoid, clothing);
        } else if ((GhillieCover.hidesExtras(entity)
                        || ClothingLayerHider.hidesFaceCosmetics(entity))
                && (stack.m_41720_() instanceof BandanaItem
                        || stack.m_41720_() instanceof BalaclavaItem
                        || stack.m_41720_() instanceof NvgItem
                        || stack.m_41720_() instanceof GasMaskItem
                        || stack.m_41720_() instanceof GlassesItem)) {
            // Face items are hidden by either a ghillie cover or ClothingLayerHider; this test
            // must come before the per-item branches below, which would otherwise draw them.
            return;
        } else if (stack.m_41720_() instanceof BandanaItem) {
            renderBandana(poseStack, buffer, light, humanoid,
                    (BandanaItem) stack.m_41720_());
        } else if (stack.m_41720_() instanceof BalaclavaItem) {
            renderBalaclava(poseStack, buffer, light, entity, humanoid,
                    (BalaclavaItem) stack.m_41720_());
        } else if (stack.m_41720_() instanceof GasMaskItem) {
            renderGasMask(poseStack, buffer, light, humanoid, stack,
                    (GasMaskItem) stack.m_41720_());
        } else if (stack.m_41720_() instanceof GlassesItem) {
            renderGlasses(poseStack, buffer, light, humanoid,
                    (GlassesItem) stack.m_41720_());
        } else if (stack.m_41720_() instanceof NvgItem) {
            renderNvg(poseStack, buffer, light, humanoid,
                    (NvgItem) stack.m_41720_());
        } else if (GhillieCover.hidesExtras(entity)) {
            // Only items that are neither clothing nor face wear get this far, so here a ghillie
            // cover hides bags and the clutch; for example, a backpack on a covered entity fails
            // every earlier test and returns at this point.
            return;
        } else if (stack.m_41720_() instanceof SportsBagItem) {
            // The sports bag and the backpack share renderBag and differ only in the model and
            // texture passed in.
            renderBag(poseStack, buffer, light, humanoid, sportsBagModel(),
                    ((SportsBagItem) stack.m_41720_()).modelTexture());
        } else if (stack.m_41720_() instanceof BackpackItem) {
            renderBag(poseStack, buffer, light, humanoid, backpackModel(),
                    ((BackpackItem) stack.m_41720_()).modelTexture());
        } else if (stack.m_41720_() instanceof ClutchItem) {
            ClutchItem cl = (ClutchItem) stack.m_41720_();
            ClutchModel<LivingEntity> m = clutchModel();
            copyPose(humanoid, m);
            // Visibility on the shared clutch model is cleared first, then only f_102810_ is
            // enabled for this draw.
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            // When the stack from CuriosClothing.getVest has m_41619_ false, π is added to
            // f_102810_.f_104204_ before drawing; the clutch then draws with culling off.
            if (!CuriosClothing.getVest(entity).m_41619_()) {
                m.f_102810_.f_104204_ += (float) Math.PI;
            }
            draw(poseStack, buffer, light, m, cl.modelTexture(), false);
        }
    }

    /**
     * Tests the clothing type in a fixed order: coat, vest, scrap vest, scrap pants, then any type
     * with a hood. A type that matches none of these draws nothing. Each branch clears the
     * armor-suppress flag on its shared model, copies the parent pose and draws with culling on.
     */
    private void renderClothing(PoseStack poseStack, MultiBufferSource buffer,
            int light, LivingEntity entity, HumanoidModel<?> humanoid,
            ClothingItem clothing) {
        ClothingType type = clothing.getClothingType();

        if (type == ClothingType.COAT) {
            CoatModel<LivingEntity> m = coatModel();
            // setSuppressArmorPass(false) runs on each fixed model before posing, so a value left
            // on the shared instance does not carry into this draw.
            m.setSuppressArmorPass(false);
            copyPose(humanoid, m);
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            m.f_102812_.f_104207_ = true;
            m.f_102811_.f_104207_ = true;
            m.f_102814_.f_104207_ = true;
            m.f_102813_.f_104207_ = true;
            // Unlike the vest and scrap pieces, the coat also enables f_102808_, so all six parts
            // draw in one culled pass.
            m.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, m, coatTex(clothing), true);
            return;
        }
        if (type == ClothingType.VEST) {
            VestModel<LivingEntity> m = vestModel();
            m.setSuppressArmorPass(false);
            copyPose(humanoid, m);
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            draw(poseStack, buffer, light, m, vestTex(clothing), true);
            return;
        }
        if (type == ClothingType.SCRAP_VEST) {
            ScrapChestModel<LivingEntity> m = scrapChestModel();
            m.setSuppressArmorPass(false);
            copyPose(humanoid, m);
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            m.f_102812_.f_104207_ = true;
            m.f_102811_.f_104207_ = true;
            draw(poseStack, buffer, light, m, SCRAP_TEX, true);
            return;
        }
        if (type == ClothingType.SCRAP_PANTS) {
            ScrapPantsModel<LivingEntity> m = scrapPantsModel();
            m.setSuppressArmorPass(false);
            copyPose(humanoid, m);
            m.m_8009_(false);
            // The scrap pants enable only f_102814_ and f_102813_, which are exactly the parts the
            // scrap chest leaves off.
            m.f_102814_.f_104207_ = true;
            m.f_102813_.f_104207_ = true;
            draw(poseStack, buffer, light, m, SCRAP_TEX, true);
            return;
        }
        if (type.hasHood()) {
            // Hood state comes from the entity's hooded piece, not from the item being drawn. An
            // empty stack counts as closed, so a jacket worn with no hooded piece uses
            // jacketClosedModel.
            ItemStack top = CuriosClothing.hoodedPiece(entity);
            boolean open = !top.m_41619_() && ClothingItem.isHoodOpen(top);
            HumanoidModel<LivingEntity> m;
            if (type == ClothingType.JACKET) {
                m = open ? jacketOpenModel() : jacketClosedModel();
            } else {
                m = open ? hoodieOpenModel() : hoodieClosedModel();
            }
            // m is typed only as HumanoidModel here, so the suppress flag is cleared through
            // clearArmorSuppress, which tests the concrete model class.
            clearArmorSuppress(m);
            ResourceLocation tex = type == ClothingType.JACKET
                    ? jacketTex(clothing) : hoodieTex(clothing);
            copyPose(humanoid, m);
            m.m_8009_(false);
            m.f_102810_.f_104207_ = true;
            m.f_102812_.f_104207_ = true;
            m.f_102811_.f_104207_ = true;
            // The first pass draws f_102810_, f_102812_ and f_102811_ with culling on.
            draw(poseStack, buffer, light, m, tex, true);
            // The flags are then swapped so that the second pass draws only f_102808_, with
            // culling off. The shared model keeps this state after the method returns, and its
            // next use resets it with m_8009_(false).
            m.f_102810_.f_104207_ = false;
            m.f_102812_.f_104207_ = false;
            m.f_102811_.f_104207_ = false;
            m.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, m, tex, false);
        }
    }

    /**
     * The bandana, balaclava and NVG helpers all enable only f_102808_ and draw through draw with
     * culling off.
     */
    private void renderBandana(PoseStack poseStack, MultiBufferSource buffer,
            int light, HumanoidModel<?> humanoid, BandanaItem item) {
        BandanaModel<LivingEntity> m = bandanaModel();
        copyPose(humanoid, m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;
        draw(poseStack, buffer, light, m, item.modelTexture(), false);
    }

    private void renderBalaclava(PoseStack poseStack, MultiBufferSource buffer,
            int light, LivingEntity entity, HumanoidModel<?> humanoid,
            BalaclavaItem item) {
        // A ClothingItem helmet in the HEAD equipment slot switches to the LAYER_UNDER_HAT
        // geometry; any other head item uses the plain balaclava layer.
        boolean underHat = wearingHeadwear(entity);
        BalaclavaModel<LivingEntity> m = underHat
                ? balaclavaUnderHatModel() : balaclavaModel();
        copyPose(humanoid, m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;
        draw(poseStack, buffer, light, m, item.modelTexture(), false);
    }

    private void renderNvg(PoseStack poseStack, MultiBufferSource buffer,
            int light, HumanoidModel<?> humanoid, NvgItem item) {
        NvgModel<LivingEntity> m = nvgModel();
        copyPose(humanoid, m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;
        draw(poseStack, buffer, light, m, item.modelTexture(), false);
        // After the base pass, the same posed model is drawn a second time into a buffer built by
        // RenderType.m_234338_ from emissiveTexture, using the same light value and full color.
        VertexConsumer glow = buffer.m_6299_(
                RenderType.m_234338_(item.emissiveTexture()));
        m.m_7695_(poseStack, glow, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderGasMask(PoseStack poseStack, MultiBufferSource buffer,
            int light, HumanoidModel<?> humanoid, ItemStack stack,
            GasMaskItem item) {
        // The stack's filterCount, not the item, decides which of the three cached mask models is
        // used.
        GasMaskModel<LivingEntity> m = gasMaskModel(GasMaskItem.filterCount(stack));
        copyPose(humanoid, m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;
        // The gas mask skips draw and submits through RenderType.m_110473_ with its texture, so
        // neither of draw's two render types applies.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(item.modelTexture()));
        m.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderGlasses(PoseStack poseStack, MultiBufferSource buffer,
            int light, HumanoidModel<?> humanoid, GlassesItem item) {
        GlassesModel<LivingEntity> m = glassesModel();
        copyPose(humanoid, m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;
        // The glasses use the same m_110473_ path as the gas mask.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(item.modelTexture()));
        m.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Works with whichever HumanoidModel the caller passes: it enables only f_102810_ and draws
     * with culling off.
     */
    private void renderBag(PoseStack poseStack, MultiBufferSource buffer,
            int light, HumanoidModel<?> humanoid, HumanoidModel<LivingEntity> m,
            ResourceLocation tex) {
        copyPose(humanoid, m);
        m.m_8009_(false);
        m.f_102810_.f_104207_ = true;
        draw(poseStack, buffer, light, m, tex, false);
    }

    /**
     * Returns true only when the head stack's item is a ClothingItem whose type reports isHelmet;
     * any other item gives false through the failed pattern match.
     */
    private static boolean wearingHeadwear(LivingEntity entity) {
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        return head.m_41720_() instanceof ClothingItem w && w.getClothingType().isHelmet();
    }

    /**
     * The raw cast lets m_102872_ accept a target whose type argument differs from the source's
     * wildcard; without it, the two captured wildcards would not type-check. Every helper calls
     * this before touching visibility on its shared model.
     */
    private static void copyPose(HumanoidModel<?> from, HumanoidModel<?> to) {
        ((HumanoidModel) from).m_102872_(to);
    }

    /**
     * Calls setSuppressArmorPass(false) through whichever of the three concrete types m is; any
     * other model is left unchanged.
     */
    private static void clearArmorSuppress(HumanoidModel<?> m) {
        if (m instanceof HoodieModel<?> h) {
            h.setSuppressArmorPass(false);
        } else if (m instanceof JacketModel<?> j) {
            j.setSuppressArmorPass(false);
        } else if (m instanceof CoatModel<?> c) {
            c.setSuppressArmorPass(false);
        }
    }

    /**
     * Culled pieces use RenderType.m_110452_ and unculled ones m_110458_. Both are rendered with
     * the texture, the caller's light, OverlayTexture.f_118083_ and 1.0 on all four color
     * channels.
     */
    private static void draw(PoseStack poseStack, MultiBufferSource buffer,
            int light, HumanoidModel<?> m, ResourceLocation tex, boolean cull) {
        RenderType renderType = cull
                ? RenderType.m_110452_(tex)
                : RenderType.m_110458_(tex);
        VertexConsumer vc = buffer.m_6299_(renderType);
        m.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Falls back to the black vest texture when the item has no color or its color reports hasVest
     * false, so a colored item whose color lacks a vest still draws black.
     */
    private static ResourceLocation vestTex(ClothingItem c) {
        TShirtColor dye = c.getColor();
        return new ResourceLocation("fashion", dye != null && dye.hasVest()
                ? dye.vestModelTexturePath() : "textures/models/black_vest.png");
    }

    /**
     * The hoodie, jacket and coat helpers fall back only on a null color; any non-null color
     * supplies its own texture path.
     */
    private static ResourceLocation hoodieTex(ClothingItem c) {
        TShirtColor dye = c.getColor();
        return new ResourceLocation("fashion", dye != null
                ? dye.hoodieModelTexturePath() : "textures/models/red_hoodie.png");
    }

    private static ResourceLocation jacketTex(ClothingItem c) {
        TShirtColor dye = c.getColor();
        return new ResourceLocation("fashion", dye != null
                ? dye.jacketModelTexturePath() : "textures/models/red_jacket.png");
    }

    private static ResourceLocation coatTex(ClothingItem c) {
        TShirtColor dye = c.getColor();
        return new ResourceLocation("fashion", dye != null
                ? dye.coatModelTexturePath() : "textures/models/brown_coat.png");
    }

    /**
     * Lazy getter: the model is baked from its layer on the first call and the cached instance is
     * returned afterwards. Every getter below follows the same pattern, so each layer is baked at
     * most once.
     */
    private VestModel<LivingEntity> vestModel() {
        if (vest == null) {
            vest = new VestModel<>(Minecraft.m_91087_().m_167973_().m_171103_(VestModel.LAYER));
        }
        return vest;
    }

    private ScrapChestModel<LivingEntity> scrapChestModel() {
        if (scrapChest == null) {
            scrapChest = new ScrapChestModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ScrapChestModel.LAYER));
        }
        return scrapChest;
    }

    private ScrapPantsModel<LivingEntity> scrapPantsModel() {
        if (scrapPants == null) {
            scrapPants = new ScrapPantsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ScrapPantsModel.LAYER));
        }
        return scrapPants;
    }

    private HoodieModel<LivingEntity> hoodieClosedModel() {
        if (hoodieClosed == null) {
            hoodieClosed = new HoodieModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_WIDE));
        }
        return hoodieClosed;
    }

    /**
     * The open and closed variants are cached separately, so a change in hood state never rebuilds
     * a model.
     */
    private HoodieModel<LivingEntity> hoodieOpenModel() {
        if (hoodieOpen == null) {
            hoodieOpen = new HoodieModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_WIDE));
        }
        return hoodieOpen;
    }

    private JacketModel<LivingEntity> jacketClosedModel() {
        if (jacketClosed == null) {
            jacketClosed = new JacketModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_WIDE));
        }
        return jacketClosed;
    }

    private JacketModel<LivingEntity> jacketOpenModel() {
        if (jacketOpen == null) {
            jacketOpen = new JacketModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_WIDE));
        }
        return jacketOpen;
    }

    private CoatModel<LivingEntity> coatModel() {
        if (coat == null) {
            coat = new CoatModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(CoatModel.LAYER_WIDE));
        }
        return coat;
    }

    private BandanaModel<LivingEntity> bandanaModel() {
        if (bandana == null) {
            bandana = new BandanaModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(BandanaModel.LAYER));
        }
        return bandana;
    }

    private BalaclavaModel<LivingEntity> balaclavaModel() {
        if (balaclava == null) {
            balaclava = new BalaclavaModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(BalaclavaModel.LAYER));
        }
        return balaclava;
    }

    private BalaclavaModel<LivingEntity> balaclavaUnderHatModel() {
        if (balaclavaUnderHat == null) {
            balaclavaUnderHat = new BalaclavaModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(BalaclavaModel.LAYER_UNDER_HAT));
        }
        return balaclavaUnderHat;
    }

    private NvgModel<LivingEntity> nvgModel() {
        if (nvg == null) {
            nvg = new NvgModel<>(Minecraft.m_91087_().m_167973_().m_171103_(NvgModel.LAYER));
        }
        return nvg;
    }

    /**
     * Two or more filters select LAYER_TWO and exactly one selects LAYER_ONE. Anything else,
     * including zero or a negative count, selects LAYER_ZERO; for example, a count of 3 returns
     * gasMaskTwo.
     */
    private GasMaskModel<LivingEntity> gasMaskModel(int filters) {
        if (filters >= 2) {
            if (gasMaskTwo == null) {
                gasMaskTwo = new GasMaskModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(GasMaskModel.LAYER_TWO));
            }
            return gasMaskTwo;
        }
        if (filters == 1) {
            if (gasMaskOne == null) {
                gasMaskOne = new GasMaskModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(GasMaskModel.LAYER_ONE));
            }
            return gasMaskOne;
        }
        if (gasMaskZero == null) {
            gasMaskZero = new GasMaskModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GasMaskModel.LAYER_ZERO));
        }
        return gasMaskZero;
    }

    private GlassesModel<LivingEntity> glassesModel() {
        if (glasses == null) {
            glasses = new GlassesModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GlassesModel.LAYER));
        }
        return glasses;
    }

    /**
     * render passes this model to renderBag along with the sports bag texture.
     */
    private SportsBagModel<LivingEntity> sportsBagModel() {
        if (sportsBag == null) {
            sportsBag = new SportsBagModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(SportsBagModel.LAYER));
        }
        return sportsBag;
    }

    private BackpackModel<LivingEntity> backpackModel() {
        if (backpack == null) {
            backpack = new BackpackModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(BackpackModel.LAYER));
        }
        return backpack;
    }

    /**
     * The clutch model is posed and adjusted directly in render rather than in a helper.
     */
    private ClutchModel<LivingEntity> clutchModel() {
        if (clutch == null) {
            clutch = new ClutchModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ClutchModel.LAYER));
        }
        return clutch;
    }
}
