package yblk.fashion.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Before each render, this saves the model and curio render flags it is about to change, then
 * restores them after. State is kept per thread.
 */
@Mod.EventBusSubscriber(modid = "fashion", value = Dist.CLIENT)
public final class ClothingLayerHider {

    private ClothingLayerHider() {}

    /**
     * Kept separate so player and non-player renders do not overwrite each other's saved state.
     */
    private static final ThreadLocal<LayerState> PREV = new ThreadLocal<>();
    private static final ThreadLocal<LayerState> PREV_MOB = new ThreadLocal<>();

    /** Curio render flags saved while they are suppressed on players or forced on for
     * the fashion slots on other living entities. */
    private static final ThreadLocal<List<CurioRenderSnap>> CURIO_RENDERS = new ThreadLocal<>();
    private static final ThreadLocal<List<CurioRenderSnap>> FORCED_CURIO_RENDERS = new ThreadLocal<>();
    private static final Set<String> FASHION_CURIO_SLOTS =
            Set.of("outerwear", "vest", "pants", "mask", "body");

    /**
     * LOWEST on Pre and HIGHEST on Post, so the hides are applied after other handlers and undone
     * before them. If Pre is cancelled, this handler is skipped and the restore finds nothing
     * saved.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPre(RenderPlayerEvent.Pre event) {
        PlayerModel<?> model = event.getRenderer().m_7200_();
        applyPlayerModelHides(model, event.getEntity(), PREV);
        suppressCurioRenders(event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPost(RenderPlayerEvent.Post event) {
        // Restores in the reverse order of onRenderPre: curios first, then the model.
        restoreCurioRenders();
        restorePlayerModel(event.getRenderer().m_7200_(), PREV);
    }

    /**
     * Non-player living entities: the fashion curio slots are forced visible, player-like
     * models get the same layer hides as players, other humanoid models only the hat hide.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        // Players are already handled by the player events. Handling them here would change and
        // restore them twice.
        if (event.getEntity() instanceof AbstractClientPlayer) return; // handled by RenderPlayerEvent
        forceFashionCurioRenders(event.getEntity());
        if (event.getRenderer().m_7200_() instanceof PlayerModel<?> model) {
            applyPlayerModelHides(model, event.getEntity(), PREV_MOB);
        } else if (event.getRenderer().m_7200_() instanceof HumanoidModel<?> humanoid) {
            // Non-PlayerModel humanoids need the hat hiding too.
            hideHumanoidHat(humanoid, event.getEntity());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingPost(RenderLivingEvent.Post<?, ?> event) {
        if (event.getEntity() instanceof AbstractClientPlayer) return;
        restoreForcedCurioRenders();
        if (event.getRenderer().m_7200_() instanceof PlayerModel<?> model) {
            restorePlayerModel(model, PREV_MOB);
        } else {
            // Set only when hideHumanoidHat actually hid the hat, so null means there is nothing
            // to restore. It is cleared before use so a value cannot carry over to the next
            // entity.
            Boolean prevHat = PREV_MOB_HAT.get();
            PREV_MOB_HAT.remove();
            if (prevHat != null && event.getRenderer().m_7200_() instanceof HumanoidModel<?> humanoid) {
                humanoid.f_102809_.f_104207_ = prevHat;
            }
        }
    }

    /** Hat visibility saved for non-PlayerModel humanoids while a covering head item is worn. */
    private static final ThreadLocal<Boolean> PREV_MOB_HAT = new ThreadLocal<>();

    private static void hideHumanoidHat(HumanoidModel<?> model, LivingEntity entity) {
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        boolean hide = (head.m_41720_() instanceof ClothingItem wear && wear.getClothingType().hideHat) || wearingBalaclava(entity);
        if (!hide) return;
        // Saved only when hiding, which keeps null meaning "untouched".
        PREV_MOB_HAT.set(model.f_102809_.f_104207_);
        model.f_102809_.f_104207_ = false;
    }

