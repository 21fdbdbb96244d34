/*
 * Wires up the client side of the clothing mod on the Forge mod event bus: key mappings, model
 * layer definitions, player render layers, a clothing layer for humanoid mobs, and per-item
 * armor-model extensions. Client setup adds a tick listener that turns key presses into packets to
 * the server, then runs deferred work that binds the sewing station screen and render type and
 * attaches the mob clothing layer to renderers in the dispatcher. The layer keys registered in
 * registerLayers are the ones the anonymous IClientItemExtensions built by initClothingClient read
 * later, lazily, to build a model per clothing type, skin width and hood state. Renderer layer
 * lists are reached by reflection and shared between the two mob-layer paths, which check for an
 * existing MobClothingLayer so it is not added twice.
 */
package yblk.fashion.client;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import yblk.fashion.client.model.BackpackModel;
import yblk.fashion.client.model.BalaclavaModel;
import yblk.fashion.client.model.BandanaModel;
import yblk.fashion.client.model.CalfPantsModel;
import yblk.fashion.client.model.CalfShortsModel;
import yblk.fashion.client.model.CapModel;
import yblk.fashion.client.model.CigaretteModel;
import yblk.fashion.client.model.ClutchModel;
import yblk.fashion.client.model.CoatLegModel;
import yblk.fashion.client.model.CoatModel;
import yblk.fashion.client.model.CoatPlacketModel;
import yblk.fashion.client.model.CoatWristModel;
import yblk.fashion.client.model.CowboyHatModel;
import yblk.fashion.client.model.ForearmSleeveModel;
import yblk.fashion.client.model.GasMaskModel;
import yblk.fashion.client.model.GhillieBootsModel;
import yblk.fashion.client.model.GhillieHoodModel;
import yblk.fashion.client.model.GhilliePantsModel;
import yblk.fashion.client.model.GhillieTopModel;
import yblk.fashion.client.model.GlassesModel;
import yblk.fashion.client.model.HatModel;
import yblk.fashion.client.model.HatOuterModel;
import yblk.fashion.client.model.HelmetModel;
import yblk.fashion.client.model.HoodFrontModel;
import yblk.fashion.client.model.HoodieModel;
import yblk.fashion.client.model.HoodieTearModel;
import yblk.fashion.client.model.JacketModel;
import yblk.fashion.client.model.JacketTearModel;
import yblk.fashion.client.model.NvgModel;
import yblk.fashion.client.model.PantsModel;
import yblk.fashion.client.model.PantsTearModel;
import yblk.fashion.client.model.PouchModel;
import yblk.fashion.client.model.ScrapChestModel;
import yblk.fashion.client.model.ScrapHelmetModel;
import yblk.fashion.client.model.ScrapPantsModel;
import yblk.fashion.client.model.ShinOuterModel;
import yblk.fashion.client.model.ShoesModel;
import yblk.fashion.client.model.ShortsModel;
import yblk.fashion.client.model.ShortsTearModel;
import yblk.fashion.client.model.SneakersModel;
import yblk.fashion.client.model.SportsBagModel;
import yblk.fashion.client.model.StrawHatModel;
import yblk.fashion.client.model.TShirtModel;
import yblk.fashion.client.model.TShirtTearModel;
import yblk.fashion.client.model.TankTopModel;
import yblk.fashion.client.model.VestModel;
import yblk.fashion.client.screen.SewingStationScreen;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.init.ModBlocks;
import yblk.fashion.init.ModMenus;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;
import yblk.fashion.network.FashionNetwork;
import yblk.fashion.network.ToggleHoodPacket;
import yblk.fashion.network.ToggleNvgPacket;

