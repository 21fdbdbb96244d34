/*
 * Hooks the crafted-item player event on the Forge event bus and gives the crafted stack one call
 * to ClothingMods.maybeRollSlots with the player's m_217043_ value, skipping it when the player's
 * level has f_46443_ set.
 */
package yblk.fashion.loot;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.fashion.item.ClothingMods;

/** Rolls random mod slots when clothing is crafted. */
@Mod.EventBusSubscriber(modid = "fashion")
public final class ClothingCraftModRolls {
    private ClothingCraftModRolls() {}

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        ClothingMods.maybeRollSlots(event.getCrafting(), event.getEntity().m_217043_());
    }
}
