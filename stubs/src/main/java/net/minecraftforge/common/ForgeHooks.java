// Stand-in for Forge's ForgeHooks: the loot hook that hands generated loot through the global loot modifiers.
package net.minecraftforge.common;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;

public final class ForgeHooks {
    private static final LootModifierManager LOOT_MODIFIERS = new LootModifierManager();

    private ForgeHooks() {
    }

    /** The server's loot modifier manager (Forge keeps it in ForgeInternalHandler). */
    public static LootModifierManager getLootModifierManager() {
        return LOOT_MODIFIERS;
    }

    /** modifyLoot: each modifier in list order gets the loot the one before it returned. */
    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (IGlobalLootModifier mod : LOOT_MODIFIERS.getAllLootMods()) {
            generatedLoot = mod.apply(generatedLoot, context);
        }
        return generatedLoot;
    }
}
