/*
 * Pushes the player model's cloak part backward whenever the player wears a ClothingItem as curio
 * outerwear, curio vest or non-leggings chest armour, and pushes it further for bulkier clothing
 * types. The layer draws nothing: it only rewrites two position fields on the parent model's cloak
 * part. It reaches that part through a reflected field found once when the class loads. If the
 * field cannot be found or read, every call returns without changing anything.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Pushes the player's cloak back so it clears the worn clothing, further for bulkier pieces.
 */
public class CapePoseFixLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Looked up once when the class loads and shared by every instance; null means both lookups
     * failed, and the layer then does nothing.
     */
    private static final Field CLOAK = findCloakField();

    public CapePoseFixLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * Tries the Forge reflection helper by name first, then a direct declared-field lookup by the
     * literal name. Any exception in either attempt falls through, and the method returns null
     * only after both fail.
     */
    private static Field findCloakField() {
        try {
            Field f = ObfuscationReflectionHelper.findField(PlayerModel.class, "cloak");
            f.setAccessible(true);
            return f;
        } catch (Exception ignored) {
            try {
                Field f = PlayerModel.class.getDeclaredField("f_103373_");
                f.setAccessible(true);
                return f;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // Outerwear takes priority over the vest, and the vest over the chest slot, so only one
        // piece sets the type.
        ItemStack outer = CuriosClothing.getOuterwear(player);
        ItemStack vest = CuriosClothing.getVest(player);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);

        ClothingType type = null;
        if (outer.m_41720_() instanceof ClothingItem oc) type = oc.getClothingType();
        else if (vest.m_41720_() instanceof ClothingItem vc) type = vc.getClothingType();
        else if (chest.m_41720_() instanceof ClothingItem cc && !cc.getClothingType().isLeggings()) {
            type = cc.getClothingType();
        }
        if (type == null) return;

        ModelPart cloak = cloak(this.m_117386_());
        if (cloak == null) return;

        // Coat gives 0.7, a vest, hooded or outerwear type gives 0.55, and anything else gives
        // 0.35.
        float back = type == ClothingType.COAT ? 0.7f
                : (type.isVest() || type.hasHood() || type.isOuterwear()) ? 0.55f : 0.35f;
        // When m_6047_ is true, the offset is measured from 1.4. For a coat that is 1.4 - 0.7 =
        // 0.7, with the other field set to 1.85; otherwise a coat gives -0.7 and 0.
        if (player.m_6047_()) {
            cloak.f_104202_ = 1.4f - back;
            cloak.f_104201_ = 1.85f;
        } else {
            cloak.f_104202_ = -back;
            cloak.f_104201_ = 0f;
        }
    }

    /**
     * Returns null when the field lookup failed or reading it throws, and the caller then skips
     * the adjustment.
     */
    private static ModelPart cloak(PlayerModel<?> model) {
        if (CLOAK == null) return null;
        try {
            return (ModelPart) CLOAK.get(model);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
