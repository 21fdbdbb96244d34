// Stand-in for Curios' ICurioItem: hooks an Item implements to behave as a curio, with Curios' default behaviours.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;

/**
 * Curios' interface declares more defaults, such as curioBreak, drop rule, sync data, fortune and
 * looting levels and tooltips, while this stub has only these.
 */
public interface ICurioItem {

    default boolean hasCurioCapability(ItemStack stack) {
        return true;
    }

    default void curioTick(SlotContext slotContext, ItemStack stack) {
    }

    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
    }

    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
    }

    default boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    default boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        // Curios' default is the generic armor equip sound (looked up by its vanilla id; null when not registered).
        SoundEvent generic = ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("minecraft", "item.armor.equip_generic"));
        return new ICurio.SoundInfo(generic, 1.0F, 1.0F);
    }

    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        return LinkedHashMultimap.create();
    }
}
