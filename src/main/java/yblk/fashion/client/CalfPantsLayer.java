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

import yblk.fashion.client.model.CalfPantsModel;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Renders the lower legs for equipped {@link ClothingType#PANTS} (or
 * {@link ClothingType#GHILLIE_PANTS}) with the player's skin texture, choosing
 * the model by what's worn on the feet, or skipping it when the pant hem
 * already reaches the footwear.
 *
 * Built like the shorts' {@link CalfShortsLayer}: three models that copy the pose
 * of the parent {@link PlayerModel} (so the legs follow walking and sneaking),
 * picked per frame by the foot slot. Nothing is drawn while the player is invisible
 * or in the local first-person world view.
 */
public class CalfPantsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /** Used with no footwear, or footwear without its own hem. */
    private CalfPantsModel<AbstractClientPlayer> full;

    /** Hem down onto the shoe - used for {@link ClothingType#SNEAKERS} and {@link ClothingType#GHILLIE_BOOTS}. */
    private CalfPantsModel<AbstractClientPlayer> toShoe;

    /** Hem just above the boot - used for {@link ClothingType#SHOES}. */
    private CalfPantsModel<AbstractClientPlayer> toBoots;

    public CalfPantsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Both exits come before any slot is read, so skipped players cost nothing further.
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;

        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        // An empty legs slot, or a non-clothing item there, draws no calves.
        if (!(legs.m_41720_() instanceof ClothingItem item)) return;
        ClothingType legType = item.getClothingType();
        if (legType != ClothingType.PANTS && legType != ClothingType.GHILLIE_PANTS) return;

        // Hem height of the trouser leg, compared against each footwear's collar height.
        float pantHem = legType == ClothingType.GHILLIE_PANTS ? 8.0f : 8.5f;

        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        // Bare feet, and any foot item that is not a ClothingItem, keep the full model.
        CalfPantsModel<AbstractClientPlayer> calf = fullModel();
        if (feet.m_41720_() instanceof ClothingItem shoe) {
            ClothingType footType = shoe.getClothingType();
            if (footType == ClothingType.GHILLIE_BOOTS) {
                // The 1e-3 tolerance makes a hem exactly level with the collar count as reaching
                // it.
                if (8.0f <= pantHem + 1e-3f) return; // hem at/above the boot - stop
                calf = toShoeModel();
            } else if (footType == ClothingType.SNEAKERS) {
                // Hem already reaches the sneaker - stop.
                if (8.5f <= pantHem + 1e-3f) return;
                calf = toShoeModel();
            } else if (footType == ClothingType.SHOES) {
                // Hem already reaches the boot - stop.
                if (8.0f <= pantHem + 1e-3f) return;
                calf = toBootsModel();
            }
        }

        // The pose copy must follow the model choice, because each of the three models keeps the
        // pose from its last use.
        m_117386_().m_102872_(calf);
        calf.m_8009_(false);
        // Only the legs are drawn.
        calf.f_102814_.f_104207_ = true;
        calf.f_102813_.f_104207_ = true;

        // The texture is the player's skin, not the item's, so an item's look never changes these
        // calves.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        calf.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    private CalfPantsModel<AbstractClientPlayer> fullModel() {
        if (full == null) {
            full = new CalfPantsModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CalfPantsModel.LAYER));
        }
        return full;
    }

    private CalfPantsModel<AbstractClientPlayer> toShoeModel() {
        if (toShoe == null) {
            toShoe = new CalfPantsModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CalfPantsModel.LAYER_TO_SHOE));
        }
        return toShoe;
    }

    private CalfPantsModel<AbstractClientPlayer> toBootsModel() {
        if (toBoots == null) {
            toBoots = new CalfPantsModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CalfPantsModel.LAYER_TO_BOOTS));
        }
        return toBoots;
    }
}
