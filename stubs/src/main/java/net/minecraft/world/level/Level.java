// Stand-in for Minecraft's Level: a map of block states and block entities, entities, time, and recorded sounds/events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess() {
    };
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final Map<Long, Biome> biomes = new HashMap<>();
    /** Stand-in record of every sound played here, in order. */
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    /** Stand-in record of every level event (2001 = block break effects, ...), in order. */
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    /** Stand-in: positions whose block entity data changed since last cleared (the game marks chunks unsaved). */
    public final Set<BlockPos> changedBlockEntities = new HashSet<>();

    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record LevelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** Stand-in: the biome of the block column at pos (plains where none was set). */
    public Biome biome(BlockPos pos) {
        return biomes.getOrDefault(columnKey(pos), Biome.PLAINS);
    }

    /** Stand-in: sets the biome of the block column at pos, as world generation would. */
    public void setBiome(BlockPos pos, Biome biome) {
        biomes.put(columnKey(pos), biome);
    }

    private static long columnKey(BlockPos pos) {
        return ((long) pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xFFFFFFFFL);
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getRecipeManager: the server's recipes from data; the client's as received when joining. */
    public RecipeManager m_7465_() {
        return recipeManager;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getWorldBorder */
    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** isOutsideBuildHeight */
    public boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    /**
     * setBlock: flags 1 = notify neighbours, 2 = send to clients, 4 = (client) no re-render send,
     * 16 = no neighbour shape updates, 32 = no drops when neighbours break, 64 = moved.
     * The server runs the old block's onRemove and the new block's onPlace; false when nothing changed
     * or onRemove already put something else there.
     */
    @Override
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        BlockState old = m_8055_(pos);
        if (m_151570_(pos) || old == state) {
            return false;
        }
        boolean moved = (flags & 64) != 0;
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (f_46443_) {
            if (old.m_155947_() && !old.m_60713_(state.m_60734_())) {
                m_46747_(pos);
            }
        } else {
            old.m_60753_(this, pos, state, moved);
        }
        boolean stillOurs = m_8055_(pos) == state;
        if (!stillOurs) {
            return false;
        }
        if (!f_46443_) {
            state.m_60696_(this, pos, old, moved);
        }
        if (state.m_155947_()) {
            keepOrCreateBlockEntity(pos, state);
        }
        announceBlockChange(pos, old, state, flags, recursionLeft);
        return true;
    }

    /** The block entity at pos is kept (with the new state) when its type fits, else replaced by a new one. */
    private void keepOrCreateBlockEntity(BlockPos pos, BlockState state) {
        BlockEntity present = blockEntities.get(pos);
        if (present != null && present.m_58903_().m_155262_(state)) {
            present.m_155250_(state);
            return;
        }
        if (present != null) {
            m_46747_(pos);
        }
        BlockEntity fresh = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
        if (fresh != null) {
            m_151523_(fresh);
        }
    }

    /** Tells the clients, the neighbours and the neighbours' shapes about a changed block, as the flags ask. */
    private void announceBlockChange(BlockPos pos, BlockState old, BlockState state, int flags, int recursionLeft) {
        boolean toClients = (flags & 2) != 0 && !(f_46443_ && (flags & 4) != 0);
        if (toClients) {
            m_7260_(pos, old, state, flags);
        }
        if ((flags & 1) != 0) {
            m_6289_(pos, old.m_60734_());
        }
        boolean shapeUpdates = (flags & 16) == 0 && recursionLeft > 0;
        if (shapeUpdates) {
            // Neighbours reshaping because of this are neither sent on their own nor drop items.
            int neighbourFlags = flags & ~(2 | 32);
            state.m_60705_(this, pos, neighbourFlags, recursionLeft - 1);
        }
    }

    /** destroyBlock(pos, drop, breaker, recursionLeft): break effects, drops, then air. */
    public boolean m_7740_(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_5898_(null, 2001, pos, Block.m_49956_(state));
        if (dropBlock) {
            Block.m_49881_(state, this, pos, m_7702_(pos), breaker, ItemStack.f_41583_);
        }
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    /** sendBlockUpdated: nothing to send in a plain level. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public void m_6289_(BlockPos pos, Block block) {
        m_46672_(pos, block);
    }

    /** updateNeighborsAt */
    public void m_46672_(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) {
            m_46586_(pos.m_121945_(d), block, pos);
        }
    }

    /** neighborChanged */
    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
        if (!f_46443_) {
            m_8055_(pos).m_60690_(this, pos, block, fromPos, false);
        }
    }

    // ---- block entities ----

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.m_58901_() ? null : be;
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        if (!m_8055_(pos).m_155947_()) {
            return;
        }
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) {
            old.m_7651_();
        }
        be.onLoad();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) {
            be.m_7651_();
        }
    }

    /** blockEntityChanged */
    public void m_151543_(BlockPos pos) {
        changedBlockEntities.add(pos);
    }

    // ---- entities ----

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    /** Stand-in: the entities in this level, in the order they were added. */
    public List<Entity> entities() {
        return entities;
    }

    /** Stand-in: takes a discarded entity out of the level. */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    // ---- sounds and events (recorded) ----

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /** playSound(player, x, y, z, ...) */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(player, type, pos, data));
    }

    @Override
    public void close() {
    }
}
