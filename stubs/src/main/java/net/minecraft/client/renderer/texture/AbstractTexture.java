// Stand-in for Minecraft's AbstractTexture: a texture's sampling state (blur, mipmap); no GPU object.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
    protected boolean f_117950_; // blur
    protected boolean f_117951_; // mipmap

    public void m_117960_(boolean blur, boolean mipmap) {
        this.f_117950_ = blur;
        this.f_117951_ = mipmap;
    }
}
