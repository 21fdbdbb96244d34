// Stand-in for Minecraft's OverlayTexture: packed overlay coordinates (hurt/white flash) for entity rendering.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10); // NO_OVERLAY

    private OverlayTexture() {
    }

    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
