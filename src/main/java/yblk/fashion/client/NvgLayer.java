/*
 * Draws a worn NvgItem onto the player's head. The entry method runs several early-return checks,
 * then takes the first Curios stack that NvgItem::isNvg accepts and CuriosClothing.isRendered
 * allows. It then prepares one shared NvgModel through the parent model and submits it twice to
 * the buffer source, once per texture. The model is created on first use and kept in a field, so
 * each later call reuses it and resets its part flags.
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

import yblk.fashion.client.model.NvgModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.NvgItem;

/**
 * Dedicated NVG model layer, drawn on the head part of the player model.
 *
 * <p>Self-render-guard: returns immediately on first-person local player.
 *
 * <p>Two render passes against the same model:
 * <ol>
 *   <li>Body texture with neutral tint.</li>
 *   <li>Emissive overlay texture.</li>
 * </ol>
 */
public class NvgLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Null until the first call that gets past every guard; model() fills it then, and each later
     * call reuses it and rewrites its visibility flags before drawing.
     */
    private NvgModel<AbstractClientPlayer> model;

    public NvgLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                      AbstractClientPlayer player,
                      float limbSwing, float limbSwingAmount, float partialTick,
                      float ageInTicks, float netHeadYaw, float headPitch) {
        // Each guard ends the call before any Curios lookup: m_20145_, the local first-person view
        // via ClothingRenderSkip, GhillieCover.hidesExtras and
        // ClothingLayerHider.hidesFaceCosmetics can each hide the item even while it is worn.
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        if (ClothingLayerHider.hidesFaceCosmetics(player)) return;

        ItemStack worn = findNvg(player);
        // findNvg falls back to the empty stack, so this test also covers a missing inventory; the
        // instanceof pattern binds nvg for both texture lookups below.
        if (worn.m_41619_() || !(worn.m_41720_() instanceof NvgItem nvg)) return;

        NvgModel<AbstractClientPlayer> m = model();
        // m_8009_(false) runs before f_102808_ is set, so that assignment is the last write to the
        // head part's flag before drawing.
        m_117386_().m_102872_(m);
        m.m_8009_(false);
        m.f_102808_.f_104207_ = true;

        ResourceLocation bodyTex = nvg.modelTexture();
        VertexConsumer bodyVc = buffer.m_6299_(RenderType.m_110458_(bodyTex));
        // Both passes share the pose, light, OverlayTexture.f_118083_ and full white colour; only
        // the RenderType and texture differ, so the emissive pass lands on the same geometry as
        // the body pass.
        m.m_7695_(pose, bodyVc, light,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);

        VertexConsumer emVc = buffer.m_6299_(RenderType.m_234338_(nvg.emissiveTexture()));
        m.m_7695_(pose, emVc, light,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /**
     * Yields ItemStack.f_41583_ when the inventory is absent, no curio passes NvgItem::isNvg, or
     * the first match fails CuriosClothing.isRendered; only that first match is checked, so an NVG
     * in another slot is not tried.
     */
    private static ItemStack findNvg(AbstractClientPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(NvgItem::isNvg))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Bakes the model from NvgModel.LAYER on the first call and returns the cached instance
     * afterwards.
     */
    private NvgModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new NvgModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(NvgModel.LAYER));
        }
        return model;
    }
}
