// Stand-in for Minecraft's LivingEntityRenderer: poses its model from the entity, draws it, then runs its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_; // model
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>(); // layers

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    // Plainer than the game's RenderLayer<T, M> parameter: a layer of any shape is accepted.
    @SuppressWarnings("unchecked")
    public final boolean m_115326_(RenderLayer<?, ?> layer) {
        return f_115291_.add((RenderLayer<T, M>) layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffer, packedLight))) {
            return;
        }
        poseStack.m_85836_();
        // Body and head rotations are read from the current tick without interpolating by
        // partialTick, and limb swing stays zero, unlike Minecraft.
        float bodyRot = entity.f_20883_;
        float netHeadYaw = entity.f_20885_ - bodyRot;
        float headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTick;
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyRot)));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        f_115290_.m_6839_(entity, 0.0F, 0.0F, partialTick);
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        // Both flags are passed false, so an invisible body is simply not drawn; Minecraft draws
        // it translucent when the local player can still see it, or as an outline when it glows.
        RenderType type = m_7225_(entity, !entity.m_20145_(), false, false);
        if (type != null) {
            f_115290_.m_7695_(poseStack, buffer.m_6299_(type), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, poseStack, buffer, packedLight));
    }

    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        if (translucent) {
            return RenderType.m_110473_(m_5478_(entity));
        }
        return bodyVisible ? f_115290_.m_103119_(m_5478_(entity)) : null;
    }

    // Stand-in accessor for tests: the layers in run order.
    public List<RenderLayer<T, M>> layers() {
        return java.util.Collections.unmodifiableList(f_115291_);
    }
}