/** Mod-bus client registration: keybinds, layer definitions, renderer layers. */
@Mod.EventBusSubscriber(modid = "fashion", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private ClientSetup() {}

    /**
     * Registers the hood and night-vision key mappings that onClientTick polls on every client
     * tick.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(HoodieKeybinds.TOGGLE_HOOD);
        event.register(NvgKeybinds.TOGGLE_NVG);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.addListener(ClientSetup::onClientTick);

        // FMLClientSetupEvent handlers can run in parallel with other mods, so the
        // registry-touching steps are queued with enqueueWork to run later on the main thread.
        event.enqueueWork(() -> {
            // Binds the sewing station menu type to a factory, so each opened menu of that type
            // gets a new SewingStationScreen built from the menu, the player inventory and the
            // title.
            MenuScreens.m_96206_(ModMenus.SEWING_STATION.get(),
                    (menu, inv, title) -> new SewingStationScreen(menu, inv, title));

            // Assigns the sewing station block the render type returned by RenderType.m_110463_();
            // the block is fetched through its registry supplier, so this has to run after
            // registration, which the queued work guarantees.
            ItemBlockRenderTypes.setRenderLayer(
                    ModBlocks.SEWING_STATION.get(),
                    RenderType.m_110463_());

            // Runs inside the same queued work as the screen and render-type steps, before the mob
            // layers are attached to the dispatcher.
            FashionCurioRenderers.registerAll();

            // Attach mob clothing to the humanoid renderers already in the dispatcher.
            attachMobClothingToDispatcher();
        });
    }

    /** The armor pass is suppressed for players only. */
    private static boolean suppressArmorPass(LivingEntity living) {
        // Every extension below passes its entity through here on each model request. A cached
        // model is shared by every entity wearing that item, so the flag is set again on each
        // call: true when a player is rendered, false for a zombie or armor stand in the very next
        // call.
        return living instanceof Player;
    }

    /**
     * Attach {@link MobClothingLayer} to every humanoid {@link LivingEntityRenderer}
     * already created in the dispatcher. Renderers that already carry it are skipped,
     * so the layer is never added twice.
     */
    private static void attachMobClothingToDispatcher() {
        // The dispatcher or its renderer map may not exist yet when the queued work runs; in that
        // case the method returns without attaching anything, and the layers added during
        // AddLayers are all that apply.
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        if (dispatcher == null || dispatcher.f_114362_ == null) {
            return;
        }
        // Only renderers in the f_114362_ map's values are visited; anything that is not a
        // LivingEntityRenderer cannot take a render layer of this kind and is skipped.
        for (EntityRenderer<?> renderer : dispatcher.f_114362_.values()) {
            if (!(renderer instanceof LivingEntityRenderer<?, ?> living)) {
                continue;
            }
            // The renderer's model from m_7200_ must be a HumanoidModel, since the clothing layer
            // draws onto humanoid limbs. hasMobClothingLayer stops a second copy when
            // addMobClothingToAllHumanoids has already added the layer to the same renderer.
            if (living.m_7200_() instanceof HumanoidModel<?> && !hasMobClothingLayer(living)) {
                living.m_115326_(new MobClothingLayer(living));
            }
        }
    }

    /**
     * ClientTickEvent fires once in the START phase and once in the END phase of each tick, so
     * filtering on END makes the key handling run once per tick.
     */
    private static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // mc.f_91074_ is passed to hoodedPiece below, so the null check must come before any key
        // is read; while a screen is open, presses stay queued in the mappings until the screen
        // closes.
        if (mc.f_91074_ == null || mc.f_91080_ != null) return; // not in-world or GUI open

        // Toggle the hood of the worn hooded piece.
        while (HoodieKeybinds.TOGGLE_HOOD.m_90859_()) {
            // The loop runs once for each time m_90859_ returns true, so several presses queued in
            // one tick each get their own check and packet.
            ItemStack hooded = CuriosClothing.hoodedPiece(mc.f_91074_);
            // A packet is sent only when the piece's item is a ClothingItem whose type reports
            // hasHood; otherwise the press is used up and nothing is sent.
            if (hooded.m_41720_() instanceof ClothingItem cloth && cloth.getClothingType().hasHood()) {
                // ToggleHoodPacket is built with no arguments and carries no slot or stack; the
                // check above only decides whether it is sent at all.
                FashionNetwork.CHANNEL.sendToServer(new ToggleHoodPacket());
            }
        }
        // Toggle the night-vision goggles.
        while (NvgKeybinds.TOGGLE_NVG.m_90859_()) {
            // Unlike the hood key, there is no client-side check of what the player wears: every
            // press of the night-vision key sends one ToggleNvgPacket.
            FashionNetwork.CHANNEL.sendToServer(new ToggleNvgPacket());
        }
    }

    /**
     * Each call pairs a layer key with the factory that builds its part tree. The extensions and
     * render layers in this mod look models up by these same keys, so a new model needs both an
     * entry here and a matching key at its lookup site.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The torso models come in a wide and a slim variant, matching the two
        // player skin widths.
        event.registerLayerDefinition(TShirtModel.LAYER_WIDE, TShirtModel::createWide);
        // The slim factory serves players whose skin model is slim, matching the slimArms test in
        // tshirtExtensions; every other entity gets the wide one.
        event.registerLayerDefinition(TShirtModel.LAYER_SLIM, TShirtModel::createSlim);
        event.registerLayerDefinition(TankTopModel.LAYER, TankTopModel::createBodyLayer);
        // Vest and tank top have one layer each, so their extensions use one model for every skin
        // width.
        event.registerLayerDefinition(VestModel.LAYER, VestModel::createBodyLayer);
        // --- Torn shirt -------------------------------------------------------
        event.registerLayerDefinition(TShirtTearModel.LAYER_WIDE, TShirtTearModel::createWide);
        // Tear and forearm-sleeve models come in the same wide/slim pair as the shirt, so they can
        // follow the wearer's arm width.
        event.registerLayerDefinition(TShirtTearModel.LAYER_SLIM, TShirtTearModel::createSlim);
        event.registerLayerDefinition(ForearmSleeveModel.LAYER_WIDE, ForearmSleeveModel::createWide);
        event.registerLayerDefinition(ForearmSleeveModel.LAYER_SLIM, ForearmSleeveModel::createSlim);

        // --- Hoodie: closed/open x wide/slim, with and without hat -------------
        event.registerLayerDefinition(HoodieModel.LAYER_CLOSED_WIDE, HoodieModel::createClosedWide);
        event.registerLayerDefinition(HoodieModel.LAYER_CLOSED_SLIM, HoodieModel::createClosedSlim);
        event.registerLayerDefinition(HoodieModel.LAYER_OPEN_WIDE, HoodieModel::createOpenWide);
        event.registerLayerDefinition(HoodieModel.LAYER_OPEN_SLIM, HoodieModel::createOpenSlim);
        event.registerLayerDefinition(HoodieModel.LAYER_CLOSED_WIDE_HAT, HoodieModel::createClosedWideHat);
        event.registerLayerDefinition(HoodieModel.LAYER_CLOSED_SLIM_HAT, HoodieModel::createClosedSlimHat);
        event.registerLayerDefinition(HoodieModel.LAYER_OPEN_WIDE_HAT, HoodieModel::createOpenWideHat);
        event.registerLayerDefinition(HoodieModel.LAYER_OPEN_SLIM_HAT, HoodieModel::createOpenSlimHat);
        // The tear model for the hoodie has the four open/closed and wide/slim keys, but no hat
        // variants.
        event.registerLayerDefinition(HoodieTearModel.LAYER_CLOSED_WIDE, HoodieTearModel::createClosedWide);
        event.registerLayerDefinition(HoodieTearModel.LAYER_CLOSED_SLIM, HoodieTearModel::createClosedSlim);
        event.registerLayerDefinition(HoodieTearModel.LAYER_OPEN_WIDE, HoodieTearModel::createOpenWide);
        event.registerLayerDefinition(HoodieTearModel.LAYER_OPEN_SLIM, HoodieTearModel::createOpenSlim);

        // --- Jacket: closed/open x wide/slim, with and without hat -------------
        event.registerLayerDefinition(JacketModel.LAYER_CLOSED_WIDE, JacketModel::createClosedWide);
        event.registerLayerDefinition(JacketModel.LAYER_CLOSED_SLIM, JacketModel::createClosedSlim);
        event.registerLayerDefinition(JacketModel.LAYER_OPEN_WIDE, JacketModel::createOpenWide);
        event.registerLayerDefinition(JacketModel.LAYER_OPEN_SLIM, JacketModel::createOpenSlim);
        event.registerLayerDefinition(JacketModel.LAYER_CLOSED_WIDE_HAT, JacketModel::createClosedWideHat);
        event.registerLayerDefinition(JacketModel.LAYER_CLOSED_SLIM_HAT, JacketModel::createClosedSlimHat);
        event.registerLayerDefinition(JacketModel.LAYER_OPEN_WIDE_HAT, JacketModel::createOpenWideHat);
        event.registerLayerDefinition(JacketModel.LAYER_OPEN_SLIM_HAT, JacketModel::createOpenSlimHat);
        event.registerLayerDefinition(JacketTearModel.LAYER_CLOSED_WIDE, JacketTearModel::createClosedWide);
        event.registerLayerDefinition(JacketTearModel.LAYER_CLOSED_SLIM, JacketTearModel::createClosedSlim);
        event.registerLayerDefinition(JacketTearModel.LAYER_OPEN_WIDE, JacketTearModel::createOpenWide);
        event.registerLayerDefinition(JacketTearModel.LAYER_OPEN_SLIM, JacketTearModel::createOpenSlim);

        // --- Coat ---------------------------------------------------------------
        event.registerLayerDefinition(CoatModel.LAYER_WIDE, CoatModel::createWide);
        // Only the coat body and its wrist piece come in two widths; placket, leg and hood-front
        // have one key each, or one per footwear case for the leg.
        event.registerLayerDefinition(CoatModel.LAYER_SLIM, CoatModel::createSlim);
        event.registerLayerDefinition(CoatWristModel.LAYER_WIDE, CoatWristModel::createWide);
        event.registerLayerDefinition(CoatWristModel.LAYER_SLIM, CoatWristModel::createSlim);
        event.registerLayerDefinition(CoatPlacketModel.LAYER, CoatPlacketModel::createBodyLayer);
        event.registerLayerDefinition(CoatLegModel.LAYER, CoatLegModel::createBodyLayer);
        // CoatLegModel has three keys: the plain one, one for shoes and one for boots, each with
        // its own factory.
        event.registerLayerDefinition(CoatLegModel.LAYER_TO_SHOE, CoatLegModel::createToShoe);
        event.registerLayerDefinition(CoatLegModel.LAYER_TO_BOOTS, CoatLegModel::createToBoots);
        event.registerLayerDefinition(HoodFrontModel.LAYER, HoodFrontModel::create);

        // --- Pants / shorts / calf layers -----------------------------------
        event.registerLayerDefinition(PantsModel.LAYER, PantsModel::createBodyLayer);
        event.registerLayerDefinition(PantsTearModel.LAYER, PantsTearModel::createBodyLayer);
        event.registerLayerDefinition(CalfPantsModel.LAYER, CalfPantsModel::createBodyLayer);
        // Calf pants, like calf shorts below, use the same three-way split as the coat leg: plain,
        // to shoe and to boots.
        event.registerLayerDefinition(CalfPantsModel.LAYER_TO_SHOE, CalfPantsModel::createToShoe);
        event.registerLayerDefinition(CalfPantsModel.LAYER_TO_BOOTS, CalfPantsModel::createToBoots);
        event.registerLayerDefinition(ShortsModel.LAYER, ShortsModel::createBodyLayer);
        event.registerLayerDefinition(ShortsTearModel.LAYER, ShortsTearModel::createBodyLayer);
        event.registerLayerDefinition(CalfShortsModel.LAYER, CalfShortsModel::createBodyLayer);
        event.registerLayerDefinition(CalfShortsModel.LAYER_TO_SHOE, CalfShortsModel::createToShoe);
        event.registerLayerDefinition(CalfShortsModel.LAYER_TO_BOOTS, CalfShortsModel::createToBoots);

        // --- Footwear / hats / hoods -----------------------------------------
        event.registerLayerDefinition(SneakersModel.LAYER, SneakersModel::createBodyLayer);
        event.registerLayerDefinition(ShoesModel.LAYER, ShoesModel::createBodyLayer);
        // Shin layer, plain and for shoes.
        event.registerLayerDefinition(ShinOuterModel.LAYER, ShinOuterModel::createBodyLayer);
        // The shin layer has a separate shoe variant built by createForShoes, next to the plain
        // one.
        event.registerLayerDefinition(ShinOuterModel.LAYER_SHOES, ShinOuterModel::createForShoes);
        event.registerLayerDefinition(HatModel.LAYER, HatModel::createBodyLayer);
        event.registerLayerDefinition(CowboyHatModel.LAYER, CowboyHatModel::createBodyLayer);
        event.registerLayerDefinition(StrawHatModel.LAYER, StrawHatModel::createBodyLayer);
        // HatOuterModel has three keys, one default and one each for the cowboy and straw hats,
        // matching the three hat models registered just above.
        event.registerLayerDefinition(HatOuterModel.LAYER, HatOuterModel::create);
        event.registerLayerDefinition(HatOuterModel.LAYER_COWBOY, HatOuterModel::createForCowboy);
        event.registerLayerDefinition(HatOuterModel.LAYER_STRAW, HatOuterModel::createForStraw);
        event.registerLayerDefinition(CapModel.LAYER, CapModel::createBodyLayer);
        event.registerLayerDefinition(HelmetModel.LAYER, HelmetModel::createBodyLayer);
        event.registerLayerDefinition(ScrapHelmetModel.LAYER, ScrapHelmetModel::createBodyLayer);
        event.registerLayerDefinition(ScrapChestModel.LAYER, ScrapChestModel::createBodyLayer);
        event.registerLayerDefinition(ScrapPantsModel.LAYER, ScrapPantsModel::createBodyLayer);
        event.registerLayerDefinition(BandanaModel.LAYER, BandanaModel::createBodyLayer);
        event.registerLayerDefinition(BalaclavaModel.LAYER, BalaclavaModel::createBodyLayer);
        // The balaclava has a second key built by createUnderHatLayer, separate from its plain
        // body layer.
        event.registerLayerDefinition(BalaclavaModel.LAYER_UNDER_HAT, BalaclavaModel::createUnderHatLayer);
        event.registerLayerDefinition(NvgModel.LAYER, NvgModel::createBodyLayer);

        // --- Gas masks (three variants) -----------------------------------------
        event.registerLayerDefinition(GasMaskModel.LAYER_ZERO, GasMaskModel::createZero);
        event.registerLayerDefinition(GasMaskModel.LAYER_ONE, GasMaskModel::createOne);
        event.registerLayerDefinition(GasMaskModel.LAYER_TWO, GasMaskModel::createTwo);

        // --- Glasses / bags ---------------------------------------------------
        event.registerLayerDefinition(GlassesModel.LAYER, GlassesModel::createBodyLayer);
        event.registerLayerDefinition(ClutchModel.LAYER, ClutchModel::createBodyLayer);
        event.registerLayerDefinition(SportsBagModel.LAYER, SportsBagModel::createBodyLayer);
        event.registerLayerDefinition(BackpackModel.LAYER, BackpackModel::createBodyLayer);
        event.registerLayerDefinition(CigaretteModel.LAYER, CigaretteModel::createBodyLayer);
        // --- Pouch (single or double) ------------------------------------------
        event.registerLayerDefinition(PouchModel.LAYER_SINGLE, PouchModel::createSingle);
        event.registerLayerDefinition(PouchModel.LAYER_DOUBLE, PouchModel::createDouble);

        // --- Ghillie set -------------------------------------------------------
        event.registerLayerDefinition(GhillieHoodModel.LAYER, GhillieHoodModel::createBodyLayer);
        // The ghillie top is the only ghillie piece with wide and slim keys; ghillieExtensions
        // reads them through topWideModel and topSlimModel.
        event.registerLayerDefinition(GhillieTopModel.LAYER_WIDE, GhillieTopModel::createWide);
        event.registerLayerDefinition(GhillieTopModel.LAYER_SLIM, GhillieTopModel::createSlim);
        event.registerLayerDefinition(GhilliePantsModel.LAYER, GhilliePantsModel::createBodyLayer);
        event.registerLayerDefinition(GhillieBootsModel.LAYER, GhillieBootsModel::createBodyLayer);
    }

    /**
     * Add the clothing layers to each player renderer, with the cape pose fix
     * placed before all other layers, then attach mob clothing to humanoid mobs.
     */
    @SubscribeEvent
    public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // The event lists the skin names it has player renderers for; a name with no renderer
        // gives null and is skipped.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            // CapePoseFixLayer goes in by reflection at index 0 of the layer list, ahead of the
            // vanilla layers already there; every layer after it is appended with m_115326_, so
            // the call order below is the list order.
            if (renderer != null) {
                // The cape pose fix goes in front of every other layer.
                insertLayerFirst(renderer, new CapePoseFixLayer(renderer));
                // LivingEntityRenderer draws its layers in list order, so each layer appended here
                // is drawn after the ones appended before it, starting with the face layers.
                renderer.m_115326_(new BalaclavaLayer(renderer)); // first of the face layers
                renderer.m_115326_(new BandanaLayer(renderer));
                renderer.m_115326_(new GasMaskLayer(renderer));
                renderer.m_115326_(new GlassesLayer(renderer));  // after the masks
                // ClothingRenderLayer comes after all four face layers and before the nvg, sleeve,
                // coat and calf layers that sit on top of the base garments.
                renderer.m_115326_(new ClothingRenderLayer(renderer));
                renderer.m_115326_(new NvgLayer(renderer));
                renderer.m_115326_(new ForearmSleeveLayer(renderer));
                renderer.m_115326_(new CoatWristLayer(renderer));
                renderer.m_115326_(new CoatPlacketLayer(renderer));
                renderer.m_115326_(new CoatLegLayer(renderer));
                renderer.m_115326_(new CalfPantsLayer(renderer));
                renderer.m_115326_(new CalfShortsLayer(renderer));
                // The shin layer follows the calf layers so it is drawn after them on the lower
                // leg.
                renderer.m_115326_(new ShinOuterLayer(renderer));
                renderer.m_115326_(new HoodFrontLayer(renderer));
                // Cowboy/straw hat after the hoods.
                renderer.m_115326_(new HatOuterLayer(renderer));
                // Tear layer after every base clothing layer above.
                renderer.m_115326_(new ClothingTearLayer(renderer));
                // The clutch is the first of the carried items, all placed after the tear layer.
                renderer.m_115326_(new ClutchLayer(renderer));
                // Sports bag before the backpack.
                renderer.m_115326_(new SportsBagLayer(renderer));
                // The backpack is appended after the sports bag, so it is drawn after the bag.
                renderer.m_115326_(new BackpackLayer(renderer));
                // The cigarette layer follows the bags; only the waist pouches come after it.
                renderer.m_115326_(new CigaretteLayer(renderer));
                // Waist pouches last.
                renderer.m_115326_(new PouchLayer(renderer));
            }
        }
        // Runs after the player loop in the same event, so the mob layer is added while the other
        // renderers are handed out by this event too.
        addMobClothingToAllHumanoids(event);
    }

    /**
     * Attach {@link MobClothingLayer} to every living entity whose registered
     * renderer uses a {@link HumanoidModel}. Players are skipped; they get their
     * own layers above.
     */
    private static void addMobClothingToAllHumanoids(EntityRenderersEvent.AddLayers event) {
        // Walks every registered entity type, not only those known to have humanoid renderers; the
        // checks below filter down to living humanoid ones.
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            // This one type is skipped before any renderer lookup.
            if (type == EntityType.f_20532_) {
                continue;
            }
            LivingEntityRenderer<?, ?> renderer;
            try {
                // The cast is unchecked and not tested at runtime; a type with no living renderer
                // may instead make getRenderer throw, and either exception just moves on to the
                // next type.
                renderer = event.getRenderer((EntityType<? extends LivingEntity>) type);
            } catch (ClassCastException | IllegalArgumentException e) {
                continue;
            }
            // A null renderer means the event has none for this type.
            if (renderer == null) {
                continue;
            }
            // Only renderers whose m_7200_ model is a HumanoidModel get the layer, the same test
            // used by attachMobClothingToDispatcher.
            if (!(renderer.m_7200_() instanceof HumanoidModel<?>)) {
                continue;
            }
            // Both attach paths run this check, so whichever runs second sees the layer the first
            // one added and skips the renderer.
            if (hasMobClothingLayer(renderer)) {
                continue;
            }
            // Appended last, after every layer the renderer already has.
            renderer.m_115326_(new MobClothingLayer(renderer));
        }
    }

    /** Whether this renderer already carries {@link MobClothingLayer} (reflective). */
    private static boolean hasMobClothingLayer(LivingEntityRenderer<?, ?> renderer) {
        // The field is looked up on LivingEntityRenderer.class itself, where it is declared; a
        // subclass's getDeclaredField would not find it. The plain name is tried first and
        // f_115291_ second.
        try {
            Field layers;
            try {
                layers = LivingEntityRenderer.class.getDeclaredField("layers");
            } catch (NoSuchFieldException ignored) {
                layers = LivingEntityRenderer.class.getDeclaredField("f_115291_");
            }
            // Without setAccessible, get() on a non-public field throws IllegalAccessException,
            // which the catch below would turn into a false result.
            layers.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<RenderLayer<?, ?>> list = (List<RenderLayer<?, ?>>) layers.get(renderer);
            // instanceof also matches subclasses of MobClothingLayer, so any of them counts as
            // already attached.
            for (RenderLayer<?, ?> layer : list) {
                if (layer instanceof MobClothingLayer) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
        // Reached when no layer matched or when the field could not be found or read; either way
        // the caller then adds the layer.
        return false;
    }

    /**
     * Put a layer at the very front of the renderer's layer list. LivingEntityRenderer
     * has no insert-at-index method, so the list is reached reflectively: the mapped name
     * ({@code layers}) is tried, then the SRG name as a fallback. If neither resolves,
     * fall back to a plain {@code addLayer}, which appends the layer at the end instead.
     */
    @SuppressWarnings("unchecked")
    private static void insertLayerFirst(PlayerRenderer renderer, RenderLayer<?, ?> layer) {
        // Uses the same two-name lookup as hasMobClothingLayer. add(0, layer) shifts the existing
        // entries back: a list of [A, B] becomes [CapePoseFixLayer, A, B].
        try {
            Field field;
            try {
                field = LivingEntityRenderer.class.getDeclaredField("layers");
            } catch (NoSuchFieldException e) {
                field = LivingEntityRenderer.class.getDeclaredField("f_115291_");
            }
            field.setAccessible(true);
            ((List<RenderLayer<?, ?>>) field.get(renderer)).add(0, layer);
        } catch (ReflectiveOperationException e) {
            // In this case the layer lands after the vanilla layers already present, but still
            // before the clothing layers that addPlayerLayers appends after this call.
            renderer.m_115326_(layer);
        }
    }

    /** Set the client-only humanoid-armor-model supplier on a {@link ClothingItem}. */
    public static void initClothingClient(ClothingItem item,
            Consumer<IClientItemExtensions> setter) {
        // The branches compare with == and the first match wins, so isGhillie is checked only for
        // types not named above it. Each call builds a new extension object, so every item keeps
        // its own lazily built models; two items of the same type do not share a cache.
        if (item.getClothingType() == ClothingType.HOODIE) {
            setter.accept(hoodieExtensions());
        } else if (item.getClothingType() == ClothingType.JACKET) {
            setter.accept(jacketExtensions());
        } else if (item.getClothingType() == ClothingType.COAT) {
            setter.accept(coatExtensions());
        } else if (item.getClothingType() == ClothingType.PANTS) {
            setter.accept(pantsExtensions());
        } else if (item.getClothingType() == ClothingType.SHORTS) {
            setter.accept(shortsExtensions());
        } else if (item.getClothingType() == ClothingType.SNEAKERS) {
            setter.accept(sneakersExtensions());
        } else if (item.getClothingType() == ClothingType.SHOES) {
            setter.accept(shoesExtensions());
        } else if (item.getClothingType() == ClothingType.HAT) {
            setter.accept(hatExtensions());
        } else if (item.getClothingType() == ClothingType.COWBOY_HAT) {
            setter.accept(cowboyHatExtensions());
        } else if (item.getClothingType() == ClothingType.STRAW_HAT) {
            setter.accept(strawHatExtensions());
        } else if (item.getClothingType() == ClothingType.CAP) {
            setter.accept(capExtensions());
        } else if (item.getClothingType() == ClothingType.HELMET) {
            setter.accept(helmetExtensions());
        } else if (item.getClothingType() == ClothingType.SCRAP_HELMET) {
            setter.accept(scrapHelmetExtensions());
        } else if (item.getClothingType() == ClothingType.SCRAP_VEST) {
            setter.accept(scrapChestExtensions());
        } else if (item.getClothingType() == ClothingType.SCRAP_PANTS) {
            setter.accept(scrapPantsExtensions());
        } else if (item.getClothingType() == ClothingType.TANK_TOP) {
            setter.accept(tankTopExtensions());
        } else if (item.getClothingType() == ClothingType.VEST) {
            setter.accept(vestExtensions());
        } else if (item.getClothingType().isGhillie()) {
            // The clothing type is captured by the extension and stays fixed for its lifetime,
            // which is what lets its switch choose a piece.
            setter.accept(ghillieExtensions(item.getClothingType()));
        } else {
            // Any type not matched above and not a ghillie type ends up here and is drawn with the
            // shirt models, for example a type added to ClothingType without a branch of its own.
            setter.accept(tshirtExtensions());
        }
    }

    /**
     * Two lazily built models, wide and slim, both held by the same extension instance.
     */
    private static IClientItemExtensions tshirtExtensions() {
        return new IClientItemExtensions() {
            // Both fields stay null until the first request that needs them, so a mob-only item
            // never builds the slim model.
            private TShirtModel<LivingEntity> wide, slim;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                // Pick the wide (Steve) or slim (Alex) model from the player's skin
                // so the sleeves and shoulders line up with the player's arms.
                boolean slimArms = living instanceof AbstractClientPlayer player
                        && "slim".equals(player.m_108564_());
                // A zombie wearing the shirt is not an AbstractClientPlayer, so slimArms is false
                // and it gets the wide model, with the armor-pass flag set to false on the next
                // line.
                TShirtModel<LivingEntity> model = slimArms ? slim() : wide();
                // The same cached model is returned for every wearer, so the flag is rewritten on
                // each call, not once at creation.
                model.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return model;
            }

            private TShirtModel<LivingEntity> wide() {
                // Built on the first call from the LAYER_WIDE key through m_167973_().m_171103_,
                // then returned as the same instance on every later call.
                if (wide == null) {
                    wide = new TShirtModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(TShirtModel.LAYER_WIDE));
                }
                return wide;
            }

            private TShirtModel<LivingEntity> slim() {
                // Same pattern with the LAYER_SLIM key; slim and wide are cached separately and
                // never replace each other.
                if (slim == null) {
                    slim = new TShirtModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(TShirtModel.LAYER_SLIM));
                }
                return slim;
            }
        };
    }

    /**
     * A single model without width variants, so slim and wide players and mobs all share it.
     */
    private static IClientItemExtensions tankTopExtensions() {
        return new IClientItemExtensions() {
            private TankTopModel<LivingEntity> model;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                TankTopModel<LivingEntity> tank = model();
                // The flag is set on each request, as in the shirt extension, since the model is
                // shared between wearers.
                tank.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return tank;
            }

            private TankTopModel<LivingEntity> model() {
                if (model == null) {
                    model = new TankTopModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(TankTopModel.LAYER));
                }
                return model;
            }
        };
    }

    /**
     * Same single-model shape as the tank top, keyed by VestModel.LAYER.
     */
    private static IClientItemExtensions vestExtensions() {
        return new IClientItemExtensions() {
            private VestModel<LivingEntity> model;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                VestModel<LivingEntity> vest = model();
                vest.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return vest;
            }

            private VestModel<LivingEntity> model() {
                if (model == null) {
                    model = new VestModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(VestModel.LAYER));
                }
                return model;
            }
        };
    }

    /**
     * Hoodie and jacket share one factory and differ only in the isHoodie flag, which decides
     * which model family the extension builds.
     */
    private static IClientItemExtensions hoodieExtensions() { return hoodedExtensions(true); }
    private static IClientItemExtensions jacketExtensions() { return hoodedExtensions(false); }

    /**
     * Built the same way as the shirt extension, with the CoatModel wide and slim keys.
     */
    private static IClientItemExtensions coatExtensions() {
        return new IClientItemExtensions() {
            private CoatModel<LivingEntity> wide, slim;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                // Only a client player whose m_108564_ returns exactly "slim" gets the slim coat;
                // every other wearer, and any other string, gets the wide one.
                boolean slimArms = living instanceof AbstractClientPlayer player
                        && "slim".equals(player.m_108564_());
                CoatModel<LivingEntity> model = slimArms ? slim() : wide();
                model.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return model;
            }

            private CoatModel<LivingEntity> wide() {
                if (wide == null) {
                    wide = new CoatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CoatModel.LAYER_WIDE));
                }
                return wide;
            }

            private CoatModel<LivingEntity> slim() {
                if (slim == null) {
                    slim = new CoatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CoatModel.LAYER_SLIM));
                }
                return slim;
            }
        };
    }

    /**
     * One model built from HatModel.LAYER on first request and shared by every wearer of the item.
     */
    private static IClientItemExtensions hatExtensions() {
        return new IClientItemExtensions() {
            private HatModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                HatModel<LivingEntity> hat = model();
                hat.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return hat;
            }
            private HatModel<LivingEntity> model() {
                // Lazy build in one line; the check keeps a second model from being made after the
                // first call.
                if (model == null) model = new HatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HatModel.LAYER));
                return model;
            }
        };
    }

    /** Cowboy hat. */
    private static IClientItemExtensions cowboyHatExtensions() {
        // Same single-model shape as the hat, keyed by CowboyHatModel.LAYER.
        return new IClientItemExtensions() {
            private CowboyHatModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                CowboyHatModel<LivingEntity> hat = model();
                hat.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return hat;
            }
            private CowboyHatModel<LivingEntity> model() {
                if (model == null) {
                    model = new CowboyHatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CowboyHatModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Straw hat. */
    private static IClientItemExtensions strawHatExtensions() {
        // Same shape again, keyed by StrawHatModel.LAYER.
        return new IClientItemExtensions() {
            private StrawHatModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                StrawHatModel<LivingEntity> hat = model();
                hat.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return hat;
            }
            private StrawHatModel<LivingEntity> model() {
                if (model == null) {
                    model = new StrawHatModel<>(Minecraft.m_91087_().m_167973_().m_171103_(StrawHatModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Cap. */
    private static IClientItemExtensions capExtensions() {
        // One CapModel per extension instance, built from CapModel.LAYER on first use.
        return new IClientItemExtensions() {
            private CapModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                CapModel<LivingEntity> cap = model();
                cap.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return cap;
            }
            private CapModel<LivingEntity> model() {
                if (model == null) {
                    model = new CapModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CapModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Helmet. */
    private static IClientItemExtensions helmetExtensions() {
        // One HelmetModel per extension instance; the armor-pass flag is rewritten on each
        // request.
        return new IClientItemExtensions() {
            private HelmetModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                HelmetModel<LivingEntity> helmet = model();
                helmet.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return helmet;
            }
            private HelmetModel<LivingEntity> model() {
                if (model == null) {
                    model = new HelmetModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HelmetModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Scrap helmet. */
    private static IClientItemExtensions scrapHelmetExtensions() {
        // The scrap helmet follows the same one-model pattern with ScrapHelmetModel.LAYER.
        return new IClientItemExtensions() {
            private ScrapHelmetModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                ScrapHelmetModel<LivingEntity> helmet = model();
                helmet.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return helmet;
            }
            private ScrapHelmetModel<LivingEntity> model() {
                if (model == null) {
                    model = new ScrapHelmetModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ScrapHelmetModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Scrap vest. */
    private static IClientItemExtensions scrapChestExtensions() {
        // The scrap vest type maps to ScrapChestModel; initClothingClient wires SCRAP_VEST to this
        // method.
        return new IClientItemExtensions() {
            private ScrapChestModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                ScrapChestModel<LivingEntity> chest = model();
                chest.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return chest;
            }
            private ScrapChestModel<LivingEntity> model() {
                if (model == null) {
                    model = new ScrapChestModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ScrapChestModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Scrap pants. */
    private static IClientItemExtensions scrapPantsExtensions() {
        // One ScrapPantsModel per extension, built lazily from ScrapPantsModel.LAYER.
        return new IClientItemExtensions() {
            private ScrapPantsModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                ScrapPantsModel<LivingEntity> pants = model();
                pants.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return pants;
            }
            private ScrapPantsModel<LivingEntity> model() {
                if (model == null) {
                    model = new ScrapPantsModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ScrapPantsModel.LAYER));
                }
                return model;
            }
        };
    }

    /** Ghillie set: one model per piece, with wide and slim variants for the top. */
    private static IClientItemExtensions ghillieExtensions(ClothingType type) {
        // Holds a field for each ghillie piece, but since the type is fixed per instance, only the
        // field or fields for that one piece are ever filled.
        return new IClientItemExtensions() {
            private GhillieHoodModel<LivingEntity> hood;
            private GhillieTopModel<LivingEntity> topWide, topSlim;
            private GhilliePantsModel<LivingEntity> pants;
            private GhillieBootsModel<LivingEntity> boots;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                HumanoidModel<?> model;
                // The switch uses the captured type, not the slot: a hood item gets the hood model
                // even if the game asks for another slot. Any ghillie type other than the three
                // named cases gets GhilliePantsModel.
                switch (type) {
                    case GHILLIE_HOOD -> {
                        GhillieHoodModel<LivingEntity> h = hoodModel();
                        h.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                        model = h;
                    }
                    case GHILLIE_TOP -> {
                        // Only the top varies by skin width; hood, boots and pants use one model
                        // each.
                        boolean slimArms = living instanceof AbstractClientPlayer player
                                && "slim".equals(player.m_108564_());
                        GhillieTopModel<LivingEntity> t = slimArms ? topSlimModel() : topWideModel();
                        t.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                        model = t;
                    }
                    case GHILLIE_BOOTS -> {
                        GhillieBootsModel<LivingEntity> b = bootsModel();
                        b.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                        model = b;
                    }
                    default -> {
                        GhilliePantsModel<LivingEntity> l = pantsModel();
                        l.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                        model = l;
                    }
                }
                return model;
            }

            // Each getter builds its model on first use and returns the cached one after that.
            private GhillieHoodModel<LivingEntity> hoodModel() {
                if (hood == null) {
                    hood = new GhillieHoodModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(GhillieHoodModel.LAYER));
                }
                return hood;
            }

            private GhillieTopModel<LivingEntity> topWideModel() {
                if (topWide == null) {
                    topWide = new GhillieTopModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(GhillieTopModel.LAYER_WIDE));
                }
                return topWide;
            }

            private GhillieTopModel<LivingEntity> topSlimModel() {
                if (topSlim == null) {
                    topSlim = new GhillieTopModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(GhillieTopModel.LAYER_SLIM));
                }
                return topSlim;
            }

            private GhilliePantsModel<LivingEntity> pantsModel() {
                if (pants == null) {
                    pants = new GhilliePantsModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(GhilliePantsModel.LAYER));
                }
                return pants;
            }

            private GhillieBootsModel<LivingEntity> bootsModel() {
                if (boots == null) {
                    boots = new GhillieBootsModel<>(
                            Minecraft.m_91087_().m_167973_().m_171103_(GhillieBootsModel.LAYER));
                }
                return boots;
            }
        };
    }

    /**
     * Up to four models per family, cached per open state and skin width; with isHoodie fixed, an
     * instance only ever fills the hoodie fields or only the jacket fields.
     */
    private static IClientItemExtensions hoodedExtensions(boolean isHoodie) {
        return new IClientItemExtensions() {
            // Models are cached per open state and per skin width (wide/slim).
            private HoodieModel<LivingEntity> hoodieClosedWide, hoodieClosedSlim, hoodieOpenWide, hoodieOpenSlim;
            private JacketModel<LivingEntity>  jacketClosedWide, jacketClosedSlim, jacketOpenWide, jacketOpenSlim;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                // Pick the wide (Steve) or slim (Alex) model from the player's skin
                // so the sleeves and shoulders line up with the player's arms.
                boolean slimArms = living instanceof AbstractClientPlayer player
                        && "slim".equals(player.m_108564_());
                // The hood state is read from the stack on each call, so after a toggle the next
                // request returns the other cached model without rebuilding anything.
                boolean open = ClothingItem.isHoodOpen(stack);
                // The casts just below are safe because each follows the same isHoodie test that
                // picked the model here; a slim player with an open hoodie gets hoodieOpenSlim.
                HumanoidModel<LivingEntity> model = isHoodie
                        ? hoodieModel(slimArms, open) : jacketModel(slimArms, open);
                // The armor pass is suppressed for players; see ClientSetup#suppressArmorPass.
                if (isHoodie) {
                    ((HoodieModel<LivingEntity>) model).setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                } else {
                    ((JacketModel<LivingEntity>) model).setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                }
                return model;
            }

            // Two nested tests pick one of four cached models. For example, slim=true and
            // open=false skip the open branch and return hoodieClosedSlim, built from
            // LAYER_CLOSED_SLIM on first use.
            private HoodieModel<LivingEntity> hoodieModel(boolean slim, boolean open) {
                if (open) {
                    if (slim) {
                        if (hoodieOpenSlim == null) hoodieOpenSlim = new HoodieModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_SLIM));
                        return hoodieOpenSlim;
                    }
                    if (hoodieOpenWide == null) hoodieOpenWide = new HoodieModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_OPEN_WIDE));
                    return hoodieOpenWide;
                }
                if (slim) {
                    if (hoodieClosedSlim == null) hoodieClosedSlim = new HoodieModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_SLIM));
                    return hoodieClosedSlim;
                }
                if (hoodieClosedWide == null) hoodieClosedWide = new HoodieModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HoodieModel.LAYER_CLOSED_WIDE));
                return hoodieClosedWide;
            }

            // Mirrors hoodieModel with the JacketModel keys; wide=false and open=true returns
            // jacketOpenSlim.
            private JacketModel<LivingEntity> jacketModel(boolean slim, boolean open) {
                if (open) {
                    if (slim) {
                        if (jacketOpenSlim == null) jacketOpenSlim = new JacketModel<>(Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_SLIM));
                        return jacketOpenSlim;
                    }
                    if (jacketOpenWide == null) jacketOpenWide = new JacketModel<>(Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_OPEN_WIDE));
                    return jacketOpenWide;
                }
                if (slim) {
                    if (jacketClosedSlim == null) jacketClosedSlim = new JacketModel<>(Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_SLIM));
                    return jacketClosedSlim;
                }
                if (jacketClosedWide == null) jacketClosedWide = new JacketModel<>(Minecraft.m_91087_().m_167973_().m_171103_(JacketModel.LAYER_CLOSED_WIDE));
                return jacketClosedWide;
            }
        };
    }

    /** Pants: a single cached model. */
    private static IClientItemExtensions pantsExtensions() {
        // One PantsModel per extension, built from PantsModel.LAYER on first use.
        return new IClientItemExtensions() {
            private PantsModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                PantsModel<LivingEntity> pants = model();
                pants.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return pants;
            }
            private PantsModel<LivingEntity> model() {
                if (model == null) model = new PantsModel<>(Minecraft.m_91087_().m_167973_().m_171103_(PantsModel.LAYER));
                return model;
            }
        };
    }

    /**
     * Shorts use one cached model from ShortsModel.LAYER, with no width variants.
     */
    private static IClientItemExtensions shortsExtensions() {
        return new IClientItemExtensions() {
            private ShortsModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                ShortsModel<LivingEntity> shorts = model();
                shorts.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return shorts;
            }
            private ShortsModel<LivingEntity> model() {
                if (model == null) model = new ShortsModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ShortsModel.LAYER));
                return model;
            }
        };
    }

    /**
     * Sneakers build one model from SneakersModel.LAYER on first request and reuse it for every
     * wearer.
     */
    private static IClientItemExtensions sneakersExtensions() {
        return new IClientItemExtensions() {
            private SneakersModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                SneakersModel<LivingEntity> shoes = model();
                shoes.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return shoes;
            }
            private SneakersModel<LivingEntity> model() {
                if (model == null) model = new SneakersModel<>(Minecraft.m_91087_().m_167973_().m_171103_(SneakersModel.LAYER));
                return model;
            }
        };
    }

    /**
     * Shoes follow the same one-model pattern, keyed by ShoesModel.LAYER, and rewrite the
     * armor-pass flag on each request.
     */
    private static IClientItemExtensions shoesExtensions() {
        return new IClientItemExtensions() {
            private ShoesModel<LivingEntity> model;
            @NotNull
            @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> vanilla) {
                ShoesModel<LivingEntity> shoes = model();
                shoes.setSuppressArmorPass(ClientSetup.suppressArmorPass(living));
                return shoes;
            }
            private ShoesModel<LivingEntity> model() {
                if (model == null) model = new ShoesModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ShoesModel.LAYER));
                return model;
            }
        };
    }
}
