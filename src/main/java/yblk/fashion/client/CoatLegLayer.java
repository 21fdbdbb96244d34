/*
 * Draws leg geometry with the player's own texture whenever a coat is worn, unless leggings are in
 * the LEGS slot. m_6494_ returns early on its first-person and ghillie checks, when no coat is
 * found, or when leggings are worn. Otherwise it picks one of three cached leg models from the
 * FEET item and draws it with its two leg parts enabled. wearingCoat looks at the rendered curios
 * outerwear before the CHEST slot.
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

import yblk.fashion.client.model.CoatLegModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Renders leg geometry with the player's skin texture while a coat is worn.
 *
 * <p>Picks between three leg models based on the FEET slot:
 * <ul>
 *   <li>Bare/other → full-length leg</li>
 *   <li>SNEAKERS → leg down to the shoe</li>
 *   <li>SHOES → leg down to the boots</li>
 * </ul>
 *
 * <p><b>Skipped when leggings are worn.</b></p>
 */
public class CoatLegLayer
        extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Cached leg models, one per footwear case; each stays null until its accessor first builds
     * it.
     */
    private CoatLegModel<AbstractClientPlayer> full;
    private CoatLegModel<AbstractClientPlayer> toShoe;
    private CoatLegModel<AbstractClientPlayer> toBoots;

    public CoatLegLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        // The coat check runs before the LEGS and FEET reads, so a player without a coat costs
        // only the outerwear and CHEST lookups.
        if (!wearingCoat(player)) return;

        // Nothing to do when leggings are worn.
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        if (legs.m_41720_() instanceof ClothingItem legWear && legWear.getClothingType().isLeggings()) {
            return;
        }

        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        CoatLegModel<AbstractClientPlayer> m = fullModel();
        // Anything in FEET that is not a ClothingItem, or is one of another type, keeps the
        // full-length model; SNEAKERS switch to the model cut at the shoe and SHOES to the one cut
        // at the boots.
        if (feet.m_41720_() instanceof ClothingItem shoes) {
            ClothingType ft = shoes.getClothingType();
            if (ft == ClothingType.SNEAKERS)      m = toShoeModel();
            else if (ft == ClothingType.SHOES)    m = toBootsModel();
        }

        // m_8009_(false) runs before the two leg flags are set, because the cached model keeps the
        // flags left by its previous draw.
        this.m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102814_.f_104207_ = true;
        m.f_102813_.f_104207_ = true;

        // Drawn at full alpha with a white tint, using the player's texture from m_108560_ rather
        // than a clothing texture.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        m.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /** True if the rendered outerwear or CHEST holds a coat. */
    private static boolean wearingCoat(AbstractClientPlayer player) {
        // Either source is enough: a coat among the rendered curios outerwear returns true at
        // once, and the CHEST slot is checked only otherwise.
        ItemStack outer = CuriosClothing.getRenderedOuterwear(player);
        if (outer.m_41720_() instanceof ClothingItem c
                && c.getClothingType() == ClothingType.COAT) {
            return true;
        }
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_41720_() instanceof ClothingItem c
                && c.getClothingType() == ClothingType.COAT;
    }

    /**
     * Built once from CoatLegModel.LAYER and then reused; the other two accessors follow the same
     * pattern with their own layers.
     */
    private CoatLegModel<AbstractClientPlayer> fullModel() {
        if (full == null) {
            full = new CoatLegModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CoatLegModel.LAYER));
        }
        return full;
    }

    private CoatLegModel<AbstractClientPlayer> toShoeModel() {
        if (toShoe == null) {
            toShoe = new CoatLegModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CoatLegModel.LAYER_TO_SHOE));
        }
        return toShoe;
    }

    private CoatLegModel<AbstractClientPlayer> toBootsModel() {
        if (toBoots == null) {
            toBoots = new CoatLegModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(CoatLegModel.LAYER_TO_BOOTS));
        }
        return toBoots;
    }
}
