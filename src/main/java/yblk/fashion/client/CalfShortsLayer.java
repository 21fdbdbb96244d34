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

import yblk.fashion.client.model.CalfShortsModel;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Renders the lower legs for equipped {@link ClothingType#SHORTS} with the player's
 * skin texture, choosing the model by what's worn on the feet: sneakers run it down
 * onto the shoe, shoes run it to just above the boot, and anything else (or bare feet)
 * uses the full model.
 *
 * Three models copy the pose of the parent {@link PlayerModel} (so the legs follow
 * walking and sneaking), picked per frame by the foot slot. Nothing is drawn while the
 * player is invisible or in the local first-person world view. Only the legs are drawn.
 */
public class CalfShortsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /** Used with bare feet or footwear other than sneakers and shoes. */
    private CalfShortsModel<AbstractClientPlayer> full;

    /** Hem down onto the shoe - used when wearing {@link ClothingType#SNEAKERS}. */
    private CalfShortsModel<AbstractClientPlayer> toShoe;

    /** Hem just above the boot - used when wearing {@link ClothingType#SHOES}. */
    private CalfShortsModel<AbstractClientPlayer> toBoots;

    public CalfShortsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;

        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        // Pants types are drawn by CalfPantsLayer. Both layers test the same legs slot, so at most
        // one of them draws calves.
        if (!(legs.m_41720_() instanceof ClothingItem item) || item.getClothingType() != ClothingType.SHORTS) return;

        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        // Bare feet, non-clothing foot items and clothing footwear other than sneakers and shoes
        // all keep the full model.
        CalfShortsModel<AbstractClientPlayer> calf = fullModel();
        if (feet.m_41720_() instanceof ClothingItem shoe) {
            ClothingType footType = shoe.getClothingType();
            // Unlike the pants layer, there is no hem comparison here. Shorts always draw calves,
            // and footwear only picks the model.
            if (footType == ClothingType.SNEAKERS) {
                calf = toShoeModel();
            } else if (footType == ClothingType.SHOES) {
                calf = toBootsModel();
            }
        }

        // The chosen model is shared between players and keeps its last pose, so the parent pose
        // is copied in before each draw.
        m_117386_().m_102872_(calf);
        calf.m_8009_(false);
        // Only the legs are drawn.
        calf.f_102814_.f_104207_ = true;
        calf.f_102813_.f_104207_ = true;

        // The texture is the wearer's skin, so the calves match the rest of the player's legs.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        calf.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    /**
     * Each of the three models is baked only the first time its footwear case occurs, and then
     * reused.
     */
    private CalfShortsModel<AbstractClientPlayer> fullModel() {
        if (full == null) {
            full = new CalfShortsModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CalfShortsModel.LAYER));
        }
        return full;
    }

    private CalfShortsModel<AbstractClientPlayer> toShoeModel() {
        if (toShoe == null) {
            toShoe = new CalfShortsModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CalfShortsModel.LAYER_TO_SHOE));
        }
        return toShoe;
    }

    private CalfShortsModel<AbstractClientPlayer> toBootsModel() {
        if (toBoots == null) {
            toBoots = new CalfShortsModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CalfShortsModel.LAYER_TO_BOOTS));
        }
        return toBoots;
    }
}
