package yblk.fashion.network;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps the actual armor equipment slots in lock-step with the player inventory.
 *
 * <p>Player armor-slot indices are inventory indices 36-39.
 */
final class ArmorSlotSync {

    private ArmorSlotSync() {}

    /** Re-push the item in {@code inventorySlot} to the matching armor EquipmentSlot, if any. */
    static void syncIfArmor(Player player, int inventorySlot, ItemStack clothing) {
        // Inventory slots 39 down to 36 map to head down to feet. Every other index leaves
        // equipment alone.
        EquipmentSlot armor = switch (inventorySlot) {
            case 39 -> EquipmentSlot.HEAD;
            case 38 -> EquipmentSlot.CHEST;
            case 37 -> EquipmentSlot.LEGS;
            case 36 -> EquipmentSlot.FEET;
            default -> null;
        };
        if (armor != null) {
            // The equipment slot gets the m_41777_ result rather than the clothing instance
            // itself.
            player.m_8061_(armor, clothing.m_41777_());
        }
    }
}
