// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft f_108619_; // minecraft

    /** Stand-in constructor: Host passes the client, the client level and the inventory shared with the server player. */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, Inventory shared) {
        super(level, shared);
        this.f_108619_ = minecraft;
    }
}
