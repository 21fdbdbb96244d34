// Stand-in for Minecraft's RenderType: a named draw state carrying its texture; one instance per (kind, texture).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return CACHE.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    public static RenderType m_110463_() {
        return of("cutout", new ResourceLocation("minecraft", "textures/atlas/blocks.png"));
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return of("entity_cutout", texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110470_(ResourceLocation texture) {
        return of("entity_translucent_cull", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return of("entity_translucent", texture);
    }

    public static RenderType m_234338_(ResourceLocation texture) {
        return of("entity_translucent_emissive", texture);
    }

    public static RenderType m_110431_(ResourceLocation texture) {
        return of("armor_cutout_no_cull", texture);
    }

    /** Sets up the draw state; for a textured type that binds the texture with blur and mipmap off. */
    public void m_110185_() {
        Minecraft mc = Minecraft.m_91087_();
        // Only the texture is set up here; Minecraft's setup also applies the shader, blending,
        // culling and the other state shards that make up the type.
        if (texture != null && mc != null) {
            mc.m_91097_().m_118506_(texture).m_117960_(false, false);
        }
    }

    // Stand-in accessors for Host and tests.
    public String name() {
        return name;
    }

    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + ":" + Objects.toString(texture) + "]";
    }
}
