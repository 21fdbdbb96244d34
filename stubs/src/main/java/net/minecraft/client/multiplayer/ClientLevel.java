// Stand-in for Minecraft's ClientLevel: the client-side level (isClientSide true) of the integrated game.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
