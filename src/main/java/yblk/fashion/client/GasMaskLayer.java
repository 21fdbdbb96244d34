/*
 * Renders a gas mask head model for the first gas mask found in the player's Curios inventory,
 * provided that slot is rendered. The number of fitted filters picks one of three model variants,
 * each built lazily and cached. As in the other layers, the parent model's pose is copied, all
 * parts are hidden, only the head is shown, and the model is drawn with the item's own texture.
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
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.client.model.GasMaskModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.GasMaskItem;

public class GasMaskLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * One cached model per filter variant; each stays null until its accessor first builds it.
     */
    private GasMaskModel<AbstractClientPlayer> zero, one, two;

    public GasMaskLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Skips invisible players, the local first-person case, ghillie outfits that hide extras,
        // and anything that hides face cosmetics, in that order.
        if (player.m_20145_()) return;                       // invisible
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        if (ClothingLayerHider.hidesFaceCosmetics(player)) return;

        ItemStack mask = findGasMask(player);
        // Guards against both an empty result and a stack whose item is not a GasMaskItem, which
        // the pattern binding needs for the texture.
        if (mask.m_41619_() || !(mask.m_41720_() instanceof GasMaskItem gm)) return;

        // The model variant depends on how many filters are fitted.
        GasMaskModel<AbstractClientPlayer> model = modelFor(GasMaskItem.filterCount(mask));

        // The pose copy must happen before the visibility changes, so the mask follows head
        // rotation.
        m_117386_().m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(gm.modelTexture()));
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Only the first matching curio is checked for visibility: if that slot is not rendered, the
     * result is the empty stack even when another gas mask sits in a rendered slot. A missing
     * Curios inventory also yields the empty stack.
     */
    private static ItemStack findGasMask(AbstractClientPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(GasMaskItem::isGasMask))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Examples: 3 filters gives the two-filter model, 1 gives one, and 0 or any negative count
     * gives zero.
     */
    private GasMaskModel<AbstractClientPlayer> modelFor(int filters) {
        if (filters >= 2) return two();
        if (filters == 1) return one();
        return zero();
    }

    /**
     * The one and two accessors below follow the same lazy-build pattern, each with its own layer.
     */
    private GasMaskModel<AbstractClientPlayer> zero() {
        if (zero == null) zero = new GasMaskModel<>(Minecraft.m_91087_().m_167973_()
                .m_171103_(GasMaskModel.LAYER_ZERO));
        return zero;
    }
    private GasMaskModel<AbstractClientPlayer> one() {
        if (one == null) one = new GasMaskModel<>(Minecraft.m_91087_().m_167973_()
                .m_171103_(GasMaskModel.LAYER_ONE));
        return one;
    }
    private GasMaskModel<AbstractClientPlayer> two() {
        if (two == null) two = new GasMaskModel<>(Minecraft.m_91087_().m_167973_()
                .m_171103_(GasMaskModel.LAYER_TWO));
        return two;
    }
}
