/*
 * Draws coat wrist pieces on both arms of a player who wears a coat in the outerwear slot or the
 * chest slot, using the same skip checks as the placket layer. The render method picks a slim or
 * wide arm variant from the player's model name. It copies the parent model's pose onto that
 * variant, enables only the two arm parts, and draws them with the player's skin texture. Each
 * variant is built lazily from its own model layer and cached in its own field.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.client.model.CoatWristModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

public class CoatWristLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * The wide and slim variants are cached separately, because the same layer can draw players of
     * both arm shapes within one frame.
     */
    private CoatWristModel<AbstractClientPlayer> wide;
    private CoatWristModel<AbstractClientPlayer> slim;

    public CoatWristLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        if (!wearingCoat(player)) return;

        // Only the exact string "slim" picks the slim model; any other value, including null,
        // falls back to the wide model.
        boolean useSlim = "slim".equals(player.m_108564_());
        CoatWristModel<AbstractClientPlayer> wristModel = useSlim ? slimModel() : wideModel();
        this.m_117386_().m_102872_(wristModel);
        // All parts are hidden first, so that only the two arm parts re-enabled below are drawn.
        wristModel.m_8009_(false);
        wristModel.f_102812_.f_104207_ = true;
        wristModel.f_102811_.f_104207_ = true;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        // The four colour factors are all 1 and the overlay is the no-overlay constant, so the
        // result is untinted.
        wristModel.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /**
     * The outerwear stack takes priority and the chest slot is the fallback, so a coat in either
     * place enables the wrists.
     */
    private static boolean wearingCoat(AbstractClientPlayer player) {
        ItemStack outer = CuriosClothing.getRenderedOuterwear(player);
        if (outer.m_41720_() instanceof ClothingItem c && c.getClothingType() == ClothingType.COAT) return true;
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_41720_() instanceof ClothingItem c2 && c2.getClothingType() == ClothingType.COAT;
    }

    /**
     * Built on first use from the wide layer definition, then reused on every later frame.
     */
    private CoatWristModel<AbstractClientPlayer> wideModel() {
        if (wide == null) {
            wide = new CoatWristModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CoatWristModel.LAYER_WIDE));
        }
        return wide;
    }

    private CoatWristModel<AbstractClientPlayer> slimModel() {
        if (slim == null) {
            slim = new CoatWristModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CoatWristModel.LAYER_SLIM));
        }
        return slim;
    }
}
