/*
 * Draws clothing worn by a player as an extra layer on top of the player model. The render entry
 * point reads the head, chest, legs and feet slots, plus the outerwear, vest, pants and hooded
 * piece that CuriosClothing reports. It hands each ClothingItem to a method for that garment. Each
 * of those methods takes a lazily built model from this layer's cache fields, passes it to the
 * parent model's m_102872_, and sets the f_104207_ flags on the parts it needs. It then draws
 * through drawClothing with a texture picked from the item's color, or through drawGhillie with a
 * foliage tint. The cached models are reused for every player and frame this layer draws, so each
 * draw sets its part flags again first.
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

import yblk.fashion.client.model.CapModel;
import yblk.fashion.client.model.CoatModel;
import yblk.fashion.client.model.CowboyHatModel;
import yblk.fashion.client.model.GhillieBootsModel;
import yblk.fashion.client.model.GhillieHoodModel;
import yblk.fashion.client.model.GhilliePantsModel;
import yblk.fashion.client.model.GhillieTopModel;
import yblk.fashion.client.model.HatModel;
import yblk.fashion.client.model.HelmetModel;
import yblk.fashion.client.model.HoodieModel;
import yblk.fashion.client.model.JacketModel;
import yblk.fashion.client.model.PantsModel;
import yblk.fashion.client.model.ScrapChestModel;
import yblk.fashion.client.model.ScrapHelmetModel;
import yblk.fashion.client.model.ScrapPantsModel;
import yblk.fashion.client.model.ShoesModel;
import yblk.fashion.client.model.ShortsModel;
import yblk.fashion.client.model.SneakersModel;
import yblk.fashion.client.model.StrawHatModel;
import yblk.fashion.client.model.TShirtModel;
import yblk.fashion.client.model.TankTopModel;
import yblk.fashion.client.model.VestModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;
import yblk.fashion.item.TShirtColor;

/**
 * A render layer for AbstractClientPlayer over a PlayerModel parent. It holds one lazily built
 * instance of each garment model variant and two texture locations shared by several garments.
 */
