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

import yblk.fashion.client.model.ClutchModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClutchItem;

/**
 * Layer renderer that draws a worn clutch on the player's body.
 * Skipped while the player is invisible or the local player is in first-person.
 *
 * <p>The clutch is looked up among all curios slots; when a vest is rendered
 * the clutch is turned half a circle around the body.</p>
 */
public class ClutchLayer
        extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Built on first draw by model() and kept for the life of this layer.
     */
    private ClutchModel<AbstractClientPlayer> model;

    public ClutchLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Checked first, so an invisible player costs no curios lookup.
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;

        ItemStack curioStack = findClutch(player);
        // findClutch yields the empty stack when nothing qualifies. The instanceof is still needed
        // because the stack only had to pass ClutchItem::isClutch.
        if (curioStack.m_41619_() || !(curioStack.m_41720_() instanceof ClutchItem clutchItem)) return;

        ClutchModel<AbstractClientPlayer> m = model();
        this.m_117386_().m_102872_(m);

        m.m_8009_(false);
        m.f_102810_.f_104207_ = true;
        // With a vest on, turn the clutch around by 180°
        if (!CuriosClothing.getRenderedVest(player).m_41619_()) {
            // π radians, the 180° above. It is added to the current value rather than replacing
            // it.
            m.f_102810_.f_104204_ += (float) Math.PI;
        }

        ResourceLocation tex = clutchItem.modelTexture();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(tex));
        m.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /** Finds the first worn clutch among all curios slots that is currently rendered. */
    private static ItemStack findClutch(AbstractClientPlayer player) {
        // A hidden clutch is passed over, so another worn clutch that is shown is still found.
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findCurios(ClutchItem::isClutch).stream()
                        .filter(r -> CuriosClothing.isRendered(player, r)).findFirst())
                .map(r -> r.stack())
                .orElse(ItemStack.f_41583_);
    }

    private ClutchModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new ClutchModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(ClutchModel.LAYER));
        }
        return model;
    }
}
