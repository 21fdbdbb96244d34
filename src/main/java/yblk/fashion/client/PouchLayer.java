/*
 * Draws a pouch model on the player's legs based on two equipment checks. The CHEST stack counts
 * when it carries ClothingMods.POUCH and its ClothingType passes isPouchBodySlot, and the LEGS
 * stack counts when it carries the mod and its type passes isLeggings. The entry method combines
 * the two flags to choose between two lazily built PouchModel instances, sets the leg part flags
 * and draws once with PouchItem.modelTexture(). bodyHasPouch and legsHasPouch are public static
 * and accept any LivingEntity, so they can be called without a layer instance.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.client.model.PouchModel;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.PouchItem;

/**
 * Renders the pouch model when the chest piece or the leggings carry the
 * "pouch" mod:
 * <ul>
 *   <li><b>Body or legs only</b> — single-pouch model, right leg part only.</li>
 *   <li><b>Body + legs</b> — double-pouch model, both leg parts visible.</li>
 * </ul>
 *
 * <p>Both {@link PouchModel} variants are baked lazily and cached.
 *
 * <p>Self-render-guard returns early on first-person local player.
 */
public class PouchLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Each cached model is baked from its own layer definition on first use: single serves the
     * one-pouch case and both the two-pouch case, and either stays null if its case never comes
     * up.
     */
    private PouchModel<AbstractClientPlayer> single;
    private PouchModel<AbstractClientPlayer> both;

    public PouchLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light,
                      AbstractClientPlayer player,
                      float limbSwing, float limbSwingAmount, float partialTick,
                      float ageInTicks, float netHeadYaw, float headPitch) {
        // These returns skip all equipment lookups when m_20145_ holds, in the local first-person
        // view, or when GhillieCover.hidesExtras applies.
        if (player.m_20145_() || ClothingRenderSkip.localFirstPersonWorld(player)) return;
        if (GhillieCover.hidesExtras(player)) return;

        boolean body = bodyHasPouch(player);
        boolean legs = legsHasPouch(player);
        // With no pouch on either piece the call ends here and no model is baked.
        if (!body && !legs) return;

        // Worked cases: a pouch on chest only or legs only gives useDouble false, the single model
        // and f_102814_ hidden; a pouch on chest and legs gives true, the double model and both
        // f_102813_ and f_102814_ shown.
        boolean useDouble = body && legs;
        PouchModel<AbstractClientPlayer> m = useDouble ? doubleModel() : singleModel();
        m_117386_().m_102872_(m);
        m.m_8009_(false);

        // These assignments come after m_8009_(false), so their values are the final ones;
        // f_102813_ is shown in every case, f_102814_ only with the double model.
        m.f_102813_.f_104207_ = true;
        m.f_102814_.f_104207_ = useDouble;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(PouchItem.modelTexture()));
        m.m_7695_(pose, vc, light,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }

    /**
     * Reads only the vanilla CHEST slot; Curios slots are not searched here.
     */
    public static boolean bodyHasPouch(LivingEntity entity) {
        ItemStack stack = entity.m_6844_(EquipmentSlot.CHEST);
        return hasPouchOnBodyPiece(stack);
    }

    /**
     * Unlike the body check, this one requires isLeggings, so a LEGS stack with the pouch mod but
     * another clothing type, or a non-ClothingItem, returns false.
     */
    public static boolean legsHasPouch(LivingEntity entity) {
        ItemStack stack = entity.m_6844_(EquipmentSlot.LEGS);
        if (!ClothingMods.has(stack, ClothingMods.POUCH)) return false;
        return stack.m_41720_() instanceof ClothingItem ci
                && ci.getClothingType().isLeggings();
    }

    /**
     * True when the stack carries the "pouch" mod and its clothing type
     * accepts a body pouch.
     */
    private static boolean hasPouchOnBodyPiece(ItemStack stack) {
        if (!ClothingMods.has(stack, ClothingMods.POUCH)) return false;
        return stack.m_41720_() instanceof ClothingItem ci
                && ci.getClothingType().isPouchBodySlot();
    }

    /**
     * Bakes PouchModel.LAYER_SINGLE once, then returns the cached instance.
     */
    private PouchModel<AbstractClientPlayer> singleModel() {
        if (single == null) {
            single = new PouchModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(PouchModel.LAYER_SINGLE));
        }
        return single;
    }

    /**
     * Same lazy pattern from PouchModel.LAYER_DOUBLE; the separate field means switching between
     * one and two pouches never rebuilds a model.
     */
    private PouchModel<AbstractClientPlayer> doubleModel() {
        if (both == null) {
            both = new PouchModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(PouchModel.LAYER_DOUBLE));
        }
        return both;
    }
}
