// Stand-in for Forge's IClientItemExtensions: client hooks an item supplies (here the armour model).
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    static IClientItemExtensions of(Item item) {
        // A null item gives DEFAULT in this stub, while Forge's of reads the item's render
        // properties directly and so would throw on null.
        return item != null && item.renderProperties instanceof IClientItemExtensions e ? e : DEFAULT;
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot,
            HumanoidModel<?> original) {
        return original;
    }
}
