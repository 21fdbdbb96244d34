/*
 * Draws a living entity's clothing and accessories from its Curios inventory on top of the
 * parent's humanoid model. The override m_6494_ looks up outerwear, vest and pants through
 * CuriosClothing, falling back to a scan of every curio slot with findAnyCurio, then looks for
 * bags and face pieces, and passes the items that qualify to per-piece render methods. Those
 * methods share one sequence: fetch a lazily built and cached model, pose it from the parent with
 * copyPose, choose which parts draw, then hand it to draw or drawGhillie with a texture picked
 * from the item's color. Items that already have a renderer in CuriosRendererRegistry are skipped.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

import yblk.fashion.client.model.BackpackModel;
import yblk.fashion.client.model.BalaclavaModel;
import yblk.fashion.client.model.BandanaModel;
import yblk.fashion.client.model.CapModel;
import yblk.fashion.client.model.ClutchModel;
import yblk.fashion.client.model.CoatModel;
import yblk.fashion.client.model.CowboyHatModel;
import yblk.fashion.client.model.GasMaskModel;
import yblk.fashion.client.model.GhillieBootsModel;
import yblk.fashion.client.model.GhillieHoodModel;
import yblk.fashion.client.model.GhilliePantsModel;
import yblk.fashion.client.model.GhillieTopModel;
import yblk.fashion.client.model.GlassesModel;
import yblk.fashion.client.model.HatModel;
import yblk.fashion.client.model.HelmetModel;
import yblk.fashion.client.model.HoodieModel;
import yblk.fashion.client.model.JacketModel;
import yblk.fashion.client.model.NvgModel;
import yblk.fashion.client.model.PantsModel;
import yblk.fashion.client.model.ScrapChestModel;
import yblk.fashion.client.model.ScrapHelmetModel;
import yblk.fashion.client.model.ScrapPantsModel;
import yblk.fashion.client.model.ShoesModel;
import yblk.fashion.client.model.ShortsModel;
import yblk.fashion.client.model.SneakersModel;
import yblk.fashion.client.model.SportsBagModel;
import yblk.fashion.client.model.StrawHatModel;
import yblk.fashion.client.model.TShirtModel;
import yblk.fashion.client.model.TankTopModel;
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
 * The parent's model is bound to HumanoidModel so its pose can be copied onto the clothing models.
 * Those models are typed for LivingEntity and sit in fields that stay null until their getter
 * first runs.
 */
