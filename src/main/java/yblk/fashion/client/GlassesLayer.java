/*
 * Draws a glasses model on the head for the first glasses item found in a rendered Curios slot,
 * using the item's own texture. The same skip conditions as the gas mask layer apply, and one
 * model is built lazily and reused.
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

import yblk.fashion.client.model.GlassesModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.GlassesItem;

public class GlassesLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Built on first render by model() and reused afterwards.
     */
    private GlassesModel<AbstractClientPlayer> model;

    public GlassesLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The four skip checks run before the Curios lookup, so hidden cases never touch the
        // inventory.
        if (player.m_20145_()) return;                            // invisible
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        if (ClothingLayerHider.hidesFaceCosmetics(player)) return;

        ItemStack glasses = findGlasses(player);
        // Both an empty stack and a non-GlassesItem stop here; the binding supplies the texture.
        if (glasses.m_41619_() || !(glasses.m_41720_() instanceof GlassesItem gi)) return;

        GlassesModel<AbstractClientPlayer> mdl = model();

        // Copy the pose from the parent model, then show only the head.
        m_117386_().m_102872_(mdl);
        mdl.m_8009_(false);
        mdl.f_102808_.f_104207_ = true;

        ResourceLocation tex = gi.modelTexture();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(tex));
        mdl.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Only the first glasses curio is considered; if its slot is not rendered, the empty stack is
     * returned even when other glasses are equipped. A missing Curios inventory also gives the
     * empty stack.
     */
    private static ItemStack findGlasses(AbstractClientPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(GlassesItem::isGlasses))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Lazily bakes the model from the game's model set.
     */
    private GlassesModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new GlassesModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(GlassesModel.LAYER));
        }
        return model;
    }
}
