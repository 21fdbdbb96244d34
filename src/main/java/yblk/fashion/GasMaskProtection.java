/*
 * Shields an entity wearing a gas mask with filter charge from two vanilla effects and, when it is
 * registered, the radiation effect. New applications are denied through the Applicable event, and
 * effects that are already active are removed by a tick handler whenever the entity's age is a
 * multiple of 20. Both paths call tryDrain, which keeps the game time of the last drain in the
 * entity's persistent data so that the filter loses at most one point per 20 game ticks. Tick
 * clearing and draining run only on the server.
 */
package yblk.fashion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import yblk.fashion.item.GasMaskItem;

/**
 * While the worn gas mask has filter charge, the blocked effects (including the
 * yblk_zones radiation effect when it is registered) are denied when applied and
 * cleared once a second if already active. Each block drains the filter.
 */
@Mod.EventBusSubscriber(modid = "fashion")
public final class GasMaskProtection {
	/**
	 * The effect is looked up by name on each use, and a null result is treated as the effect
	 * being absent.
	 */
	private static final ResourceLocation RADIATION_ID = new ResourceLocation("yblk_zones", "radiation");
	/**
	 * Persistent-data key holding the game time of the last filter drain. A missing key reads as
	 * 0.
	 */
	private static final String DRAIN_GAME_TIME = "FashionGasMaskDrainAt";

	private GasMaskProtection() {}

	@SubscribeEvent
	public static void onEffectApplicable(MobEffectEvent.Applicable event) {
		LivingEntity entity = event.getEntity();
		MobEffectInstance instance = event.getEffectInstance();
		// A null instance or an effect outside the blocked set leaves the event's result
		// untouched.
		if (instance == null || !isBlocked(instance.m_19544_())) return;

		ItemStack mask = GasMaskItem.findWorn(entity);
		if (!GasMaskItem.hasFilterCharge(mask)) return;

		// The deny happens even when tryDrain is debounced, so repeated applications within 20
		// ticks are blocked without further drain.
		event.setResult(Event.Result.DENY);
		tryDrain(entity, mask);
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		// Runs on the server only, on ticks where the entity's age is a multiple of 20, which is
		// once a second at 20 ticks per second.
		if (entity.m_9236_().f_46443_ || entity.f_19797_ % 20 != 0) return;

		ItemStack mask = GasMaskItem.findWorn(entity);
		if (!GasMaskItem.hasFilterCharge(mask)) return;

		boolean cleared = false;
		if (entity.m_21023_(MobEffects.f_19614_)) {
			entity.m_21195_(MobEffects.f_19614_);
			cleared = true;
		}
		if (entity.m_21023_(MobEffects.f_19615_)) {
			entity.m_21195_(MobEffects.f_19615_);
			cleared = true;
		}
		MobEffect radiation = radiationEffect();
		if (radiation != null && entity.m_21023_(radiation)) {
			entity.m_21195_(radiation);
			cleared = true;
		}
		// Drains once per pass, however many effects were removed.
		if (cleared) tryDrain(entity, mask);
	}

	/** Debounced: at most one filter hit per 20 game ticks, however many effects were blocked. */
	private static void tryDrain(LivingEntity entity, ItemStack mask) {
		if (entity.m_9236_().f_46443_) return;
		long now = entity.m_9236_().m_46467_();
		long last = entity.getPersistentData().m_128454_(DRAIN_GAME_TIME);
		// Example: with the last drain at 1000, now = 1015 gives 15 < 20 and skips, while now =
		// 1020 drains and stores 1020. A fresh entity reads 0, so its first block drains once the
		// game time is 20 or more.
		if (now - last < 20L) return;
		entity.getPersistentData().m_128356_(DRAIN_GAME_TIME, now);
		GasMaskItem.hurtFilter(mask, entity, 1);
	}

	private static boolean isBlocked(MobEffect effect) {
		if (effect == MobEffects.f_19614_ || effect == MobEffects.f_19615_) return true;
		// The radiation effect is fetched again on each check and matches only when the registry
		// returned an effect.
		MobEffect radiation = radiationEffect();
		return radiation != null && effect == radiation;
	}

	@Nullable
	private static MobEffect radiationEffect() {
		return ForgeRegistries.MOB_EFFECTS.getValue(RADIATION_ID);
	}
}
