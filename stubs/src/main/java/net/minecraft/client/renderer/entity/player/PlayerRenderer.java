// Stand-in for Minecraft's PlayerRenderer: renders a client player with the wide or slim player model.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import top.theillusivec4.curios.client.render.CuriosLayer;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5F);
        // The game's renderer also adds held-item, arrow, cape, elytra, head and parrot layers
        // here.
        m_115326_(new HumanoidArmorLayer<>(this, HumanoidArmorLayer.armorModel(0.5F), HumanoidArmorLayer.armorModel(1.0F)));
        m_115326_(new CuriosLayer<>(this));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        m_117818_(player);
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffer, packedLight))) {
            return;
        }
        super.m_7392_(player, entityYaw, partialTick, poseStack, buffer, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffer, packedLight));
    }

    /** setModelProperties: every part shown, crouching from the player. */
    private void m_117818_(AbstractClientPlayer player) {
        // Unlike the game, spectators keep every part and arm poses are not set.
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        model.m_8009_(true);
        model.f_102817_ = player.m_6047_();
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return player.m_108560_();
    }
}
