/*
 * Redraws the head with a hat-shaped model in the player's skin texture when the head-slot
 * clothing hides the vanilla hat layer. A chain of checks rules out invisibility, the local
 * first-person case, balaclavas, non-clothing head items and the ghillie hood. The clothing type
 * then picks one of three lazily built models, which is posed from the parent and drawn head-only.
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

import yblk.fashion.client.model.HatOuterModel;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Redraws the head from the player's skin with an outer hat model when the
 * head-slot clothing hides the vanilla hat layer. Cowboy and straw hats have
 * their own models; everything else uses the beanie model.
 */
public class HatOuterLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Three cached variants, each null until its accessor first runs.
     */
    private HatOuterModel<AbstractClientPlayer> beanie, cowboy, straw;

    public HatOuterLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // A balaclava skips this layer, but ghillie pieces other than the hood do not.
        if (player.m_20145_()) return;                             // invisible
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (ClothingLayerHider.wearingBalaclava(player)) return;

        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        if (!(head.m_41720_() instanceof ClothingItem ci)) return;
        // The ghillie hood is excluded before the hideHat flag is read, so it never gets an outer
        // hat even if that flag is set.
        if (ci.getClothingType() == ClothingType.GHILLIE_HOOD) return;
        if (!ci.getClothingType().hideHat) return;

        HatOuterModel<AbstractClientPlayer> mdl;
        // Example: COWBOY_HAT gets the cowboy model, STRAW_HAT the straw model, and any other type
        // with hideHat, such as a beanie, the beanie model.
        mdl = switch (ci.getClothingType()) {
            case COWBOY_HAT -> cowboyModel();
            case STRAW_HAT  -> strawModel();
            default         -> beanieModel();
        };

        m_117386_().m_102872_(mdl);
        mdl.m_8009_(false);
        mdl.f_102808_.f_104207_ = true;

        // Uses RenderType.m_110470_ with the player texture, a different factory from the
        // m_110473_ used by the other layers here.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110470_(player.m_108560_()));
        mdl.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The cowboy and straw accessors below repeat this lazy pattern with their own layers.
     */
    private HatOuterModel<AbstractClientPlayer> beanieModel() {
        if (beanie == null) beanie = new HatOuterModel<>(Minecraft.m_91087_().m_167973_()
                .m_171103_(HatOuterModel.LAYER));
        return beanie;
    }

    private HatOuterModel<AbstractClientPlayer> cowboyModel() {
        if (cowboy == null) cowboy = new HatOuterModel<>(Minecraft.m_91087_().m_167973_()
                .m_171103_(HatOuterModel.LAYER_COWBOY));
        return cowboy;
    }

    private HatOuterModel<AbstractClientPlayer> strawModel() {
        if (straw == null) straw = new HatOuterModel<>(Minecraft.m_91087_().m_167973_()
                .m_171103_(HatOuterModel.LAYER_STRAW));
        return straw;
    }
}
