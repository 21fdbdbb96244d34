// Stand-in for Minecraft's ClientLevel: the client-side level (isClientSide true) of the integrated game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** tick: advances the client's game time. */
    public void m_104726_(BooleanSupplier hasTimeLeft) {
        gameTime++;
    }

    /** tickEntities: ticks every entity the client level holds. */
    public void m_104804_() {
        for (Entity entity : new ArrayList<>(entities())) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }
}
