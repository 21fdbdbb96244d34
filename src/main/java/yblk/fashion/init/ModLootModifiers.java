/*
 * Registers ClothingModSlotLootModifier's codec as a Forge global loot modifier serializer named
 * "clothing_mod_slots" in the "fashion" namespace.
 */
package yblk.fashion.init;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.loot.ClothingModSlotLootModifier;

public final class ModLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "fashion");

    /**
     * The supplier returns the existing static CODEC instead of building a new one, so every
     * lookup of this entry gives that same codec.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> CLOTHING_MOD_SLOTS =
            SERIALIZERS.register("clothing_mod_slots", () -> ClothingModSlotLootModifier.CODEC);

    private ModLootModifiers() {}
}
