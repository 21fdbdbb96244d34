// Stand-in for Minecraft's SimpleTexture: a texture known by its resource location.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation f_118129_; // location

    public SimpleTexture(ResourceLocation location) {
        this.f_118129_ = location;
    }

    // Stand-in accessor.
    public ResourceLocation location() {
        return f_118129_;
    }
}
