/*
 * A global loot modifier that walks each stack a loot table generated and passes it, with the loot
 * context's m_230907_ value, to ClothingMods.maybeRollSlots. It then returns the same list, so
 * stacks are changed in place and the loot keeps its order and count.
 */
package yblk.fashion.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

import yblk.fashion.item.ClothingMods;

/**
 * Rolls random clothing mod slots onto clothing pulled from loot tables;
 * crafted clothing is handled by {@link ClothingCraftModRolls}.
 */
public class ClothingModSlotLootModifier extends LootModifier {

    /**
     * Only the inherited conditions are decoded through codecStart, so a serialized modifier needs
     * no fields of its own, and decoding goes straight to the array constructor.
     */
    public static final Codec<ClothingModSlotLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .apply(inst, ClothingModSlotLootModifier::new));

    public ClothingModSlotLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (ItemStack stack : generatedLoot) {
            ClothingMods.maybeRollSlots(stack, context.m_230907_());
        }
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
