// Stand-in for Curios' CuriosLayer: the render layer Curios puts on living renderers to draw worn curios.
package top.theillusivec4.curios.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderLayerParent<T, M> parent;

    public CuriosLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.parent = parent;
    }

    /** Renders every worn curio whose slot type is visible and whose render flag is set, with its item's renderer. */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        Optional<ICuriosItemHandler> inv = CuriosApi.getCuriosInventory(entity).resolve();
        if (inv.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ICurioStacksHandler> entry : inv.get().getCurios().entrySet()) {
            ICurioStacksHandler handler = entry.getValue();
            if (!handler.isVisible()) {
                continue;
            }
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                if (stack.m_41619_() || !handler.getRenders().get(i)) {
                    continue;
                }
                Optional<ICurioRenderer> renderer = CuriosRendererRegistry.getRenderer(stack.m_41720_());
                if (renderer.isEmpty()) {
                    continue;
                }
                // This layer draws only the main stacks and always passes cosmetic as false,
                // whereas Curios first looks at the slot's cosmetic stack and draws that one when
                // it is present.
                SlotContext context = new SlotContext(entry.getKey(), entity, i, false, true);
                poseStack.m_85836_();
                renderer.get().render(stack, context, poseStack, parent, buffer, light, limbSwing, limbSwingAmount,
                        partialTicks, ageInTicks, netHeadYaw, headPitch);
                poseStack.m_85849_();
            }
        }
    }
}
