/*
 * Answers whether an entity wears specific ghillie pieces by checking the ClothingType of the
 * stack in each vanilla equipment slot. The per-piece checks share isType, and any and hidesExtras
 * combine them. The render layers call these to skip drawing pieces that a ghillie outfit would
 * cover.
 */
package yblk.fashion.client;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

public final class GhillieCover {

    private GhillieCover() {
    }

    /**
     * Works on any stack rather than a slot, and relies on the type's own isGhillie flag instead
     * of the four fixed types.
     */
    public static boolean isGhillie(ItemStack stack) {
        return stack.m_41720_() instanceof ClothingItem c
                && c.getClothingType().isGhillie();
    }

    public static boolean hood(LivingEntity entity) {
        return isType(entity, EquipmentSlot.HEAD, ClothingType.GHILLIE_HOOD);
    }

    public static boolean top(LivingEntity entity) {
        return isType(entity, EquipmentSlot.CHEST, ClothingType.GHILLIE_TOP);
    }

    public static boolean pants(LivingEntity entity) {
        return isType(entity, EquipmentSlot.LEGS, ClothingType.GHILLIE_PANTS);
    }

    public static boolean boots(LivingEntity entity) {
        return isType(entity, EquipmentSlot.FEET, ClothingType.GHILLIE_BOOTS);
    }

    /**
     * True if any single piece is worn in its matching slot; a ghillie piece in the wrong slot
     * does not count.
     */
    public static boolean any(LivingEntity entity) {
        return hood(entity) || top(entity) || pants(entity) || boots(entity);
    }

    /**
     * True when a ghillie hood or top is worn, or ghillie pants and boots
     * are worn together.
     */
    public static boolean hidesExtras(LivingEntity entity) {
        // Example: ghillie pants alone return false, while pants plus boots return true.
        return hood(entity) || top(entity) || (pants(entity) && boots(entity));
    }

    /**
     * Compares the enum by identity, so only the exact type in that exact slot matches.
     */
    private static boolean isType(LivingEntity entity, EquipmentSlot slot, ClothingType type) {
        ItemStack stack = entity.m_6844_(slot);
        return stack.m_41720_() instanceof ClothingItem c
                && c.getClothingType() == type;
    }
}
