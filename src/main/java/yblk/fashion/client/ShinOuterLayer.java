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

import yblk.fashion.client.model.ShinOuterModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Renders an outer shin shell with the player's skin texture on both legs
 * when boots-type footwear is worn in the feet slot.
 *
 * <p>Suppressed when:
 * <ul>
 *   <li>The feet-slot item isn't a boots-type {@link ClothingItem}</li>
 *   <li>Player wears a {@link ClothingType#COAT}, either as curio
 *       outerwear or in vanilla {@code CHEST}.</li>
 *   <li>PANTS, SHORTS or GHILLIE_PANTS are worn in {@code LEGS}.</li>
 *   <li>Local first-person render — see {@link ClothingRenderSkip}</li>
 * </ul>
 */
public class ShinOuterLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private ShinOuterModel<AbstractClientPlayer> sneakers;
    private ShinOuterModel<AbstractClientPlayer> boots;

    public ShinOuterLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                      AbstractClientPlayer player,
                      float limbSwing, float limbSwingAmount, float partialTick,
                      float ageInTicks, float netHeadYaw, float headPitch) {
        if (player.m_20145_()) return;
        // Needs the worn boots first, so this layer uses no GhillieCover check here.
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;

        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        // The bound ci is reused below to pick the shell variant.
        if (!(feet.m_41720_() instanceof ClothingItem ci)
                || !ci.getClothingType().isBoots()) return;

        // Coats suppress the lower-leg shell render.
        ItemStack curioOuter = CuriosClothing.getOuterwear(player);
        // Curio outerwear is checked before the vanilla CHEST slot; a COAT in either place
        // suppresses the shell.
        if (curioOuter.m_41720_() instanceof ClothingItem ogc
                && ogc.getClothingType() == ClothingType.COAT) return;
        ItemStack vanillaChest = player.m_6844_(EquipmentSlot.CHEST);
        if (vanillaChest.m_41720_() instanceof ClothingItem cgc
                && cgc.getClothingType() == ClothingType.COAT) return;

        // Pants, shorts and ghillie pants in LEGS suppress the shell.
        ItemStack legItem = player.m_6844_(EquipmentSlot.LEGS);
        // Only ClothingItems in LEGS can suppress. Any other leg item leaves the shell visible.
        if (legItem.m_41720_() instanceof ClothingItem legCi) {
            ClothingType lt = legCi.getClothingType();
            if (lt == ClothingType.PANTS
                    || lt == ClothingType.SHORTS
                    || lt == ClothingType.GHILLIE_PANTS) return;
        }

        // SHOES selects the LAYER_SHOES model; every other boots-type feet item selects the LAYER
        // model.
        ShinOuterModel<AbstractClientPlayer> m =
                ci.getClothingType() == ClothingType.SHOES
                        ? bootsModel() : sneakersModel();
        // Copy pose from the parent first so the shell follows leg animation, then show only
        // f_102814_ and f_102813_.
        m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102814_.f_104207_ = true;
        m.f_102813_.f_104207_ = true;
        // Textured from player.m_108560_(), not from any clothing texture, so the shell matches
        // the wearer.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        m.m_7695_(pose, vc, light,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    private ShinOuterModel<AbstractClientPlayer> sneakersModel() {
        if (sneakers == null) {
            sneakers = new ShinOuterModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(ShinOuterModel.LAYER));
        }
        return sneakers;
    }

    private ShinOuterModel<AbstractClientPlayer> bootsModel() {
        if (boots == null) {
            boots = new ShinOuterModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(ShinOuterModel.LAYER_SHOES));
        }
        return boots;
    }
}
