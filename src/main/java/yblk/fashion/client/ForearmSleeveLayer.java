/*
 * Draws only the arm parts of a per-layer forearm model, posed like the parent player model and
 * textured with the player's skin, over a short-sleeved chest piece that hides the sleeves. The
 * render method runs a chain of early exits first, and needsForearmRedraw makes the final clothing
 * decision. A full-length sleeve in either the chest slot or the rendered outerwear turns the
 * redraw off. The wide and slim models are built lazily on first use and reused on later frames.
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

import yblk.fashion.client.model.ForearmSleeveModel;
import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Redraws the forearms with the player's skin texture when a short-sleeved
 * chest piece hides the sleeves and no full-length sleeve covers the arm.
 */
public class ForearmSleeveLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Both models start null and are built by wideModel and slimModel; only the variant actually
     * needed is ever baked.
     */
    private ForearmSleeveModel<AbstractClientPlayer> wide;
    private ForearmSleeveModel<AbstractClientPlayer> slim;

    public ForearmSleeveLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Each check returns before any model work, so skipped frames cost nothing; the ghillie
        // top check runs before the clothing check.
        if (player.m_20145_()) return;
        if (ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.top(player)) return; // ghillie top covers the arms
        if (!needsForearmRedraw(player)) return;

        // Only the exact string "slim" from m_108564_ picks the slim arms; any other value,
        // including null, falls back to wide.
        boolean useSlim = "slim".equals(player.m_108564_());
        ForearmSleeveModel<AbstractClientPlayer> model = useSlim ? slimModel() : wideModel();

        // Copy the pose from the parent model, then show only the arms.
        m_117386_().m_102872_(model);
        // Hiding every part first and then re-enabling the two arms keeps the head, body and legs
        // of the forearm model from drawing over the clothing layers.
        model.m_8009_(false);
        model.f_102812_.f_104207_ = true; // left arm
        model.f_102811_.f_104207_ = true; // right arm

        // The texture comes from the player, not from the item, so the redrawn forearms match the
        // skin.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(player.m_108560_()));
        model.m_7695_(poseStack, vc, light, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Returns true only for a chest ClothingItem that hides sleeves and is short. For example, a
     * chest type with hideSleeves and sleeveHeight 6, plus no full-sleeve outerwear, returns true;
     * a sleeveHeight of 12 is caught by coversFullArm first and returns false.
     */
    private static boolean needsForearmRedraw(AbstractClientPlayer player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack outer = CuriosClothing.getRenderedOuterwear(player);
        // Nothing to redraw when a full-length sleeve is worn.
        if (coversFullArm(outer) || coversFullArm(chest)) return false;
        if (chest.m_41720_() instanceof ClothingItem ci) {
            ClothingType t = ci.getClothingType();
            // A chest item with hideSleeves false returns false whatever its sleeve height.
            return t.hideSleeves && t.sleeveHeight < 10f;
        }
        return false;
    }

    /**
     * The 10f threshold mirrors the one in needsForearmRedraw: 10 and above counts as full length,
     * so exactly 10 covers the arm.
     */
    private static boolean coversFullArm(ItemStack stack) {
        return stack.m_41720_() instanceof ClothingItem ci
                && ci.getClothingType().hideSleeves
                && ci.getClothingType().sleeveHeight >= 10f;
    }

    /**
     * Builds the wide model from the game's model set on first call; the slim variant below
     * follows the same pattern.
     */
    private ForearmSleeveModel<AbstractClientPlayer> wideModel() {
        if (wide == null)
            wide = new ForearmSleeveModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(ForearmSleeveModel.LAYER_WIDE));
        return wide;
    }

    private ForearmSleeveModel<AbstractClientPlayer> slimModel() {
        if (slim == null)
            slim = new ForearmSleeveModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(ForearmSleeveModel.LAYER_SLIM));
        return slim;
    }
}
