/*
 * Draws a sports bag on the player's body for the first Curios stack that
 * SportsBagItem::isSportsBag accepts, provided CuriosClothing.isRendered allows it. The entry
 * method returns early on the shared guards and resolves the stack through findBag. It then
 * prepares one cached SportsBagModel through the parent model, shows its f_102810_ part and draws
 * a single pass with the worn item's own modelTexture().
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.client.model.SportsBagModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.SportsBagItem;

/**
 * Renders the {@link SportsBagModel} on the player's body part.
 *
 * <p>Renders whenever a rendered {@link yblk.fashion.item.SportsBagItem}
 * sits in a Curios slot. Self-render guard skips the wearer's own
 * first-person view.
 */
public class SportsBagLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Null until first needed; model() fills it once, and each call reuses it and rewrites its
     * part flag before drawing.
     */
    private SportsBagModel<AbstractClientPlayer> model;

    public SportsBagLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                      AbstractClientPlayer player,
                      float limbSwing, float limbSwingAmount, float partialTick,
                      float ageInTicks, float netHeadYaw, float headPitch) {
        // Guards run before the Curios lookup: m_20145_, the local first-person view via
        // ClothingRenderSkip, and GhillieCover.hidesExtras each end the call.
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        ItemStack bag = findBag(player);
        // The empty check covers findBag's fallback; the instanceof binds bagItem so the texture
        // comes from the worn item.
        if (bag.m_41619_() || !(bag.m_41720_() instanceof SportsBagItem bagItem)) return;

        SportsBagModel<AbstractClientPlayer> m = model();
        // m_8009_(false) runs before f_102810_ is set, so that assignment is the last write to the
        // body part's flag.
        m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102810_.f_104207_ = true;

        ResourceLocation tex = bagItem.modelTexture();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(tex));
        m.m_7695_(pose, vc, light,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /**
     * Yields ItemStack.f_41583_ when the inventory is missing, no curio matches, or isRendered
     * rejects the first match; a bag in a later slot is not tried.
     */
    private static ItemStack findBag(AbstractClientPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(SportsBagItem::isSportsBag))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Bakes SportsBagModel.LAYER on the first call and returns the cached instance afterwards.
     */
    private SportsBagModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new SportsBagModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(SportsBagModel.LAYER));
        }
        return model;
    }
}
