/*
 * Lets a player load gas filters into a worn gas mask and batteries into worn night-vision
 * goggles, either by right-clicking the held item or by right-clicking the accessory's slot in an
 * open inventory. Both paths share chargeNvg and the mask's own filter insertion in GasMaskItem,
 * and both play the same feedback sounds. The used-up item is shrunk only for players without
 * creative instant-build, and the sounds play only on the server. A successful right-click cancels
 * the event, so the held item's normal use does not also run.
 */
package yblk.fashion;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.compat.RoleplayItems;
import yblk.fashion.item.GasMaskItem;
import yblk.fashion.item.NvgItem;

@Mod.EventBusSubscriber(modid = "fashion")
public final class AccessoryChargeEvents {
	/** Durability restored to the NVG by one battery. */
	public static final int NVG_BATTERY_CHARGE = 100;

	private AccessoryChargeEvents() {}

	/** Right-click a filter or battery to load it into the worn gas mask or night-vision goggles. */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		ItemStack held = event.getItemStack();
		if (held.m_41619_()) return;

		if (RoleplayItems.isGasFilter(held)) {
			ItemStack mask = GasMaskItem.findWorn(player);
			// Returning here leaves the event uncancelled, so the held item's normal use still
			// runs when no mask is worn or the mask refuses the filter.
			if (mask.m_41619_() || !GasMaskItem.tryInsertFilter(mask)) return;
			// The stack is shrunk only on the server side and never for creative instant-build
			// players, so those players keep the filter.
			if (!player.m_9236_().f_46443_ && !player.m_150110_().f_35937_) held.m_41774_(1);
			playFilter(player);
			// Success on the client and a consume-style result on the server. Together with HIGH
			// priority, cancelling keeps later listeners and the item's own use from acting on
			// this click.
			event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
			event.setCanceled(true);
		} else if (RoleplayItems.isBattery(held)) {
			// Unlike the mask branch, the goggles are looked up here through the Curios inventory.
			ItemStack nvg = findWornNvg(player);
			if (nvg.m_41619_() || !chargeNvg(nvg)) return;
			if (!player.m_9236_().f_46443_ && !player.m_150110_().f_35937_) held.m_41774_(1);
			playBattery(player);
			event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
			event.setCanceled(true);
		}
	}

	/** Same accessory interactions, but for right-clicking the slot in an open inventory. */
	public static boolean tryApplyOntoAccessory(ItemStack accessory, ItemStack carried, ClickAction action, Player player) {
		// Only a secondary click with a carried stack onto a non-empty slot qualifies. False means
		// nothing was changed.
		if (action != ClickAction.SECONDARY || carried.m_41619_() || accessory.m_41619_()) return false;
		if (GasMaskItem.isGasMask(accessory) && RoleplayItems.isGasFilter(carried)) {
			if (!GasMaskItem.tryInsertFilter(accessory)) return false;
			// This path has no client-side check. The carried stack is shrunk whenever the player
			// lacks creative instant-build.
			if (!player.m_150110_().f_35937_) carried.m_41774_(1);
			playFilter(player);
			return true;
		}
		// A mask that refuses a filter has already returned false above, so this branch only sees
		// other accessory and carried pairs.
		if (NvgItem.isNvg(accessory) && RoleplayItems.isBattery(carried)) {
			if (!chargeNvg(accessory)) return false;
			if (!player.m_150110_().f_35937_) carried.m_41774_(1);
			playBattery(player);
			return true;
		}
		return false;
	}

	/** Restores one battery's worth of durability, clamped at fully repaired; false if nothing to charge. */
	public static boolean chargeNvg(ItemStack nvg) {
		if (!NvgItem.isNvg(nvg)) return false;
		int damage = nvg.m_41773_();
		// Goggles that are not damaged report false, so callers keep the battery.
		if (damage <= 0) return false;
		// Example: damage 250 becomes 150. Damage 60 would become -40 and is clamped to 0, so one
		// battery fully repairs any damage up to 100.
		nvg.m_41721_(Math.max(0, damage - NVG_BATTERY_CHARGE));
		return true;
	}

	/**
	 * Returns the first Curios slot stack that passes the NVG check. With no Curios inventory or
	 * no goggles worn it returns the empty stack, so callers test for emptiness rather than null.
	 */
	private static ItemStack findWornNvg(Player player) {
		return CuriosApi.getCuriosInventory(player)
			.resolve()
			.flatMap(inv -> inv.findFirstCurio(NvgItem::isNvg))
			.map(SlotResult::stack)
			.orElse(ItemStack.f_41583_);
	}

	private static void playFilter(Player player) {
		if (player.m_9236_().f_46443_) return;
		// The null player argument makes the sound reach every nearby player, the wearer included.
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11678_, SoundSource.PLAYERS, 0.8F, 1.1F);
	}

	private static void playBattery(Player player) {
		if (player.m_9236_().f_46443_) return;
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5F, 1.2F);
	}
}
