// Stand-in for Minecraft's LevelAccessor: what block callbacks may do to a level.
package net.minecraft.world.level;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockAndTintGetter {
    /** isClientSide */
    boolean m_5776_();

    /** getRandom */
    RandomSource m_213780_();

    /** setBlock */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** setBlock(pos, state, flags, recursionLeft) */
    boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft);

    /** blockUpdated */
    void m_6289_(BlockPos pos, Block block);

    /** playSound */
    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    /** levelEvent */
    void m_5898_(@Nullable Player player, int type, BlockPos pos, int data);
}
