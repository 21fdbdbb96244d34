// Stand-in for Minecraft's ContainerLevelAccess: the level and position a menu belongs to (or none).
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    /** create */
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function) {
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }

    /** evaluate */
    <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function);

    /** evaluate with default */
    default <T> T m_39299_(BiFunction<Level, BlockPos, T> function, T defaultValue) {
        return m_6721_(function).orElse(defaultValue);
    }
}