    private static void applyPlayerModelHides(PlayerModel<?> model, LivingEntity entity, ThreadLocal<LayerState> store) {
        // The snapshot is taken before any change. Every later step only clears flags, so
        // restorePlayerModel is the only way they turn back on.
        store.set(new LayerState(
                model.f_103378_.f_104207_, model.f_103374_.f_104207_, model.f_103375_.f_104207_,
                model.f_102809_.f_104207_, model.f_103376_.f_104207_, model.f_103377_.f_104207_));

        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        // hide the hat layer under head clothing that asks for it
        if (head.m_41720_() instanceof ClothingItem wear && wear.getClothingType().hideHat) {
            model.f_102809_.f_104207_ = false;
        }
        // balaclava covers the head fully
        if (wearingBalaclava(entity)) {
            model.f_102809_.f_104207_ = false;
        }

        // chest slot flags always apply; curio outerwear only when no ghillie top is worn
        applyChestHide(model, entity.m_6844_(EquipmentSlot.CHEST));
        // Under a ghillie top, curio outerwear does not clear any flags.
        if (!GhillieCover.top(entity)) {
            applyChestHide(model, CuriosClothing.getOuterwear(entity));
        }

        // open hood worn on any layer hides the hat, unless a ghillie hood is worn
        ItemStack hooded = CuriosClothing.hoodedPiece(entity);
        // An open hood clears the hat flag unless a ghillie hood is worn. A CAP in the head slot
        // keeps the flag, except when a balaclava is also worn.
        if (!hooded.m_41619_() && ClothingItem.isHoodOpen(hooded) && !GhillieCover.hood(entity)) {
            // a cap keeps the hat layer under an open hood unless a balaclava is worn
            boolean capOcclusion = head.m_41720_() instanceof ClothingItem hw
                    && hw.getClothingType() == ClothingType.CAP;
            if (!capOcclusion || wearingBalaclava(entity)) {
                model.f_102809_.f_104207_ = false;
            }
        }

        // legs clothing can hide the player's pants layer
        if (entity.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof ClothingItem legWear
                && legWear.getClothingType().hidePants) {
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
        }
        // footwear can hide the pants layer too
        if (entity.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof ClothingItem shoes
                && shoes.getClothingType().hidePants) {
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
        }

        // a complete ghillie suit hides every outer layer
        if (GhillieCover.hood(entity) && GhillieCover.top(entity)
                && GhillieCover.pants(entity) && GhillieCover.boots(entity)) {
            model.f_102809_.f_104207_ = false;
            model.f_103378_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
        }
    }

    private static void restorePlayerModel(PlayerModel<?> model, ThreadLocal<LayerState> store) {
        LayerState prev = store.get();
        // Removed before the null check so the next render always starts with no saved state.
        store.remove();
        if (prev == null) return;
        model.f_103378_.f_104207_ = prev.jacket;
        model.f_103374_.f_104207_ = prev.leftSleeve;
        model.f_103375_.f_104207_ = prev.rightSleeve;
        model.f_102809_.f_104207_ = prev.hat;
        model.f_103376_.f_104207_ = prev.leftPants;
        model.f_103377_.f_104207_ = prev.rightPants;
    }

    /**
     * While GhillieCover hides the extras, every curio render flag is turned off for
     * this render; the previous values are saved for {@link #restoreCurioRenders}.
     */
    private static void suppressCurioRenders(LivingEntity entity) {
        // Stale state is cleared first so an early return leaves nothing for restoreCurioRenders
        // to apply.
        CURIO_RENDERS.remove();
        if (!GhillieCover.hidesExtras(entity)) return;
        CuriosApi.getCuriosInventory(entity).ifPresent(inv -> {
            List<CurioRenderSnap> snaps = new ArrayList<>();
            for (Map.Entry<String, ICurioStacksHandler> entry : inv.getCurios().entrySet()) {
                NonNullList<Boolean> renders = entry.getValue().getRenders();
                for (int i = 0; i < renders.size(); i++) {
                    // A null entry counts as false. Every index is recorded, including ones
                    // already false.
                    boolean was = Boolean.TRUE.equals(renders.get(i));
                    snaps.add(new CurioRenderSnap(renders, i, was));
                    renders.set(i, Boolean.FALSE);
                }
            }
            CURIO_RENDERS.set(snaps);
        });
    }

