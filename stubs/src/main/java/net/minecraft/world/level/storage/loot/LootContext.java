// Stand-in for Minecraft's LootContext: the level, random and table id a loot roll runs with.
package net.minecraft.world.level.storage.loot;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ServerLevel level;
    private final RandomSource random;
    @Nullable
    private final ResourceLocation queriedLootTableId;

    public LootContext(ServerLevel level, RandomSource random, @Nullable ResourceLocation queriedLootTableId) {
        this.level = level;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }

    /** Forge: the id of the loot table being rolled. */
    @Nullable
    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
