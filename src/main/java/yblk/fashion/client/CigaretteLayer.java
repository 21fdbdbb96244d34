/*
 * Draws an animated cigarette on a player whose head-slot item carries the CIGARETTE clothing mod.
 * Nothing is drawn if the player is hidden by m_20145_, is the local first-person view, is covered
 * by ghillie extras or wears head clothing that hides face cosmetics. The lazily built model
 * copies the parent model's pose and is rendered three times with one shared animation frame. The
 * first pass draws the stick, the second draws the emissive tip over the same geometry, and the
 * third draws the smoke with the texture temporarily switched to blurred sampling.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.client.model.CigaretteModel;
import yblk.fashion.item.CigaretteItem;
import yblk.fashion.item.ClothingMods;

public class CigaretteLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Ticks per animation frame: at tick count 23, frame = 23 / 5 = 4, then wrapped by
     * CigaretteItem.ANIM_FRAMES.
     */
    private static final int FRAME_TICKS = 5;
    /**
     * Built on first use in model() and reused for every later call.
     */
    private CigaretteModel<AbstractClientPlayer> model;

    public CigaretteLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netYaw, float pitch) {
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;

        if (GhillieCover.hidesExtras(player)) {
            return;
        }
        if (ClothingLayerHider.hidesFaceCosmetics(player)) {
            return;
        }

        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        if (!ClothingMods.has(helmet, ClothingMods.CIGARETTE)) return;

        CigaretteModel<AbstractClientPlayer> cig = model();
        // follow the head pose
        this.m_117386_().m_102872_(cig);
        // After m_8009_(false), only f_102808_ has its visibility flag switched back on.
        cig.m_8009_(false);
        cig.f_102808_.f_104207_ = true;
        int frame = (player.f_19797_ / FRAME_TICKS) % CigaretteItem.ANIM_FRAMES;
        ResourceLocation tex = CigaretteItem.modelTexture(frame);
        ResourceLocation emissive = CigaretteItem.emissiveTexture(frame);

        // The stick-only setup stays in effect for both the base pass and the emissive pass, so
        // the glow lands on the stick geometry.
        cig.showStickOnly();
        cig.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(tex)),
                light, OverlayTexture.f_118083_, 1, 1, 1, 1);

        // glowing ember tip
        cig.m_7695_(poseStack, buffer.m_6299_(RenderType.m_234338_(emissive)),
                light, OverlayTexture.f_118083_, 1, 1, 1, 1);

        // drifting smoke
        cig.showSmokeOnly();
        AbstractTexture texture = Minecraft.m_91087_().m_91097_().m_118506_(tex);
        texture.m_117960_(true, false); // bilinear so the cutout stays smooth
        cig.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110473_(tex)),
                light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        // Resets the texture's filter to (false, false) after the smoke pass, so later uses of
        // this shared texture do not keep the blur.
        texture.m_117960_(false, false);
    }

    /**
     * The model is baked from CigaretteModel.LAYER on the first call and then cached in the field.
     */
    private CigaretteModel<AbstractClientPlayer> model() {
        if (model == null) {
            model = new CigaretteModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CigaretteModel.LAYER));
        }
        return model;
    }
}
