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

import yblk.fashion.client.model.BandanaModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.BandanaItem;

/**
 * Renders the {@link BandanaItem} worn in a Curios slot on the player's head part.
 *
 * Built like the {@link BackpackLayer}: a {@link BandanaModel} that copies the pose of the
 * parent {@link PlayerModel}. Nothing is drawn while the player is invisible, in the local
 * first-person world view, when ghillie cover hides extras, or when face cosmetics are hidden.
 */
public class BandanaLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Null until the first bandana is drawn, then reused for every player this layer renders.
     */
    private BandanaModel<AbstractClientPlayer> model;

    public BandanaLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // These exits precede the Curios lookup, so a hidden bandana costs no inventory search.
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        // Face cosmetics can be hidden on their own.
        if (ClothingLayerHider.hidesFaceCosmetics(player)) return;
        // Find the equipped bandana in a Curios slot.
        ItemStack stack = findBandana(player);
        // The texture comes from BandanaItem. Any other item accepted by isBandana draws nothing.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof BandanaItem bandanaItem)) return;

        BandanaModel<AbstractClientPlayer> bandana = model();
        // The model is shared between players, so this player's head pose must be copied in before
        // each draw.
        m_117386_().m_102872_(bandana);
        bandana.m_8009_(false);
        // Only the head part is drawn.
        bandana.f_102808_.f_104207_ = true;

        ResourceLocation texture = bandanaItem.modelTexture();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(texture));
        bandana.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    /** The first rendered bandana in a Curios slot, or empty when none. */
    private static ItemStack findBandana(AbstractClientPlayer player) {
        // Only the first matching curio is checked. If that one is not rendered, no bandana is
        // drawn, even when another slot holds one.
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(BandanaItem::isBandana))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    // Baked lazily on first use.
    private BandanaModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new BandanaModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(BandanaModel.LAYER));
        }
        return model;
    }
}
