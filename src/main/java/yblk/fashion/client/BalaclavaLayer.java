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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.client.model.BalaclavaModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.ClothingItem;

/**
 * Renders the {@link BalaclavaItem} worn in a Curios slot over the player's head.
 *
 * Built like the {@link BandanaLayer}: a {@link BalaclavaModel} that copies the pose of the
 * parent {@link PlayerModel}. Nothing is drawn while the player is invisible, in the local
 * first-person world view, when ghillie cover hides extras, or when face cosmetics are hidden.
 * A smaller model is used while a helmet-type clothing item is worn.
 */
public class BalaclavaLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /** Full-size mask for a bare head. */
    private BalaclavaModel<AbstractClientPlayer> model;

    /** Hat-sized shell worn UNDER a proper headpiece, so it never covers that headpiece. */
    private BalaclavaModel<AbstractClientPlayer> modelUnderHat;

    public BalaclavaLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Every visibility exit runs before the Curios lookup, so a hidden mask costs no inventory
        // search.
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;
        // Face cosmetics can be hidden on their own.
        if (ClothingLayerHider.hidesFaceCosmetics(player)) return;
        // Find the equipped balaclava in a Curios slot.
        ItemStack stack = findBalaclava(player);
        // A stack must be a BalaclavaItem to supply the texture. Other items accepted by
        // isBalaclava draw nothing.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof BalaclavaItem balaclavaItem)) return;

        // Under a proper headpiece (helmet/hat) the mask becomes a thin hat-sized shell so
        // it doesn't cover the hat. On a bare head it covers fully.
        boolean underHat = wearingHeadwear(player);
        // The choice is made every frame, so putting on or taking off a helmet switches the mask
        // size at once. The two models are cached separately.
        BalaclavaModel<AbstractClientPlayer> mask = underHat ? modelUnderHat() : model();
        // The pose copy has to follow the model choice, since each model keeps its own pose from
        // the last frame it was used.
        m_117386_().m_102872_(mask);
        mask.m_8009_(false);
        // Only the head part is drawn.
        mask.f_102808_.f_104207_ = true;

        ResourceLocation texture = balaclavaItem.modelTexture();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(texture));
        mask.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    /** Whether the player's helmet slot holds a full headpiece (helmet/hat), so render under it. */
    private static boolean wearingHeadwear(AbstractClientPlayer player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        // An empty head slot, or any item that is not a ClothingItem, gives false, and the
        // full-size mask is drawn.
        return head.m_41720_() instanceof ClothingItem worn && worn.getClothingType().isHelmet();
    }

    /** The first rendered balaclava in a Curios slot, or empty when none. */
    private static ItemStack findBalaclava(AbstractClientPlayer player) {
        // Only the first matching curio is checked. A hidden first balaclava hides the mask even
        // if another slot holds one.
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(BalaclavaItem::isBalaclava))
                .filter(r -> CuriosClothing.isRendered(player, r))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    // Baked lazily on first use.
    private BalaclavaModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new BalaclavaModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(BalaclavaModel.LAYER));
        }
        return model;
    }

    /**
     * This is baked once, the first time a helmet-wearing player is drawn. It is independent of
     * the full-size model.
     */
    private BalaclavaModel<AbstractClientPlayer> modelUnderHat() {
        if (modelUnderHat == null) {
            modelUnderHat = new BalaclavaModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(BalaclavaModel.LAYER_UNDER_HAT));
        }
        return modelUnderHat;
    }
}
