// Stand-in for Minecraft's HumanoidArmorLayer (with Forge's armor-model and armor-texture hooks): draws worn armor items with the default armor model or the model the item's client extensions hand out.
package net.minecraft.client.renderer.entity.layers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private static final Map<String, ResourceLocation> ARMOR_LOCATION_CACHE = new ConcurrentHashMap<>();
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    // Stand-in: the vanilla humanoid armour model grown by grow (64x32 texture), as the renderers bake it.
    public static <T extends LivingEntity> HumanoidModel<T> armorModel(float grow) {
        return new HumanoidModel<>(LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(new CubeDeformation(grow), 0.0F), 64, 32).m_171564_());
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.CHEST, packedLight, outerModel);
        renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.LEGS, packedLight, innerModel);
        renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.FEET, packedLight, outerModel);
        renderArmorPiece(poseStack, buffer, entity, EquipmentSlot.HEAD, packedLight, outerModel);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, T entity, EquipmentSlot slot,
            int light, A model) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_266204_().m_266308_() != slot) {
            return;
        }
        m_117386_().m_102872_(model);
        setPartVisibility(model, slot);
        HumanoidModel replacement = IClientItemExtensions.of(stack.m_41720_())
                .getHumanoidArmorModel(entity, stack, slot, model);
        if (replacement != model) {
            model.m_102872_(replacement);
            replacement.f_102808_.f_104207_ = model.f_102808_.f_104207_;
            replacement.f_102809_.f_104207_ = model.f_102809_.f_104207_;
            replacement.f_102810_.f_104207_ = model.f_102810_.f_104207_;
            replacement.f_102811_.f_104207_ = model.f_102811_.f_104207_;
            replacement.f_102812_.f_104207_ = model.f_102812_.f_104207_;
            replacement.f_102813_.f_104207_ = model.f_102813_.f_104207_;
            replacement.f_102814_.f_104207_ = model.f_102814_.f_104207_;
        }
        ResourceLocation texture = getArmorResource(entity, stack, slot, null);
        // Each piece is drawn once with no tint, trim or glint. Minecraft draws dyeable armor
        // tinted with its colour and then a second pass with the "overlay" texture type. It then
        // adds any armor trim, and the enchantment glint when the stack has foil.
        replacement.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110431_(texture)), light,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    protected void setPartVisibility(A model, EquipmentSlot slot) {
        model.m_8009_(false);
        switch (slot) {
            case HEAD -> {
                model.f_102808_.f_104207_ = true;
                model.f_102809_.f_104207_ = true;
            }
            case CHEST -> {
                model.f_102810_.f_104207_ = true;
                model.f_102811_.f_104207_ = true;
                model.f_102812_.f_104207_ = true;
            }
            case LEGS -> {
                model.f_102810_.f_104207_ = true;
                model.f_102813_.f_104207_ = true;
                model.f_102814_.f_104207_ = true;
            }
            case FEET -> {
                model.f_102813_.f_104207_ = true;
                model.f_102814_.f_104207_ = true;
            }
            default -> {
            }
        }
    }

    /** Forge's getArmorResource: the material's layer texture, unless the item names its own. */
    public ResourceLocation getArmorResource(net.minecraft.world.entity.Entity entity, ItemStack stack,
            EquipmentSlot slot, String type) {
        ArmorItem item = (ArmorItem) stack.m_41720_();
        String texture = item.m_40401_().m_6082_();
        String domain = "minecraft";
        int idx = texture.indexOf(':');
        if (idx != -1) {
            domain = texture.substring(0, idx);
            texture = texture.substring(idx + 1);
        }
        String path = String.format(java.util.Locale.ROOT, "%s:textures/models/armor/%s_layer_%d%s.png", domain, texture,
                slot == EquipmentSlot.LEGS ? 2 : 1, type == null ? "" : "_" + type);
        String custom = item.getArmorTexture(stack, entity, slot, type);
        if (custom != null) {
            path = custom;
        }
        return ARMOR_LOCATION_CACHE.computeIfAbsent(path, ResourceLocation::new);
    }
}