    private static void restoreCurioRenders() {
        restoreSnaps(CURIO_RENDERS);
    }

    /** Opposite direction from {@link #suppressCurioRenders}: forces the fashion curio
     * slots visible for this render, saving the flags that were off. */
    private static void forceFashionCurioRenders(LivingEntity entity) {
        // Cleared up front so an entity without curios cannot restore another entity's flags.
        FORCED_CURIO_RENDERS.remove();
        CuriosApi.getCuriosInventory(entity).ifPresent(inv -> {
            List<CurioRenderSnap> snaps = new ArrayList<>();
            for (Map.Entry<String, ICurioStacksHandler> entry : inv.getCurios().entrySet()) {
                if (!FASHION_CURIO_SLOTS.contains(entry.getKey())) continue;
                NonNullList<Boolean> renders = entry.getValue().getRenders();
                for (int i = 0; i < renders.size(); i++) {
                    // Only flags that were not already TRUE are recorded and turned on. The
                    // restore then turns just those back off.
                    if (!Boolean.TRUE.equals(renders.get(i))) {
                        snaps.add(new CurioRenderSnap(renders, i, false));
                        renders.set(i, Boolean.TRUE);
                    }
                }
            }
            // Nothing is stored when no flag changed, so the restore does nothing.
            if (!snaps.isEmpty()) FORCED_CURIO_RENDERS.set(snaps);
        });
    }

    private static void restoreForcedCurioRenders() {
        restoreSnaps(FORCED_CURIO_RENDERS);
    }

    private static void restoreSnaps(ThreadLocal<List<CurioRenderSnap>> store) {
        List<CurioRenderSnap> snaps = store.get();
        store.remove();
        if (snaps == null) return;
        for (CurioRenderSnap snap : snaps) {
            // Writes into the same live list that was saved. Indices past a list that has since
            // shrunk are skipped.
            if (snap.index < snap.list.size()) snap.list.set(snap.index, snap.was);
        }
    }

    private record CurioRenderSnap(NonNullList<Boolean> list, int index, boolean was) {}

    public static boolean wearingBalaclava(LivingEntity entity) {
        // False when the entity has no curios inventory. True when any curio slot holds an item
        // that BalaclavaItem::isBalaclava accepts.
        return CuriosApi.getCuriosInventory(entity).resolve()
                .flatMap(inv -> inv.findFirstCurio(BalaclavaItem::isBalaclava))
                .isPresent();
    }

    /** Whether the head clothing covers the face — callers skip drawing
     * separate face cosmetics (such as the cigarette) underneath it. */
    public static boolean hidesFaceCosmetics(LivingEntity entity) {
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        return head.m_41720_() instanceof ClothingItem wear && wear.getClothingType().hidesFaceCosmetics();
    }

    /**
     * Only clears flags, so calling this for the chest slot and then for outerwear combines both
     * sets of hides.
     */
    private static void applyChestHide(PlayerModel<?> model, ItemStack stack) {
        if (stack.m_41720_() instanceof ClothingItem clothing) {
            ClothingType type = clothing.getClothingType();
            if (type.hideJacket) model.f_103378_.f_104207_ = false;
            if (type.hideSleeves) {
                model.f_103374_.f_104207_ = false;
                model.f_103375_.f_104207_ = false;
            }
            if (type.hidePants) {
                model.f_103376_.f_104207_ = false;
                model.f_103377_.f_104207_ = false;
            }
        }
    }

    private record LayerState(boolean jacket, boolean leftSleeve, boolean rightSleeve,
                              boolean hat, boolean leftPants, boolean rightPants) {}
}
