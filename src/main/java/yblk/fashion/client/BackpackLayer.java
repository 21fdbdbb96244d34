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

import yblk.fashion.client.model.BackpackModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.BackpackItem;

/**
 * Renders the {@link BackpackItem} worn in a Curios slot on the player's back.
 *
 * The {@link BackpackModel} copies the pose of the parent {@link PlayerModel} so the
 * backpack follows body rotation. Nothing is drawn while the player is invisible, in the
 * local first-person world view, or when ghillie cover hides extras.
 * Only the body part of the model is drawn.
 */
public class BackpackLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Null until the first render, then kept for the lifetime of this layer.
     */
    private BackpackModel<AbstractClientPlayer> model;

    public BackpackLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // These exits come before the Curios lookup, so a hidden backpack costs no inventory
        // search.
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        // Find the equipped backpack in a Curios slot.
        ItemStack stack = findBag(player);
        // The texture comes from BackpackItem. A stack that passed isBackpack but holds another
        // item type is therefore skipped.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof BackpackItem bagItem)) return;

        BackpackModel<AbstractClientPlayer> bag = model();
        // One model is shared across all players drawn by this layer. The pose must be copied
        // every frame before drawing, or the last player's pose would show.
        m_117386_().m_102872_(bag);
        bag.m_8009_(false);
        bag.f_102810_.f_104207_ = true;

        ResourceLocation texture = bagItem.modelTexture();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(texture));
        bag.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    /** The first rendered backpack in a Curios slot, or empty when none. */
    private static ItemStack findBag(AbstractClientPlayer player) {
        // Only the first matching curio is checked. If it is not rendered, the result is empty
        // even when a later slot holds another backpack.
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(BackpackItem::isBackpack))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    // Baked lazily on first use.
    private BackpackModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new BackpackModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(BackpackModel.LAYER));
        }
        return model;
    }
}
