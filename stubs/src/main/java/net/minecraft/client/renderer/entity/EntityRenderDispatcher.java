// Stand-in for Minecraft's EntityRenderDispatcher: the renderer for each entity type and the player renderers by skin model.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new HashMap<>(); // renderers
    private Map<String, EntityRenderer<? extends Player>> f_114363_ = new LinkedHashMap<>(); // playerRenderers
    private final EntityModelSet f_173995_; // entityModels

    public EntityRenderDispatcher(EntityModelSet entityModels) {
        this.f_173995_ = entityModels;
    }

    /** Stand-in for the resource reload (after mod setup): makes the mob and player renderers afresh. */
    public void reload() {
        EntityRendererProvider.Context context = context();
        f_114362_ = new HashMap<>();
        // Only the zombie renderer is registered here, whereas Minecraft's reload builds a
        // renderer for every entity type.
        register(EntityType.f_20501_, ZombieRenderer::new);
        Map<String, EntityRenderer<? extends Player>> players = new LinkedHashMap<>();
        players.put("default", new PlayerRenderer(context, false));
        players.put("slim", new PlayerRenderer(context, true));
        this.f_114363_ = players;
    }

    // Stand-in: the context renderers are built from (Host passes it to EntityRenderersEvent.AddLayers).
    public EntityRendererProvider.Context context() {
        return new EntityRendererProvider.Context(this, f_173995_);
    }

    // Stand-in: register a renderer for an entity type (Host).
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        f_114362_.put(type, provider.m_174009_(context()));
    }

    public Map<String, EntityRenderer<? extends Player>> getSkinMap() {
        return java.util.Collections.unmodifiableMap(f_114363_);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends Player> renderer = f_114363_.get(player.m_108564_());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : f_114363_.get("default"));
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        // An entity with no renderer is skipped quietly here; in Minecraft the failure is caught
        // and rethrown as a crash report.
        if (renderer == null) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        // Minecraft also applies the renderer's offset and draws fire and the shadow around this
        // call.
        renderer.m_7392_(entity, yRot, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
