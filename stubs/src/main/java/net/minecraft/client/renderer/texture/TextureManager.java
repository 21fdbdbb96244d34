// Stand-in for Minecraft's TextureManager: textures by location, created on first request.
package net.minecraft.client.renderer.texture;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new LinkedHashMap<>();

    public AbstractTexture m_118506_(ResourceLocation location) {
        return byPath.computeIfAbsent(location, SimpleTexture::new);
    }

    // Stand-in accessor.
    public Map<ResourceLocation, AbstractTexture> textures() {
        return Collections.unmodifiableMap(byPath);
    }
}
