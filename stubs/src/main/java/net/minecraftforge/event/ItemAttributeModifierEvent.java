// Stand-in for Forge's ItemAttributeModifierEvent: lets listeners edit the attribute modifiers of a stack in a slot.
package net.minecraftforge.event;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final EquipmentSlot slotType;
    private final Multimap<Attribute, AttributeModifier> originalModifiers;
    private final Multimap<Attribute, AttributeModifier> unmodifiableModifiers;
    private Multimap<Attribute, AttributeModifier> modifiableModifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType, Multimap<Attribute, AttributeModifier> modifiers) {
        this.stack = stack;
        this.slotType = slotType;
        this.originalModifiers = modifiers;
        this.unmodifiableModifiers = Multimaps.unmodifiableMultimap(modifiers);
    }

    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return modifiableModifiers == null ? unmodifiableModifiers : Multimaps.unmodifiableMultimap(modifiableModifiers);
    }

    private Multimap<Attribute, AttributeModifier> getModifiableMap() {
        if (modifiableModifiers == null) {
            modifiableModifiers = HashMultimap.create(originalModifiers);
        }
        return modifiableModifiers;
    }

    /**
     * Adding is the only edit offered here, while Forge's event also has removeModifier,
     * removeAttribute, clearModifiers and getOriginalModifiers.
     */
    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return getModifiableMap().put(attribute, modifier);
    }

    public EquipmentSlot getSlotType() {
        return slotType;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