public class MobClothingLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    /**
     * Head-piece models. Each getter below builds its model on the first call and returns that
     * same instance afterwards, so part flags set on it carry over from one draw to the next.
     */
    private HatModel<LivingEntity> hat;
    private CowboyHatModel<LivingEntity> cowboyHat;
    private StrawHatModel<LivingEntity> strawHat;
    private CapModel<LivingEntity> cap;
    private HelmetModel<LivingEntity> helmet;

    /**
     * Scrap armor models. The helmet, chest and pants all draw with SCRAP_TEX.
     */
    private ScrapHelmetModel<LivingEntity> scrapHelmet;
    private ScrapChestModel<LivingEntity> scrapChest;
    private ScrapPantsModel<LivingEntity> scrapPants;

    /**
     * Chest models. The hoodie and jacket each have a closed and an open instance, built from
     * different layers, and renderChest picks one by the hood state of CuriosClothing.hoodedPiece.
     */
    private TShirtModel<LivingEntity> tshirtWide;
    private TankTopModel<LivingEntity> tankTop;
    private VestModel<LivingEntity> vest;
    private HoodieModel<LivingEntity> hoodieClosed;
    private HoodieModel<LivingEntity> hoodieOpen;
    private JacketModel<LivingEntity> jacketClosed;
    private JacketModel<LivingEntity> jacketOpen;

    /**
     * Ghillie models. drawGhillie draws them with GHILLIE_TEX, tinted with the entity's foliage
     * color, instead of using a colored texture.
     */
    private GhillieHoodModel<LivingEntity> ghillieHood;
    private GhillieTopModel<LivingEntity> ghillieTop;
    private GhilliePantsModel<LivingEntity> ghilliePants;
    private GhillieBootsModel<LivingEntity> ghillieBoots;
    /**
     * Shared by the four ghillie pieces. The per-entity color comes from the tint that drawGhillie
     * passes, not from this texture.
     */
    private static final ResourceLocation GHILLIE_TEX =
            new ResourceLocation("fashion", "textures/models/ghillie.png");
    /**
     * One texture serves the scrap helmet, chest and pants models, so none of them has a color
     * variant.
     */
    private static final ResourceLocation SCRAP_TEX =
            new ResourceLocation("fashion", "textures/models/scrap_armor.png");

    private CoatModel<LivingEntity> coat;
    private PantsModel<LivingEntity> pants;
    private ShortsModel<LivingEntity> shorts;
    private SneakersModel<LivingEntity> sneakers;
    private ShoesModel<LivingEntity> shoes;
    private SportsBagModel<LivingEntity> sportsBag;
    private BackpackModel<LivingEntity> backpack;
    private ClutchModel<LivingEntity> clutch;
    private BandanaModel<LivingEntity> bandana;
    private BalaclavaModel<LivingEntity> balaclava;
    /**
     * Alternate balaclava built from LAYER_UNDER_HAT. renderMasks chooses it when the head slot
     * holds a ClothingItem whose type isHelmet.
     */
    private BalaclavaModel<LivingEntity> balaclavaUnderHat;
    private NvgModel<LivingEntity> nvg;
    /**
     * Three gas mask models, one per filter-count bucket. gasMaskModel maps a count of 0 or less,
     * exactly 1, and 2 or more onto them.
     */
    private GasMaskModel<LivingEntity> gasMaskZero;
    private GasMaskModel<LivingEntity> gasMaskOne;
    private GasMaskModel<LivingEntity> gasMaskTwo;
    private GlassesModel<LivingEntity> glasses;

    /**
     * No models are built here. Each one is created on first use, when its getter asks the baked
     * model set for its layer.
     */
    public MobClothingLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    /**
     * Returns at once when entity.m_20145_() is true. Otherwise, unless GhillieCover.hidesExtras
     * holds, it draws outerwear, then vest, then scrap pants, then bags. Face pieces need both
     * GhillieCover.hidesExtras and ClothingLayerHider.hidesFaceCosmetics to be false. The pose
     * does not come from limbSwing or the angle parameters; copyPose copies it from the parent
     * model.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        if (entity.m_20145_()) {
            return;
        }
        if (!GhillieCover.hidesExtras(entity)) {
            // The dedicated outerwear lookup is tried first. If its result reports m_41619_,
            // findAnyCurio scans every curio slot for a stack that isOuterwearStack accepts, so
            // outerwear held in another slot type is still found.
            ItemStack outerwear = CuriosClothing.getOuterwear(entity);
            if (outerwear.m_41619_()) {
                outerwear = findAnyCurio(entity, CuriosClothing::isOuterwearStack);
            }
            // Three gates apply: the stack must not report m_41619_, no Curios renderer may be
            // registered for it (that renderer would draw it, so it would appear twice), and the
            // item must be a ClothingItem so renderChest can read its type.
            if (!outerwear.m_41619_() && !hasCurioRenderer(outerwear)
                    && outerwear.m_41720_() instanceof ClothingItem outer) {
                renderChest(poseStack, buffer, light, entity, outer);
            }
            // The vest goes through the same renderChest as outerwear, so the vest item's
            // ClothingType picks its model. For example, a VEST type gets VestModel and a
            // SCRAP_VEST type gets ScrapChestModel.
            ItemStack vestStack = CuriosClothing.getVest(entity);
            if (vestStack.m_41619_()) {
                vestStack = findAnyCurio(entity, CuriosClothing::isVestStack);
            }
            if (!vestStack.m_41619_() && !hasCurioRenderer(vestStack)
                    && vestStack.m_41720_() instanceof ClothingItem vestWear) {
                renderChest(poseStack, buffer, light, entity, vestWear);
            }
            ItemStack scrapPantsStack = CuriosClothing.getPants(entity);
            if (scrapPantsStack.m_41619_()) {
                scrapPantsStack = findAnyCurio(entity, CuriosClothing::isPantsStack);
            }
            // Only SCRAP_PANTS is drawn from the pants lookup here. A pants stack of any other
            // ClothingType passes the first gates but draws nothing in this layer.
            if (!scrapPantsStack.m_41619_() && !hasCurioRenderer(scrapPantsStack)
                    && scrapPantsStack.m_41720_() instanceof ClothingItem scrapLeg
                    && scrapLeg.getClothingType() == ClothingType.SCRAP_PANTS) {
                renderScrapPants(poseStack, buffer, light);
            }
            renderBodyBags(poseStack, buffer, light, entity);
        }
        // Face pieces repeat the hidesExtras check and add the separate face-cosmetics check. As a
        // result, face pieces can be hidden while outerwear, vest, pants and bags still draw.
        if (!GhillieCover.hidesExtras(entity) && !ClothingLayerHider.hidesFaceCosmetics(entity)) {
            renderMasks(poseStack, buffer, light, entity);
        }
    }

    /**
     * Returns false for a stack that reports m_41619_ without consulting the registry. Otherwise
     * it returns true when CuriosRendererRegistry holds a renderer for the stack's item, and every
     * caller then leaves that item alone.
     */
    private static boolean hasCurioRenderer(ItemStack stack) {
        return !stack.m_41619_() && CuriosRendererRegistry.getRenderer(stack.m_41720_()).isPresent();
    }

    /**
     * Looks up bandana, balaclava, NvgItem, gas mask and glasses in that order, each with its own
     * findAnyCurio scan, so several can draw on one head in the same call. Each one is posed from
     * the parent, has f_102808_ enabled after m_8009_(false), and is drawn.
     */
    private void renderMasks(PoseStack poseStack, MultiBufferSource buffer, int light, T entity) {
        ItemStack bandanaStack = findAnyCurio(entity, BandanaItem::isBandana);
        if (!bandanaStack.m_41619_() && !hasCurioRenderer(bandanaStack)
                && bandanaStack.m_41720_() instanceof BandanaItem bandanaItem) {
            BandanaModel<LivingEntity> model = bandanaModel();
            copyPose(model);
            model.m_8009_(false);
            // This flag is set after m_8009_(false) on every use, because the cached instance
            // keeps whatever flags the previous call left on it.
            model.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, model, bandanaItem.modelTexture(), false);
        }
        ItemStack balaclavaStack = findAnyCurio(entity, BalaclavaItem::isBalaclava);
        if (!balaclavaStack.m_41619_() && !hasCurioRenderer(balaclavaStack)
                && balaclavaStack.m_41720_() instanceof BalaclavaItem balaclavaItem) {
            // Checks the item in EquipmentSlot.HEAD. A ClothingItem there whose type isHelmet
            // switches to the LAYER_UNDER_HAT model. Any other head item, or none, keeps the
            // normal balaclava.
            boolean underHat = entity.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof ClothingItem wear
                    && wear.getClothingType().isHelmet();
            BalaclavaModel<LivingEntity> model = underHat ? balaclavaUnderHatModel() : balaclavaModel();
            copyPose(model);
            model.m_8009_(false);
            model.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, model, balaclavaItem.modelTexture(), false);
        }
        ItemStack nvgStack = findAnyCurio(entity, NvgItem::isNvg);
        if (!nvgStack.m_41619_() && !hasCurioRenderer(nvgStack)
                && nvgStack.m_41720_() instanceof NvgItem nvgItem) {
            NvgModel<LivingEntity> model = nvgModel();
            copyPose(model);
            model.m_8009_(false);
            model.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, model, nvgItem.modelTexture(), false);
            // A second pass of the same posed model, into the buffer for m_234338_ with
            // emissiveTexture, laid over the base draw just above.
            VertexConsumer glow = buffer.m_6299_(RenderType.m_234338_(nvgItem.emissiveTexture()));
            model.m_7695_(poseStack, glow, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        ItemStack gasMaskStack = findAnyCurio(entity, GasMaskItem::isGasMask);
        if (!gasMaskStack.m_41619_() && !hasCurioRenderer(gasMaskStack)
                && gasMaskStack.m_41720_() instanceof GasMaskItem gasMaskItem) {
            // The model comes from GasMaskItem.filterCount. For example, a count of 3 gives the
            // LAYER_TWO model and a count of 0 gives LAYER_ZERO.
            GasMaskModel<LivingEntity> model = gasMaskModel(GasMaskItem.filterCount(gasMaskStack));
            copyPose(model);
            model.m_8009_(false);
            model.f_102808_.f_104207_ = true;
            // The gas mask and glasses skip draw and ask for RenderType.m_110473_ directly, which
            // is a type that neither cull setting of draw would choose.
            VertexConsumer mask = buffer.m_6299_(RenderType.m_110473_(gasMaskItem.modelTexture()));
            model.m_7695_(poseStack, mask, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        ItemStack glassesStack = findAnyCurio(entity, GlassesItem::isGlasses);
        if (!glassesStack.m_41619_() && !hasCurioRenderer(glassesStack)
                && glassesStack.m_41720_() instanceof GlassesItem glassesItem) {
            GlassesModel<LivingEntity> model = glassesModel();
            copyPose(model);
            model.m_8009_(false);
            model.f_102808_.f_104207_ = true;
            VertexConsumer glass = buffer.m_6299_(RenderType.m_110473_(glassesItem.modelTexture()));
            model.m_7695_(poseStack, glass, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Bags are matched by their item predicates through findAnyCurio and posed on f_102810_. The
     * sports bag, backpack and clutch are checked independently, so all three can draw in one
     * call.
     */
    private void renderBodyBags(PoseStack poseStack, MultiBufferSource buffer, int light, T entity) {
        ItemStack sports = findAnyCurio(entity, SportsBagItem::isSportsBag);
        if (!sports.m_41619_() && !hasCurioRenderer(sports)
                && sports.m_41720_() instanceof SportsBagItem sportsBagItem) {
            SportsBagModel<LivingEntity> model = sportsBagModel();
            copyPose(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            draw(poseStack, buffer, light, model, sportsBagItem.modelTexture(), false);
        }
        ItemStack pack = findAnyCurio(entity, BackpackItem::isBackpack);
        if (!pack.m_41619_() && !hasCurioRenderer(pack)
                && pack.m_41720_() instanceof BackpackItem backpackItem) {
            BackpackModel<LivingEntity> model = backpackModel();
            copyPose(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            draw(poseStack, buffer, light, model, backpackItem.modelTexture(), false);
        }
        ItemStack clutchStack = findAnyCurio(entity, ClutchItem::isClutch);
        if (!clutchStack.m_41619_() && !hasCurioRenderer(clutchStack)
                && clutchStack.m_41720_() instanceof ClutchItem clutchItem) {
            ClutchModel<LivingEntity> model = clutchModel();
            copyPose(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            // Only the CuriosClothing.getVest lookup counts here, not the findAnyCurio fallback
            // that m_6494_ uses for vests. When that lookup gives a stack that does not report
            // m_41619_, Math.PI is added to f_104204_ of f_102810_ after copyPose has run.
            if (!CuriosClothing.getVest(entity).m_41619_()) {
                model.f_102810_.f_104204_ += (float) Math.PI;
            }
            draw(poseStack, buffer, light, model, clutchItem.modelTexture(), false);
        }
    }

    /**
     * Walks the curio handlers in the order that getCurios' entrySet yields, and the slots within
     * each handler by index from 0. It returns the first stack the predicate accepts, so when two
     * slots match, the earlier one wins. If resolve() yields no inventory or nothing matches, it
     * returns ItemStack.f_41583_, the same value as the orElse branch. The predicate is handed
     * whatever stack each slot holds.
     */
    private static ItemStack findAnyCurio(LivingEntity entity, Predicate<ItemStack> match) {
        return CuriosApi.getCuriosInventory(entity).resolve()
                .map(inv -> {
                    for (Map.Entry<String, ICurioStacksHandler> entry : inv.getCurios().entrySet()) {
                        var stacks = entry.getValue().getStacks();
                        for (int i = 0; i < stacks.getSlots(); i++) {
                            ItemStack stack = stacks.getStackInSlot(i);
                            if (match.test(stack)) {
                                return stack;
                            }
                        }
                    }
                    return ItemStack.f_41583_;
                })
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Casts the parent model to a raw HumanoidModel so that its m_102872_ can take a model with a
     * different type argument. The warnings for that cast are suppressed. Each render method in
     * this class calls this before choosing parts to draw.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void copyPose(HumanoidModel<?> model) {
        ((HumanoidModel) this.m_117386_()).m_102872_(model);
    }

    /**
     * When CuriosClothing.hoodedPiece gives a stack whose hood is open, setKnobVisible(false)
     * hides the knob. With no hooded piece, or with its hood closed, the knob stays visible.
     */
    private void renderHat(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, ClothingItem clothing) {
        HatModel<LivingEntity> model = hatModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        ItemStack hooded = CuriosClothing.hoodedPiece(entity);
        boolean hoodUp = !hooded.m_41619_() && ClothingItem.isHoodOpen(hooded);
        model.setKnobVisible(!hoodUp);
        draw(poseStack, buffer, light, model, hatTex(clothing), true);
    }

    /**
     * The texture comes from cowboyHatTex, and the model is drawn with cull false, unlike the
     * plain hat and cap.
     */
    private void renderCowboyHat(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        CowboyHatModel<LivingEntity> model = cowboyHatModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, cowboyHatTex(clothing), false);
    }

    /**
     * A fixed texture with no color variant, drawn with cull false.
     */
    private void renderStrawHat(PoseStack poseStack, MultiBufferSource buffer, int light) {
        StrawHatModel<LivingEntity> model = strawHatModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model,
                new ResourceLocation("fashion", "textures/models/straw_hat.png"), false);
    }

    private void renderCap(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        CapModel<LivingEntity> model = capModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, capTex(clothing), true);
    }

    /**
     * A fixed helmet texture with no color variant, drawn culled.
     */
    private void renderHelmet(PoseStack poseStack, MultiBufferSource buffer, int light) {
        HelmetModel<LivingEntity> model = helmetModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model,
                new ResourceLocation("fashion", "textures/models/helmet.png"), true);
    }

    /**
     * Uses the shared SCRAP_TEX and a culled draw with only f_102808_ enabled.
     */
    private void renderScrapHelmet(PoseStack poseStack, MultiBufferSource buffer, int light) {
        ScrapHelmetModel<LivingEntity> model = scrapHelmetModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, SCRAP_TEX, true);
    }

    /**
     * Enables the two parts f_102814_ and f_102813_ and draws them culled with SCRAP_TEX. m_6494_
     * reaches this method only for a SCRAP_PANTS stack.
     */
    private void renderScrapPants(PoseStack poseStack, MultiBufferSource buffer, int light) {
        ScrapPantsModel<LivingEntity> model = scrapPantsModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, SCRAP_TEX, true);
    }

    /**
     * Branches on the item's ClothingType. COAT, GHILLIE_TOP, TANK_TOP, VEST and SCRAP_VEST each
     * return after their own draw. Any other type takes the hood branch when hasHood is true and
     * otherwise falls to the wide T-shirt model. The checks run in order, so the first match
     * decides.
     */
    private void renderChest(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, ClothingItem clothing) {
        ClothingType type = clothing.getClothingType();
        if (type == ClothingType.COAT) {
            CoatModel<LivingEntity> coatModel = coatModel();
            ResourceLocation coatTexture = coatTex(clothing);
            // The coat enables six parts (f_102810_, f_102812_, f_102811_, f_102814_, f_102813_
            // and f_102808_) in a single culled pass.
            coatModel.setSuppressArmorPass(false);
            copyPose(coatModel);
            coatModel.m_8009_(false);
            coatModel.f_102810_.f_104207_ = true;
            coatModel.f_102812_.f_104207_ = true;
            coatModel.f_102811_.f_104207_ = true;
            coatModel.f_102814_.f_104207_ = true;
            coatModel.f_102813_.f_104207_ = true;
            coatModel.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, coatModel, coatTexture, true);
            return;
        }
        if (type == ClothingType.GHILLIE_TOP) {
            renderGhillieTop(poseStack, buffer, light, entity);
            return;
        }
        if (type == ClothingType.TANK_TOP) {
            TankTopModel<LivingEntity> tank = tankTopModel();
            tank.setSuppressArmorPass(false);
            copyPose(tank);
            tank.m_8009_(false);
            tank.f_102810_.f_104207_ = true;
            draw(poseStack, buffer, light, tank, tankTopTex(clothing), true);
            return;
        }
        if (type == ClothingType.VEST) {
            VestModel<LivingEntity> vestModel = vestModel();
            vestModel.setSuppressArmorPass(false);
            copyPose(vestModel);
            vestModel.m_8009_(false);
            vestModel.f_102810_.f_104207_ = true;
            draw(poseStack, buffer, light, vestModel, vestTex(clothing), true);
            return;
        }
        if (type == ClothingType.SCRAP_VEST) {
            ScrapChestModel<LivingEntity> scrap = scrapChestModel();
            scrap.setSuppressArmorPass(false);
            copyPose(scrap);
            scrap.m_8009_(false);
            scrap.f_102810_.f_104207_ = true;
            scrap.f_102812_.f_104207_ = true;
            scrap.f_102811_.f_104207_ = true;
            draw(poseStack, buffer, light, scrap, SCRAP_TEX, true);
            return;
        }
        // The open or closed instance is chosen by hood state. For example, a JACKET with its hood
        // open uses jacketOpen with jacketTex, while any other hooded type uses the hoodie pair
        // with hoodieTex.
        if (type.hasHood()) {
            ItemStack hooded = CuriosClothing.hoodedPiece(entity);
            boolean open = !hooded.m_41619_() && ClothingItem.isHoodOpen(hooded);
            HumanoidModel<LivingEntity> model = type == ClothingType.JACKET
                    ? (open ? jacketOpenModel() : jacketClosedModel())
                    : (open ? hoodieOpenModel() : hoodieClosedModel());
            ResourceLocation tex = type == ClothingType.JACKET
                    ? jacketTex(clothing) : hoodieTex(clothing);
            // Needed because the model is held as a HumanoidModel here, and that type does not
            // expose setSuppressArmorPass.
            clearArmorSuppress(model);
            copyPose(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            // The first pass is culled and covers f_102810_, f_102812_ and f_102811_.
            draw(poseStack, buffer, light, model, tex, true);
            // Second pass: the hood alone, drawn without culling.
            model.f_102810_.f_104207_ = false;
            model.f_102812_.f_104207_ = false;
            model.f_102811_.f_104207_ = false;
            // f_102808_ is turned on for this pass, and the three parts from the first pass are
            // turned off so they are not drawn twice. These flags stay on the cached model until
            // its next use resets them.
            model.f_102808_.f_104207_ = true;
            draw(poseStack, buffer, light, model, tex, false);
        } else {
            // Fallback for chest types that have no hood and matched none of the cases above. It
            // uses the wide T-shirt layer and a texture based on getTShirtColor.
            HumanoidModel<LivingEntity> model = tshirtModel();
            ResourceLocation tex = tshirtTex(clothing);
            clearArmorSuppress(model);
            copyPose(model);
            model.m_8009_(false);
            model.f_102810_.f_104207_ = true;
            model.f_102812_.f_104207_ = true;
            model.f_102811_.f_104207_ = true;
            draw(poseStack, buffer, light, model, tex, true);
        }
    }

    /**
     * Pants, shorts, sneakers and shoes all follow this shape: f_102814_ and f_102813_ on, a
     * culled draw, and a texture from the item's color.
     */
    private void renderPants(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        PantsModel<LivingEntity> model = pantsModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, pantsTex(clothing), true);
    }

    private void renderShorts(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        ShortsModel<LivingEntity> model = shortsModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, shortsTex(clothing), true);
    }

    private void renderSneakers(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        SneakersModel<LivingEntity> model = sneakersModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, sneakersTex(clothing), true);
    }

    private void renderShoes(PoseStack poseStack, MultiBufferSource buffer, int light, ClothingItem clothing) {
        ShoesModel<LivingEntity> model = shoesModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        draw(poseStack, buffer, light, model, shoesTex(clothing), true);
    }

    /**
     * The ghillie pieces skip draw and go through drawGhillie, which tints them with the entity's
     * foliage color.
     */
    private void renderGhillieHood(PoseStack poseStack, MultiBufferSource buffer, int light, T entity) {
        GhillieHoodModel<LivingEntity> model = ghillieHoodModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        drawGhillie(poseStack, buffer, light, entity, model);
    }

    /**
     * Reached from renderChest for GHILLIE_TOP. It enables f_102810_, f_102812_ and f_102811_
     * before the tinted draw.
     */
    private void renderGhillieTop(PoseStack poseStack, MultiBufferSource buffer, int light, T entity) {
        GhillieTopModel<LivingEntity> model = ghillieTopModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102810_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        drawGhillie(poseStack, buffer, light, entity, model);
    }

    private void renderGhilliePants(PoseStack poseStack, MultiBufferSource buffer, int light, T entity) {
        GhilliePantsModel<LivingEntity> model = ghilliePantsModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        drawGhillie(poseStack, buffer, light, entity, model);
    }

    private void renderGhillieBoots(PoseStack poseStack, MultiBufferSource buffer, int light, T entity) {
        GhillieBootsModel<LivingEntity> model = ghillieBootsModel();
        copyPose(model);
        model.m_8009_(false);
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.setSuppressArmorPass(false);
        drawGhillie(poseStack, buffer, light, entity, model);
    }

    /**
     * Tints GHILLIE_TEX with the entity's foliage color. GhillieColors.foliage gives one int, and
     * red, green and blue turn it into the float factors passed to m_7695_, with alpha fixed at 1.
     * The buffer is wrapped in FlatShadeVertexConsumer and uses m_110458_, the same render type
     * that draw picks for cull false.
     */
    private static void drawGhillie(PoseStack poseStack, MultiBufferSource buffer, int light,
                                    LivingEntity entity, HumanoidModel<LivingEntity> model) {
        int rgb = GhillieColors.foliage(entity);
        VertexConsumer vc = new FlatShadeVertexConsumer(
                buffer.m_6299_(RenderType.m_110458_(GHILLIE_TEX)));
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                GhillieColors.red(rgb), GhillieColors.green(rgb), GhillieColors.blue(rgb), 1.0F);
    }

    /**
     * Calls setSuppressArmorPass(false) on whichever of the four model types the instance turns
     * out to be. Any other HumanoidModel is left unchanged. renderChest uses this where the
     * model's static type is HumanoidModel.
     */
    private static void clearArmorSuppress(HumanoidModel<?> model) {
        if (model instanceof HoodieModel<?> hoodie) {
            hoodie.setSuppressArmorPass(false);
        } else if (model instanceof JacketModel<?> jacket) {
            jacket.setSuppressArmorPass(false);
        } else if (model instanceof CoatModel<?> coatModel) {
            coatModel.setSuppressArmorPass(false);
        } else if (model instanceof TShirtModel<?> tshirt) {
            tshirt.setSuppressArmorPass(false);
        }
    }

    /**
     * When cull is true this selects m_110452_, otherwise m_110458_. The vertices get
     * OverlayTexture.f_118083_ and color factors of 1.0 on all four channels, so the texture's own
     * colors are drawn unchanged.
     */
    private static void draw(PoseStack poseStack, MultiBufferSource buffer, int light, HumanoidModel<?> model,
                             ResourceLocation tex, boolean cull) {
        RenderType renderType = cull
                ? RenderType.m_110452_(tex)
                : RenderType.m_110458_(tex);
        VertexConsumer vc = buffer.m_6299_(renderType);
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * A null color falls back to red_hat. Otherwise the color supplies the path, which is resolved
     * in the fashion namespace.
     */
    private static ResourceLocation hatTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.hatModelTexturePath() : "textures/models/red_hat.png");
    }

    /**
     * Needs both a non-null color and hasCowboyHat. For example, a color without a cowboy variant
     * gets brown_cowboy_hat.
     */
    private static ResourceLocation cowboyHatTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null && color.hasCowboyHat()
                        ? color.cowboyHatModelTexturePath()
                        : "textures/models/brown_cowboy_hat.png");
    }

    private static ResourceLocation capTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.capModelTexturePath() : "textures/models/red_cap.png");
    }

    /**
     * Reads getTShirtColor instead of the getColor used by the other texture helpers.
     */
    private static ResourceLocation tshirtTex(ClothingItem c) {
        TShirtColor color = c.getTShirtColor();
        return new ResourceLocation("fashion",
                color != null ? color.modelTexturePath() : "textures/models/red_tshirt.png");
    }

    /**
     * Falls back to white_tank_top when the color is null or hasTankTop is false.
     */
    private static ResourceLocation tankTopTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null && color.hasTankTop()
                        ? color.tankTopModelTexturePath()
                        : "textures/models/white_tank_top.png");
    }

    /**
     * Falls back to black_vest when the color is null or hasVest is false.
     */
    private static ResourceLocation vestTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null && color.hasVest()
                        ? color.vestModelTexturePath()
                        : "textures/models/black_vest.png");
    }

    /**
     * Falls back to red_hoodie for a null color. The same path is used for both the open and the
     * closed hoodie.
     */
    private static ResourceLocation hoodieTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.hoodieModelTexturePath() : "textures/models/red_hoodie.png");
    }

    private static ResourceLocation jacketTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.jacketModelTexturePath() : "textures/models/red_jacket.png");
    }

    /**
     * Falls back to brown_coat for a null color.
     */
    private static ResourceLocation coatTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.coatModelTexturePath() : "textures/models/brown_coat.png");
    }

    private static ResourceLocation pantsTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.pantsModelTexturePath() : "textures/models/red_pants.png");
    }

    private static ResourceLocation shortsTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.shortsModelTexturePath() : "textures/models/red_shorts.png");
    }

    private static ResourceLocation sneakersTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null ? color.sneakersModelTexturePath() : "textures/models/red_sneakers.png");
    }

    /**
     * Falls back to brown_shoes when the color is null or hasShoes is false.
     */
    private static ResourceLocation shoesTex(ClothingItem c) {
        TShirtColor color = c.getColor();
        return new ResourceLocation("fashion",
                color != null && color.hasShoes()
                        ? color.shoesModelTexturePath()
                        : "textures/models/brown_shoes.png");
    }

    /**
     * Lazy getter. The first call builds the model from the part that m_171103_ returns for
     * HatModel.LAYER and stores it, and later calls reuse that instance. The other model getters
     * below follow the same pattern.
     */
    private HatModel<LivingEntity> hatModel() {
        if (hat == null) {
            hat = new HatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HatModel.LAYER));
        }
        return hat;
    }

    private CowboyHatModel<LivingEntity> cowboyHatModel() {
        if (cowboyHat == null) {
            cowboyHat = new CowboyHatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CowboyHatModel.LAYER));
        }
        return cowboyHat;
    }

    private StrawHatModel<LivingEntity> strawHatModel() {
        if (strawHat == null) {
            strawHat = new StrawHatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(StrawHatModel.LAYER));
        }
        return strawHat;
    }

    private CapModel<LivingEntity> capModel() {
        if (cap == null) {
            cap = new CapModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CapModel.LAYER));
        }
        return cap;
    }

    private HelmetModel<LivingEntity> helmetModel() {
        if (helmet == null) {
            helmet = new HelmetModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HelmetModel.LAYER));
        }
        return helmet;
    }

    /**
     * Built once from ScrapHelmetModel.LAYER, then reused by every scrap helmet draw.
     */
    private ScrapHelmetModel<LivingEntity> scrapHelmetModel() {
        if (scrapHelmet == null) {
            scrapHelmet = new ScrapHelmetModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(ScrapHelmetModel.LAYER));
        }
        return scrapHelmet;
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

    /**
     * Only the LAYER_WIDE variant is built, and it is kept in tshirtWide.
     */
    private TShirtModel<LivingEntity> tshirtModel() {
        if (tshirtWide == null) {
            tshirtWide = new TShirtModel<>(Minecraft.m_91087_().m_167973_().m_171103_(TShirtModel.LAYER_WIDE));
        }
        return tshirtWide;
    }

    private TankTopModel<LivingEntity> tankTopModel() {
        if (tankTop == null) {
            tankTop = new TankTopModel<>(Minecraft.m_91087_().m_167973_().m_171103_(TankTopModel.LAYER));
        }
        return tankTop;
    }

    private VestModel<LivingEntity> vestModel() {
        if (vest == null) {
            vest = new VestModel<>(Minecraft.m_91087_().m_167973_().m_171103_(VestModel.LAYER));
        }
        return vest;
    }

    /**
     * The closed and open hoodies come from separate layers, LAYER_CLOSED_WIDE here and
     * LAYER_OPEN_WIDE in the next getter, each cached in its own field.
     */
    private HoodieModel<LivingEntity> hoodieClosedModel() {
        if (hoodieClosed == null) {
            hoodieClosed = new HoodieModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_WIDE));
        }
        return hoodieClosed;
    }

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

    /**
     * The open jacket is built from LAYER_OPEN_WIDE, separately from the closed jacket.
     */
    private JacketModel<LivingEntity> jacketOpenModel() {
        if (jacketOpen == null) {
            jacketOpen = new JacketModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_WIDE));
        }
        return jacketOpen;
    }

    private CoatModel<LivingEntity> coatModel() {
        if (coat == null) {
            coat = new CoatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CoatModel.LAYER_WIDE));
        }
        return coat;
    }

    private PantsModel<LivingEntity> pantsModel() {
        if (pants == null) {
            pants = new PantsModel<>(Minecraft.m_91087_().m_167973_().m_171103_(PantsModel.LAYER));
        }
        return pants;
    }

    private ShortsModel<LivingEntity> shortsModel() {
        if (shorts == null) {
            shorts = new ShortsModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ShortsModel.LAYER));
        }
        return shorts;
    }

    private SneakersModel<LivingEntity> sneakersModel() {
        if (sneakers == null) {
            sneakers = new SneakersModel<>(Minecraft.m_91087_().m_167973_().m_171103_(SneakersModel.LAYER));
        }
        return sneakers;
    }

    private ShoesModel<LivingEntity> shoesModel() {
        if (shoes == null) {
            shoes = new ShoesModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ShoesModel.LAYER));
        }
        return shoes;
    }

    /**
     * The ghillie hood is built once from GhillieHoodModel.LAYER. The ghillie top, by contrast,
     * uses a LAYER_WIDE variant.
     */
    private GhillieHoodModel<LivingEntity> ghillieHoodModel() {
        if (ghillieHood == null) {
            ghillieHood = new GhillieHoodModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieHoodModel.LAYER));
        }
        return ghillieHood;
    }

    private GhillieTopModel<LivingEntity> ghillieTopModel() {
        if (ghillieTop == null) {
            ghillieTop = new GhillieTopModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieTopModel.LAYER_WIDE));
        }
        return ghillieTop;
    }

    private GhilliePantsModel<LivingEntity> ghilliePantsModel() {
        if (ghilliePants == null) {
            ghilliePants = new GhilliePantsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhilliePantsModel.LAYER));
        }
        return ghilliePants;
    }

    private GhillieBootsModel<LivingEntity> ghillieBootsModel() {
        if (ghillieBoots == null) {
            ghillieBoots = new GhillieBootsModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(GhillieBootsModel.LAYER));
        }
        return ghillieBoots;
    }

    /**
     * The sports bag model is built once and then reused. renderBodyBags enables its f_102810_
     * before each draw.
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

    private ClutchModel<LivingEntity> clutchModel() {
        if (clutch == null) {
            clutch = new ClutchModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ClutchModel.LAYER));
        }
        return clutch;
    }

    private BandanaModel<LivingEntity> bandanaModel() {
        if (bandana == null) {
            bandana = new BandanaModel<>(Minecraft.m_91087_().m_167973_().m_171103_(BandanaModel.LAYER));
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

    /**
     * Built from LAYER_UNDER_HAT, and kept apart from the normal balaclava so that switching
     * between the two does not rebuild either model.
     */
    private BalaclavaModel<LivingEntity> balaclavaUnderHatModel() {
        if (balaclavaUnderHat == null) {
            balaclavaUnderHat = new BalaclavaModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(BalaclavaModel.LAYER_UNDER_HAT));
        }
        return balaclavaUnderHat;
    }

    /**
     * The same NvgModel instance serves both the base pass and the emissive pass in renderMasks.
     */
    private NvgModel<LivingEntity> nvgModel() {
        if (nvg == null) {
            nvg = new NvgModel<>(Minecraft.m_91087_().m_167973_().m_171103_(NvgModel.LAYER));
        }
        return nvg;
    }

    /**
     * Maps the filter count to one of three cached models. A count of 2 or more shares gasMaskTwo,
     * a count of exactly 1 gets gasMaskOne, and 0 or any negative count falls through to
     * gasMaskZero. Each model is built from its own layer the first time that bucket is requested.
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

    /**
     * The glasses model is built once from GlassesModel.LAYER and drawn through m_110473_ in
     * renderMasks.
     */
    private GlassesModel<LivingEntity> glassesModel() {
        if (glasses == null) {
            glasses = new GlassesModel<>(Minecraft.m_91087_().m_167973_().m_171103_(GlassesModel.LAYER));
        }
        return glasses;
    }
}
