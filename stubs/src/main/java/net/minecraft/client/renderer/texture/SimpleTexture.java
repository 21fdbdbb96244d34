// Stand-in for Minecraft's SimpleTexture: a texture known by its resource location, its image read from the classpath.
package net.minecraft.client.renderer.texture;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation f_118129_; // location
    private int width;

    /** Reads the PNG's width from assets/<namespace>/<path>; a missing file leaves it 0 (the game's missing texture). */
    public SimpleTexture(ResourceLocation location) {
        this.f_118129_ = location;
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        try (InputStream in = SimpleTexture.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                DataInputStream png = new DataInputStream(in);
                png.skipNBytes(16); // signature, IHDR length and type
                width = png.readInt();
            }
        } catch (IOException e) {
            width = 0;
        }
    }

    public boolean missing() {
        return width == 0;
    }
}
