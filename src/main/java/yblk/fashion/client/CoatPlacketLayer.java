/*
 * Draws an extra coat placket piece on a player who wears a coat, whether it sits in the outerwear
 * slot reported by CuriosClothing or in the chest slot. The render method returns early on several
 * skip checks, and also when a chest-shirt clothing item fills the chest slot. It then copies the
 * parent player model's pose onto a placket model that is built lazily, and draws it untinted with
 * the player's own skin texture.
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

import yblk.fashion.client.model.CoatPlacketModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

public class CoatPlacketLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private CoatPlacketModel<AbstractClientPlayer> model;

    public CoatPlacketLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Each guard returns before any model or buffer work is done; the coat check comes last
        // and reads up to two item stacks.
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        if (!wearingCoat(player)) return;

        // A chest-shirt in the chest slot hides the placket.
        ItemStack torso = player.m_6844_(EquipmentSlot.CHEST);
        // An empty stack or any item that is not ClothingItem fails the pattern match, so the
        // placket still draws.
        if (torso.m_41720_() instanceof ClothingItem c && c.getClothingType().isChestShirt()) {
            return;
        }

        CoatPlacketModel<AbstractClientPlayer> placket = model();
        // Copies the parent player model's pose onto the placket so it follows the body's current
        // animation.
        this.m_117386_().m_102872_(placket);
        // All parts are switched off first, so that only the body part turned back on below is
        // drawn.
        placket.m_8009_(false);
        placket.f_102810_.f_104207_ = true;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        // The four colour factors are all 1 and the overlay is the no-overlay constant, so the
        // texture is drawn untinted.
        placket.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /**
     * The outerwear stack is checked first and the chest slot is the fallback, so a coat in either
     * place counts.
     */
    private static boolean wearingCoat(AbstractClientPlayer player) {
        ItemStack outer = CuriosClothing.getRenderedOuterwear(player);
        if (outer.m_41720_() instanceof ClothingItem c && c.getClothingType() == ClothingType.COAT) return true;
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_41720_() instanceof ClothingItem c2 && c2.getClothingType() == ClothingType.COAT;
    }

    /**
     * The model is built on first draw rather than in the constructor, and the same instance is
     * reused for every later frame.
     */
    private CoatPlacketModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new CoatPlacketModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CoatPlacketModel.LAYER));
        }
        return model;
    }
}
