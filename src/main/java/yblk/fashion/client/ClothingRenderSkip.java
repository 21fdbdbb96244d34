package yblk.fashion.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * The one check the player layers share before drawing anything.
 */
public final class ClothingRenderSkip {
    private ClothingRenderSkip() {
    }

    /**
     * True only when the local player is drawn in the world while the camera is in first person.
     * The inventory preview is drawn while a screen is open, so it and other players get false.
     */
    public static boolean localFirstPersonWorld(Player player) {
        Minecraft mc = Minecraft.m_91087_();
        return player == mc.f_91074_ && mc.f_91080_ == null && mc.f_91066_.m_92176_().m_90612_();
    }
}