public class ClothingRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Model cache fields. Each stays null until its accessor first runs, then holds the same
     * instance for the life of this layer. Wide and slim pairs are chosen by the useSlim flag
     * computed each frame. The eight hoodie and eight jacket fields cover every mix of closed or
     * open, wide or slim, and with or without a hat under the hood.
     */
    private TShirtModel<AbstractClientPlayer> tshirtWide;
    private TShirtModel<AbstractClientPlayer> tshirtSlim;
    private TankTopModel<AbstractClientPlayer> tankTop;
    private VestModel<AbstractClientPlayer> vest;
    private HoodieModel<AbstractClientPlayer> hoodieClosedWide;
    private HoodieModel<AbstractClientPlayer> hoodieClosedSlim;
    private HoodieModel<AbstractClientPlayer> hoodieOpenWide;
    private HoodieModel<AbstractClientPlayer> hoodieOpenSlim;
    private HoodieModel<AbstractClientPlayer> hoodieClosedWideHat;
    private HoodieModel<AbstractClientPlayer> hoodieClosedSlimHat;
    private HoodieModel<AbstractClientPlayer> hoodieOpenWideHat;
    private HoodieModel<AbstractClientPlayer> hoodieOpenSlimHat;
    private JacketModel<AbstractClientPlayer> jacketClosedWide;
    private JacketModel<AbstractClientPlayer> jacketClosedSlim;
    private JacketModel<AbstractClientPlayer> jacketOpenWide;
    private JacketModel<AbstractClientPlayer> jacketOpenSlim;
    private JacketModel<AbstractClientPlayer> jacketClosedWideHat;
    private JacketModel<AbstractClientPlayer> jacketClosedSlimHat;
    private JacketModel<AbstractClientPlayer> jacketOpenWideHat;
    private JacketModel<AbstractClientPlayer> jacketOpenSlimHat;
    private CoatModel<AbstractClientPlayer> coatWide;
    private CoatModel<AbstractClientPlayer> coatSlim;
    private PantsModel<AbstractClientPlayer> pants;
    private ShortsModel<AbstractClientPlayer> shorts;
    private SneakersModel<AbstractClientPlayer> sneakers;
    private ShoesModel<AbstractClientPlayer> shoes;
    private HatModel<AbstractClientPlayer> hat;
    private CowboyHatModel<AbstractClientPlayer> cowboyHat;
    private StrawHatModel<AbstractClientPlayer> strawHat;
    private CapModel<AbstractClientPlayer> cap;
    private HelmetModel<AbstractClientPlayer> helmet;
    private ScrapHelmetModel<AbstractClientPlayer> scrapHelmet;
    private ScrapChestModel<AbstractClientPlayer> scrapChest;
    private ScrapPantsModel<AbstractClientPlayer> scrapPants;
    private GhillieHoodModel<AbstractClientPlayer> ghillieHood;
    private GhillieTopModel<AbstractClientPlayer> ghillieTopWide;
    private GhillieTopModel<AbstractClientPlayer> ghillieTopSlim;
    private GhilliePantsModel<AbstractClientPlayer> ghilliePants;
    private GhillieBootsModel<AbstractClientPlayer> ghillieBoots;

    /**
     * drawGhillie always binds this one texture, so the ghillie hood, top, pants and boots differ
     * only by model and tint, never by texture.
     */
    private static final ResourceLocation GHILLIE_TEX =
            new ResourceLocation("fashion", "textures/models/ghillie.png");
    /**
     * Shared by the scrap helmet, scrap chest and scrap pants, so all three read the same texture
     * file.
     */
    private static final ResourceLocation SCRAP_TEX =
            new ResourceLocation("fashion", "textures/models/scrap_armor.png");

    /**
     * Builds no models here; each model is created on first use by its accessor, from the layer
     * that Minecraft.m_91087_().m_167973_() returns.
     */
    public ClothingRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * Entry point for one player. After the skip check it draws the head, then the chest layers,
     * then the legs, then the feet. Only stacks whose item is a ClothingItem are drawn. The head,
     * leg and foot slots each pick at most one model by clothing type; a type with no branch draws
     * nothing. The limb, tick and head angle arguments are not read here.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
            AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Returns before touching any model when ClothingRenderSkip.localFirstPersonWorld is true
        // for this player, so no cached model state changes on such frames.
        if (ClothingRenderSkip.localFirstPersonWorld(player)) {
            return;
        }
        // The literal is the receiver, so a null from m_108564_ gives false and the wide variants.
        // Only the exact string slim picks slim models. The flag is passed on to the T-shirt,
        // coat, hoodie, jacket and ghillie top choices.
        boolean useSlim = "slim".equals(player.m_108564_());

        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        // An empty or non-clothing head stack fails the instanceof check, and nothing is drawn for
        // the head.
        if (head.m_41720_() instanceof ClothingItem headWear) {
            // HAT, COWBOY_HAT and CAP pass the item so their texture follows its color. The straw
            // hat, helmet and scrap helmet use fixed textures. The ghillie hood needs the player
            // for its tint.
            if (headWear.getClothingType() == ClothingType.HAT) {
                renderHat(poseStack, buffer, light, player, headWear);
            } else if (headWear.getClothingType() == ClothingType.COWBOY_HAT) {
                renderCowboyHat(poseStack, buffer, light, headWear);
            } else if (headWear.getClothingType() == ClothingType.STRAW_HAT) {
                renderStrawHat(poseStack, buffer, light);
            } else if (headWear.getClothingType() == ClothingType.CAP) {
                renderCap(poseStack, buffer, light, headWear);
            } else if (headWear.getClothingType() == ClothingType.HELMET) {
                renderHelmet(poseStack, buffer, light);
            } else if (headWear.getClothingType() == ClothingType.SCRAP_HELMET) {
                renderScrapHelmet(poseStack, buffer, light);
            } else if (headWear.getClothingType() == ClothingType.GHILLIE_HOOD) {
                renderGhillieHood(poseStack, buffer, light, player);
            }
        }

        // Under layer: chest-slot shirt. Curios outerwear takes priority over outerwear in the chest slot.
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // Fetched before the ghillie check, but only read when no ghillie top covers the player.
        ItemStack outerwear = CuriosClothing.getRenderedOuterwear(player);
        // When GhillieCover.top is true, the chest slot item is drawn whatever its type, and
        // neither outerwear nor the vest is drawn.
        boolean ghillieTop = GhillieCover.top(player);
        // Without a ghillie top, only chest shirts are drawn here. GHILLIE_TOP is excluded even if
        // isChestShirt reports true for it, so a ghillie top in the chest slot is not drawn by
        // this branch.
        if (!ghillieTop && chest.m_41720_() instanceof ClothingItem under
                && (under.getClothingType().isChestShirt()
                        && under.getClothingType() != ClothingType.GHILLIE_TOP)) {
            renderChest(poseStack, buffer, light, player, under, useSlim);
        }
        // renderChest dispatches on the item's own type. A GHILLIE_TOP goes to renderGhillieTop,
        // and any other chest clothing goes through its normal model, so this can draw a coat or a
        // hoodie as well.
        if (ghillieTop && chest.m_41720_() instanceof ClothingItem chestWear) {
            renderChest(poseStack, buffer, light, player, chestWear, useSlim);
        }

        // Outerwear and then the vest are drawn after the under layer. Both are skipped when a
        // ghillie top is shown or when GhillieCover.hidesExtras is true.
        if (!ghillieTop && !GhillieCover.hidesExtras(player)) {
            // The CuriosClothing outerwear wins. The chest slot item is treated as outerwear only
            // when that stack is empty or not clothing, and only if its type reports isOuterwear.
            // Example: with an empty outerwear stack, a chest item reporting isOuterwear is drawn
            // here. Once a clothing outerwear stack is present, only that stack is drawn by this
            // pair of branches.
            if (!outerwear.m_41619_() && outerwear.m_41720_() instanceof ClothingItem outer) {
                renderChest(poseStack, buffer, light, player, outer, useSlim);
            } else if (chest.m_41720_() instanceof ClothingItem legacy
                    && legacy.getClothingType().isOuterwear()) {
                renderChest(poseStack, buffer, light, player, legacy, useSlim);
            }

            // The vest stack also goes through renderChest, so the model drawn is picked by its
            // type and is not fixed to the vest model.
            ItemStack vestStack = CuriosClothing.getRenderedVest(player);
            if (!vestStack.m_41619_() && vestStack.m_41720_() instanceof ClothingItem vestWear) {
                renderChest(poseStack, buffer, light, player, vestWear, useSlim);
            }
        }

        // The leg slot is drawn even when hidesExtras is true; only the scrap pants below depend
        // on that check.
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        if (legs.m_41720_() instanceof ClothingItem legWear) {
            if (legWear.getClothingType() == ClothingType.PANTS) {
                renderPants(poseStack, buffer, light, player, legWear);
            } else if (legWear.getClothingType() == ClothingType.SHORTS) {
                renderShorts(poseStack, buffer, light, legWear);
            } else if (legWear.getClothingType() == ClothingType.GHILLIE_PANTS) {
                renderGhilliePants(poseStack, buffer, light, player);
            }
        }

        if (!GhillieCover.hidesExtras(player)) {
            // Scrap pants come only from CuriosClothing.getRenderedPants and are drawn only when
            // the type is SCRAP_PANTS. They are drawn in addition to whatever the leg slot drew
            // above.
            ItemStack scrapPantsStack = CuriosClothing.getRenderedPants(player);
            if (!scrapPantsStack.m_41619_() && scrapPantsStack.m_41720_() instanceof ClothingItem scrapLeg
                    && scrapLeg.getClothingType() == ClothingType.SCRAP_PANTS) {
                renderScrapPants(poseStack, buffer, light);
            }
        }

        // The feet follow the same pattern as the head: one model by type, and nothing for other
        // types.
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        if (feet.m_41720_() instanceof ClothingItem footWear) {
            if (footWear.getClothingType() == ClothingType.SNEAKERS) {
                renderSneakers(poseStack, buffer, light, footWear);
            } else if (footWear.getClothingType() == ClothingType.SHOES) {
                renderShoes(poseStack, buffer, light, footWear);
            } else if (footWear.getClothingType() == ClothingType.GHILLIE_BOOTS) {
                renderGhillieBoots(poseStack, buffer, light, player);
            }
        }
    }

    /**
     * Hat. The knob part is hidden when the hooded piece from CuriosClothing is non-empty and
     * ClothingItem.isHoodOpen reports it open. It is shown otherwise, including when there is no
     * hooded piece. The hat is drawn culled.
     */
    private void renderHat(PoseStack poseStack, MultiBufferSource buffer, int light,
                           AbstractClientPlayer player, ClothingItem clothing) {
        var model = hatModel();
        // Every garment method follows the same order. It gets the cached model, calls the parent
        // model's m_102872_ with it, calls m_8009_(false), then sets f_104207_ on the parts the
        // garment uses before drawing. The models are shared between calls, so skipping the flag
        // steps would leave the flags the previous call set.
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        ItemStack hooded = CuriosClothing.hoodedPiece(player);
        boolean hoodUp = !hooded.m_41619_() && ClothingItem.isHoodOpen(hooded);
        // setKnobVisible runs on every call, so a frame with the hood closed shows the knob again
        // after a frame that hid it.
        model.setKnobVisible(!hoodUp);
        drawClothing(poseStack, buffer, light, model, hatTexture(clothing), true);
    }

    /**
     * The cowboy hat passes cull false and so gets the non-culled render type, unlike the hat and
     * cap. Its texture follows the item's color only when that color has a cowboy hat variant.
     */
    private void renderCowboyHat(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        var model = cowboyHatModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, cowboyHatTexture(clothing), false);
    }

    /**
     * Straw hat. It uses a fixed straw_hat texture and no culling; the ResourceLocation is built
     * anew on each call.
     */
    private void renderStrawHat(PoseStack poseStack, MultiBufferSource buffer, int light) {
        var model = strawHatModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model,
                new ResourceLocation("fashion", "textures/models/straw_hat.png"), false);
    }

    private void renderCap(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        var model = capModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, capTexture(clothing), true);
    }

    /**
     * Helmet. It uses a fixed helmet texture and is drawn culled.
     */
    private void renderHelmet(PoseStack poseStack, MultiBufferSource buffer, int light) {
        var model = helmetModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model,
                new ResourceLocation("fashion", "textures/models/helmet.png"), true);
    }

    /**
     * Scrap helmet. It shares SCRAP_TEX with the scrap chest and the scrap pants.
     */
    private void renderScrapHelmet(PoseStack poseStack, MultiBufferSource buffer, int light) {
        var model = scrapHelmetModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, SCRAP_TEX, true);
    }

    /**
     * Unlike the head pieces, this sets f_104207_ on f_102814_ and f_102813_. The pants, shorts,
     * sneakers, shoes and ghillie pants and boots set the same pair.
     */
    private void renderScrapPants(PoseStack poseStack, MultiBufferSource buffer, int light) {
        var model = scrapPantsModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, SCRAP_TEX, true);
    }

    /**
     * Draws one chest garment chosen by the item's type; a type not matched below falls through to
     * the T-shirt. The render entry point calls it up to three times a frame: the under layer or
     * the ghillie chest, then outerwear, then the vest. Each branch sets its own model flags
     * before drawing, so one call does not depend on what an earlier call left behind.
     */
    private void renderChest(PoseStack poseStack, MultiBufferSource buffer, int light,
                             AbstractClientPlayer player, ClothingItem clothing, boolean useSlim) {
        ClothingType type = clothing.getClothingType();
        // The coat sets six part flags, including f_102814_, f_102813_ and f_102808_. That is the
        // most of any chest garment, and the coat is drawn in a single culled pass.
        if (type == ClothingType.COAT) {
            CoatModel<AbstractClientPlayer> model = useSlim ? coatSlimModel() : coatWideModel();
            ResourceLocation coatTex = coatTexture(clothing);
            // setSuppressArmorPass is set to false before every coat, vest, hoodie and jacket draw
            // in this method.
            model.setSuppressArmorPass(false);
            this.m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            model.f_102814_.f_104207_ = true;
            model.f_102813_.f_104207_ = true;
            model.f_102808_.f_104207_ = true;
            drawClothing(poseStack, buffer, light, model, coatTex, true);
        } else if (type == ClothingType.GHILLIE_TOP) {
            renderGhillieTop(poseStack, buffer, light, player, useSlim);
        } else if (type == ClothingType.TANK_TOP) {
            var model = tankTopModel();
            this.m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            drawClothing(poseStack, buffer, light, model, tankTopTexture(clothing), true);
        } else if (type == ClothingType.VEST) {
            var model = vestModel();
            model.setSuppressArmorPass(false);
            this.m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            drawClothing(poseStack, buffer, light, model, vestTexture(clothing), true);
        } else if (type == ClothingType.SCRAP_VEST) {
            var model = scrapChestModel();
            this.m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            drawClothing(poseStack, buffer, light, model, SCRAP_TEX, true);
        } else if (type.hasHood()) {
            // The open state comes from CuriosClothing.hoodedPiece and not from the item being
            // drawn. An empty hooded piece counts as closed.
            ItemStack hooded = CuriosClothing.hoodedPiece(player);
            boolean open = !hooded.m_41619_() && ClothingItem.isHoodOpen(hooded);
            // overHat is true when the head slot holds clothing whose type reports isHelmet. It
            // selects the hat variants of the hood models.
            boolean overHat = wearingFashionHat(player);
            // Example: a slim skin, an open hooded piece and head clothing reporting isHelmet give
            // jacketModel(true, true, true). For a JACKET that returns jacketOpenSlimHat, built
            // from LAYER_OPEN_SLIM_HAT.
            HumanoidModel<AbstractClientPlayer> model = type == ClothingType.JACKET
                    ? jacketModel(useSlim, open, overHat)
                    : hoodieModel(useSlim, open, overHat);
            ResourceLocation tex = type == ClothingType.JACKET
                    ? jacketTexture(clothing)
                    : hoodieTexture(clothing);
            // Both pattern checks are needed because the variable is typed HumanoidModel, which
            // has no setSuppressArmorPass method.
            if (model instanceof HoodieModel<?> hoodie) {
                hoodie.setSuppressArmorPass(false);
            } else if (model instanceof JacketModel<?> jacket) {
                jacket.setSuppressArmorPass(false);
            }
            this.m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            // Body and sleeves first, then the hood without culling
            drawClothing(poseStack, buffer, light, model, tex, true);
            // After the first pass the three body flags are cleared and f_102808_ is set, so the
            // second draw holds only the hood. The model keeps these flags until its next use sets
            // them again.
            model.f_102810_.f_104207_ = false;
            model.f_102812_.f_104207_ = false;
            model.f_102811_.f_104207_ = false;
            model.f_102808_.f_104207_ = true;
            drawClothing(poseStack, buffer, light, model, tex, false);
        } else {
            // The fallback for every type not matched above: a wide or slim T-shirt with body and
            // both sleeve parts, drawn culled.
            var model = useSlim ? tshirtSlimModel() : tshirtWideModel();
            ResourceLocation tex = tshirtTexture(clothing);
            this.m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            drawClothing(poseStack, buffer, light, model, tex, true);
        }
    }

    /**
     * Pants, and the shorts below, set the same two leg parts f_102814_ and f_102813_; they differ
     * only in model and texture helper.
     */
    private void renderPants(PoseStack poseStack, MultiBufferSource buffer, int light,
                             AbstractClientPlayer player, ClothingItem clothing) {
        var model = pantsModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, pantsTexture(clothing), true);
    }

    private void renderShorts(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        var model = shortsModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, shortsTexture(clothing), true);
    }

    /**
     * Sneakers, and the shoes below, use the same two parts as the pants. Sneakers take any
     * non-null color, while shoes need the color's hasShoes.
     */
    private void renderSneakers(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        var model = sneakersModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, sneakersTexture(clothing), true);
    }

    private void renderShoes(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        var model = shoesModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawClothing(poseStack, buffer, light, model, shoesTexture(clothing), true);
    }

    /**
     * Ghillie pieces skip drawClothing and go through drawGhillie, which needs the player to
     * compute the tint.
     */
    private void renderGhillieHood(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        var model = ghillieHoodModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        drawGhillie(poseStack, buffer, light, player, model);
    }

    /**
     * Slim or wide follows the flag passed down from the render entry point; it sets the body and
     * both sleeve parts.
     */
    private void renderGhillieTop(PoseStack poseStack, MultiBufferSource buffer, int light,
                                  AbstractClientPlayer player, boolean useSlim) {
        var model = useSlim ? ghillieTopSlimModel() : ghillieTopWideModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102810_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        drawGhillie(poseStack, buffer, light, player, model);
    }

    private void renderGhilliePants(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        var model = ghilliePantsModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawGhillie(poseStack, buffer, light, player, model);
    }

    private void renderGhillieBoots(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        var model = ghillieBootsModel();
        this.m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        drawGhillie(poseStack, buffer, light, player, model);
    }

    /**
     * Tints the model by GhillieColors.foliage for this player, split into red, green and blue by
     * GhillieColors, with alpha 1.0F. It always uses the render type m_110458_, the same one
     * drawClothing uses when cull is false. The buffer's vertex consumer is wrapped in
     * FlatShadeVertexConsumer before the model writes to it.
     */
    private static void drawGhillie(PoseStack poseStack, MultiBufferSource buffer, int light,
                                    AbstractClientPlayer player, HumanoidModel<AbstractClientPlayer> model) {
        int rgb = GhillieColors.foliage(player);
        VertexConsumer vc = new FlatShadeVertexConsumer(
                buffer.m_6299_(RenderType.m_110458_(GHILLIE_TEX)));
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                GhillieColors.red(rgb), GhillieColors.green(rgb), GhillieColors.blue(rgb), 1.0F);
    }

    /**
     * Draws with a white tint and full alpha, so the color comes from the texture alone. cull true
     * picks m_110452_ and false picks m_110458_. This flag is the only thing that differs between
     * the body pass and the hood pass of a hoodie or jacket.
     */
    private static void drawClothing(PoseStack poseStack, MultiBufferSource buffer, int light,
                                     HumanoidModel<AbstractClientPlayer> model, ResourceLocation tex, boolean cull) {
        RenderType renderType = cull
                ? RenderType.m_110452_(tex)
                : RenderType.m_110458_(tex);
        VertexConsumer vc = buffer.m_6299_(renderType);
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The only texture helper that reads getTShirtColor rather than getColor. A null color falls
     * back to the red T-shirt texture.
     */
    private static ResourceLocation tshirtTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getTShirtColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.modelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_tshirt.png");
    }

    /**
     * The tank top, vest, shoes and cowboy hat helpers also need the color's has flag for that
     * garment. A color without that variant uses the fixed default. Example: a non-null color
     * whose hasTankTop is false still gives the white tank top texture.
     */
    private static ResourceLocation tankTopTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null && color.hasTankTop()) {
            return new ResourceLocation("fashion", color.tankTopModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/white_tank_top.png");
    }

    private static ResourceLocation vestTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null && color.hasVest()) {
            return new ResourceLocation("fashion", color.vestModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/black_vest.png");
    }

    /**
     * The hoodie, jacket, coat, pants, shorts, sneakers, hat and cap helpers use the path of any
     * non-null color without a variant check. They fall back to a fixed default only on null.
     */
    private static ResourceLocation hoodieTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.hoodieModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_hoodie.png");
    }

    private static ResourceLocation jacketTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.jacketModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_jacket.png");
    }

    private static ResourceLocation coatTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.coatModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/brown_coat.png");
    }

    private static ResourceLocation pantsTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.pantsModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_pants.png");
    }

    private static ResourceLocation shortsTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.shortsModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_shorts.png");
    }

    private static ResourceLocation sneakersTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.sneakersModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_sneakers.png");
    }

    private static ResourceLocation shoesTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null && color.hasShoes()) {
            return new ResourceLocation("fashion", color.shoesModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/brown_shoes.png");
    }

    private static ResourceLocation hatTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.hatModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_hat.png");
    }

    private static ResourceLocation cowboyHatTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null && color.hasCowboyHat()) {
            return new ResourceLocation("fashion", color.cowboyHatModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/brown_cowboy_hat.png");
    }

    private static ResourceLocation capTexture(ClothingItem clothing) {
        TShirtColor color = clothing.getColor();
        if (color != null) {
            return new ResourceLocation("fashion", color.capModelTexturePath());
        }
        return new ResourceLocation("fashion", "textures/models/red_cap.png");
    }

    /**
     * Each accessor builds its model on the first call, from the part returned by m_171103_ for
     * that model's layer constant, and stores it in the field. Later calls return the same
     * instance. There is no locking around the null check.
     */
    private TShirtModel<AbstractClientPlayer> tshirtWideModel() {
        if (tshirtWide == null) {
            tshirtWide = new TShirtModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(TShirtModel.LAYER_WIDE)
            );
        }
        return tshirtWide;
    }

    private TShirtModel<AbstractClientPlayer> tshirtSlimModel() {
        if (tshirtSlim == null) {
            tshirtSlim = new TShirtModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(TShirtModel.LAYER_SLIM)
            );
        }
        return tshirtSlim;
    }

    private TankTopModel<AbstractClientPlayer> tankTopModel() {
        if (tankTop == null) {
            tankTop = new TankTopModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(TankTopModel.LAYER)
            );
        }
        return tankTop;
    }

    private VestModel<AbstractClientPlayer> vestModel() {
        if (vest == null) {
            vest = new VestModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(VestModel.LAYER)
            );
        }
        return vest;
    }

    /**
     * True only when the head slot holds clothing whose type reports isHelmet. An empty head or a
     * non-clothing item gives false.
     */
    private static boolean wearingFashionHat(AbstractClientPlayer player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        return head.m_41720_() instanceof ClothingItem wear && wear.getClothingType().isHelmet();
    }

    /**
     * Three nested flags pick one of eight cached hoodies: hat first, then open, then slim. Each
     * leaf builds its own layer on first use. Example: a wide skin, a closed hood and no hat reach
     * the final branch and return hoodieClosedWide, built from LAYER_CLOSED_WIDE.
     */
    private HoodieModel<AbstractClientPlayer> hoodieModel(boolean slim, boolean open, boolean overHat) {
        if (overHat) {
            if (open) {
                if (slim) {
                    if (hoodieOpenSlimHat == null) {
                        hoodieOpenSlimHat = new HoodieModel<>(
                                Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_SLIM_HAT));
                    }
                    return hoodieOpenSlimHat;
                }
                if (hoodieOpenWideHat == null) {
                    hoodieOpenWideHat = new HoodieModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_WIDE_HAT));
                }
                return hoodieOpenWideHat;
            }
            if (slim) {
                if (hoodieClosedSlimHat == null) {
                    hoodieClosedSlimHat = new HoodieModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_SLIM_HAT));
                }
                return hoodieClosedSlimHat;
            }
            if (hoodieClosedWideHat == null) {
                hoodieClosedWideHat = new HoodieModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_WIDE_HAT));
            }
            return hoodieClosedWideHat;
        }
        if (open) {
            if (slim) {
                if (hoodieOpenSlim == null) {
                    hoodieOpenSlim = new HoodieModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_SLIM));
                }
                return hoodieOpenSlim;
            }
            if (hoodieOpenWide == null) {
                hoodieOpenWide = new HoodieModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_WIDE));
            }
            return hoodieOpenWide;
        }
        if (slim) {
            if (hoodieClosedSlim == null) {
                hoodieClosedSlim = new HoodieModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_SLIM));
            }
            return hoodieClosedSlim;
        }
        if (hoodieClosedWide == null) {
            hoodieClosedWide = new HoodieModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_WIDE));
        }
        return hoodieClosedWide;
    }

    /**
     * The same three-flag tree as hoodieModel, over the jacket fields and the JacketModel layer
     * constants.
     */
    private JacketModel<AbstractClientPlayer> jacketModel(boolean slim, boolean open, boolean overHat) {
        if (overHat) {
            if (open) {
                if (slim) {
                    if (jacketOpenSlimHat == null) {
                        jacketOpenSlimHat = new JacketModel<>(
                                Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_SLIM_HAT));
                    }
                    return jacketOpenSlimHat;
                }
                if (jacketOpenWideHat == null) {
                    jacketOpenWideHat = new JacketModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_WIDE_HAT));
                }
                return jacketOpenWideHat;
            }
            if (slim) {
                if (jacketClosedSlimHat == null) {
                    jacketClosedSlimHat = new JacketModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_SLIM_HAT));
                }
                return jacketClosedSlimHat;
            }
            if (jacketClosedWideHat == null) {
                jacketClosedWideHat = new JacketModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_WIDE_HAT));
            }
            return jacketClosedWideHat;
        }
        if (open) {
            if (slim) {
                if (jacketOpenSlim == null) {
                    jacketOpenSlim = new JacketModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_SLIM));
                }
                return jacketOpenSlim;
            }
            if (jacketOpenWide == null) {
                jacketOpenWide = new JacketModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_WIDE));
            }
            return jacketOpenWide;
        }
        if (slim) {
            if (jacketClosedSlim == null) {
                jacketClosedSlim = new JacketModel<>(
                        Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_SLIM));
            }
            return jacketClosedSlim;
        }
        if (jacketClosedWide == null) {
            jacketClosedWide = new JacketModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_WIDE));
        }
        return jacketClosedWide;
    }

    /**
     * The coat keeps separate wide and slim instances, chosen by the useSlim flag in renderChest.
     */
    private CoatModel<AbstractClientPlayer> coatWideModel() {
        if (coatWide == null) {
            coatWide = new CoatModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(CoatModel.LAYER_WIDE)
            );
        }
        return coatWide;
    }

    private CoatModel<AbstractClientPlayer> coatSlimModel() {
        if (coatSlim == null) {
            coatSlim = new CoatModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(CoatModel.LAYER_SLIM)
            );
        }
        return coatSlim;
    }

    private PantsModel<AbstractClientPlayer> pantsModel() {
        if (pants == null) {
            pants = new PantsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(PantsModel.LAYER)
            );
        }
        return pants;
    }

    private ShortsModel<AbstractClientPlayer> shortsModel() {
        if (shorts == null) {
            shorts = new ShortsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ShortsModel.LAYER)
            );
        }
        return shorts;
    }

    private SneakersModel<AbstractClientPlayer> sneakersModel() {
        if (sneakers == null) {
            sneakers = new SneakersModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(SneakersModel.LAYER)
            );
        }
        return sneakers;
    }

    private ShoesModel<AbstractClientPlayer> shoesModel() {
        if (shoes == null) {
            shoes = new ShoesModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ShoesModel.LAYER)
            );
        }
        return shoes;
    }

    /**
     * The hat model is also the one whose knob visibility renderHat changes on every call.
     */
    private HatModel<AbstractClientPlayer> hatModel() {
        if (hat == null) {
            hat = new HatModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HatModel.LAYER)
            );
        }
        return hat;
    }

    private CowboyHatModel<AbstractClientPlayer> cowboyHatModel() {
        if (cowboyHat == null) {
            cowboyHat = new CowboyHatModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(CowboyHatModel.LAYER)
            );
        }
        return cowboyHat;
    }

    private StrawHatModel<AbstractClientPlayer> strawHatModel() {
        if (strawHat == null) {
            strawHat = new StrawHatModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(StrawHatModel.LAYER)
            );
        }
        return strawHat;
    }

    private CapModel<AbstractClientPlayer> capModel() {
        if (cap == null) {
            cap = new CapModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(CapModel.LAYER)
            );
        }
        return cap;
    }

    private HelmetModel<AbstractClientPlayer> helmetModel() {
        if (helmet == null) {
            helmet = new HelmetModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HelmetModel.LAYER)
            );
        }
        return helmet;
    }

    private ScrapHelmetModel<AbstractClientPlayer> scrapHelmetModel() {
        if (scrapHelmet == null) {
            scrapHelmet = new ScrapHelmetModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ScrapHelmetModel.LAYER)
            );
        }
        return scrapHelmet;
    }

    private ScrapChestModel<AbstractClientPlayer> scrapChestModel() {
        if (scrapChest == null) {
            scrapChest = new ScrapChestModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ScrapChestModel.LAYER)
            );
        }
        return scrapChest;
    }

    private ScrapPantsModel<AbstractClientPlayer> scrapPantsModel() {
        if (scrapPants == null) {
            scrapPants = new ScrapPantsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ScrapPantsModel.LAYER)
            );
        }
        return scrapPants;
    }

    /**
     * The ghillie models are cached like the others but are drawn only through drawGhillie, never
     * drawClothing.
     */
    private GhillieHoodModel<AbstractClientPlayer> ghillieHoodModel() {
        if (ghillieHood == null) {
            ghillieHood = new GhillieHoodModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieHoodModel.LAYER)
            );
        }
        return ghillieHood;
    }

    /**
     * The ghillie top keeps separate wide and slim instances, like the T-shirt and the coat.
     */
    private GhillieTopModel<AbstractClientPlayer> ghillieTopWideModel() {
        if (ghillieTopWide == null) {
            ghillieTopWide = new GhillieTopModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieTopModel.LAYER_WIDE)
            );
        }
        return ghillieTopWide;
    }

    private GhillieTopModel<AbstractClientPlayer> ghillieTopSlimModel() {
        if (ghillieTopSlim == null) {
            ghillieTopSlim = new GhillieTopModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieTopModel.LAYER_SLIM)
            );
        }
        return ghillieTopSlim;
    }

    private GhilliePantsModel<AbstractClientPlayer> ghilliePantsModel() {
        if (ghilliePants == null) {
            ghilliePants = new GhilliePantsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhilliePantsModel.LAYER)
            );
        }
        return ghilliePants;
    }

    private GhillieBootsModel<AbstractClientPlayer> ghillieBootsModel() {
        if (ghillieBoots == null) {
            ghillieBoots = new GhillieBootsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieBootsModel.LAYER)
            );
        }
        return ghillieBoots;
    }
}
