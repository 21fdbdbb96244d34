// Stand-in for Minecraft's ServerLevel: the server-side level; ticks its entities and mirrors block updates to the client level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** tick: advances the game time and ticks every entity in it. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities())) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }

    /**
     * sendBlockUpdated: the integrated client level gets the new state (as the game's block update packet
     * does, flags 19) and, for a block entity, the server's data.
     */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Level client = standin.Host.clientLevel;
        if (client == null || client == this) {
            return;
        }
        client.m_7731_(pos, newState, 19);
        BlockEntity serverBe = m_7702_(pos);
        BlockEntity clientBe = client.m_7702_(pos);
        if (serverBe != null && clientBe != null && clientBe.m_58903_() == serverBe.m_58903_()) {
            clientBe.m_142466_(serverBe.m_187482_());
        }
    }
}
