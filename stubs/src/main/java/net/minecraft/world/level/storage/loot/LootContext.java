// Stand-in for Minecraft's LootContext: the level and random a loot roll runs with.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ServerLevel level;
    private final RandomSource random;

    public LootContext(ServerLevel level, RandomSource random) {
        this.level = level;
        this.random = random;
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }
}
