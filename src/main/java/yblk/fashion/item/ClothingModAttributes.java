/*
 * Adds attribute modifiers to clothing stacks that carry installed mods, on Forge's item attribute
 * event, registered through the annotation for the "fashion" mod id. For the head slot, a
 * cigarette mod on a helmet-type ClothingItem adds a flat 1.0. For the chest or legs slot, a plate
 * mod on a piece that accepts plates adds a flat 1.0, using a separate UUID for each slot. Mod
 * state is read only through ClothingMods.has, so these bonuses follow the stack's NBT.
 */
package yblk.fashion.item;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Attribute modifiers granted by installed clothing mods. */
@Mod.EventBusSubscriber(modid = "fashion")
public final class ClothingModAttributes {

    /**
     * The fixed UUIDs give each modifier the same identity on every call, and the modifiers
     * differ from each other, the chest and legs plates too, so both plates count.
     */
    private static final UUID CIGARETTE_DAMAGE = UUID.fromString("b7e4d1a0-3c92-4f1b-9e6a-8d2f0c5b1748");
    private static final UUID PLATE_ARMOR = UUID.fromString("c8f5e2b1-4d03-5a2c-0f7b-9e3a1d6c2859");
    private static final UUID PLATE_ARMOR_LEGS = UUID.fromString("d9a6f3c2-5e14-4b3d-8a0c-0f4b2e7d3960");

    private ClothingModAttributes() {}

    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        EquipmentSlot slot = event.getSlotType();
        // The clothing type is checked as well as the tag, so the bonus is given only when the
        // stack's item is a helmet-type ClothingItem, whatever the NBT holds.
        if (slot == EquipmentSlot.HEAD && ClothingMods.has(stack, ClothingMods.CIGARETTE)
                && stack.m_41720_() instanceof ClothingItem cloth && cloth.getClothingType().isHelmet()) {
            event.addModifier(Attributes.f_22281_,
                    new AttributeModifier(CIGARETTE_DAMAGE, "fashion:cigarette_damage", 1.0, AttributeModifier.Operation.ADDITION));
        }
        // One plate bonus covers two slots: the chest slot uses PLATE_ARMOR and the legs slot uses
        // PLATE_ARMOR_LEGS, so a shirt and pants each give 1.0.
        if ((slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS) && ClothingMods.has(stack, ClothingMods.PLATE)
                && stack.m_41720_() instanceof ClothingItem cloth && cloth.getClothingType().acceptsPlate()) {
            event.addModifier(Attributes.f_22284_,
                    new AttributeModifier(slot == EquipmentSlot.CHEST ? PLATE_ARMOR : PLATE_ARMOR_LEGS, "fashion:armor_plate", 1.0, AttributeModifier.Operation.ADDITION));
        }
    }
}
