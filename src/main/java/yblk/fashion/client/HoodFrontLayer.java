/*
 * Draws the front of an open hood over the head, in the player's skin texture. Drawing needs no
 * invisibility, first-person case, ghillie extras or balaclava, no helmet-type clothing in the
 * head slot, and a hooded piece from CuriosClothing whose hood is open. The single model is built
 * lazily and posed from the parent before the head-only draw.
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

import yblk.fashion.client.model.HoodFrontModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;

public class HoodFrontLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Built by model() on first use and reused on later frames.
     */
    private HoodFrontModel<AbstractClientPlayer> model;

    public HoodFrontLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Cheap flag checks come first; the equipment and Curios lookups only run when these pass.
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        if (ClothingLayerHider.wearingBalaclava(player)) return;

        // No hood front under a helmet in the head slot.
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        // Only helmet-type ClothingItems block the hood front; other head items, including
        // non-clothing ones, let it draw.
        if (head.m_41720_() instanceof ClothingItem ci && ci.getClothingType().isHelmet()) return;

        // Only drawn while the worn hooded piece has its hood open.
        ItemStack hooded = CuriosClothing.hoodedPiece(player);
        // All three must hold: a ClothingItem, a type with a hood, and an open hood on that stack.
        if (!(hooded.m_41720_() instanceof ClothingItem ci)
                || !ci.getClothingType().hasHood()
                || !ClothingItem.isHoodOpen(hooded)) {
            return;
        }

        HoodFrontModel<AbstractClientPlayer> m = model();

        // Copy the pose first, then hide everything and show only the head.
        m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        m.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Lazily bakes the hood front model from the game's model set.
     */
    private HoodFrontModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new HoodFrontModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(HoodFrontModel.LAYER));
        }
        return model;
    }
}
