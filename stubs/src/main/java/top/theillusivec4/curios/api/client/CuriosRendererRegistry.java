// Stand-in for Curios' CuriosRendererRegistry: item -> curio renderer, plus the stand-in pass of Curios' render layer.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> SUPPLIERS = new LinkedHashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {
    }

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        SUPPLIERS.put(item, renderer);
        RENDERERS.remove(item);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        ICurioRenderer renderer = RENDERERS.get(item);
        if (renderer == null) {
            Supplier<ICurioRenderer> supplier = SUPPLIERS.get(item);
            if (supplier == null) {
                return Optional.empty();
            }
            renderer = supplier.get();
            RENDERERS.put(item, renderer);
        }
        return Optional.ofNullable(renderer);
    }

    /**
     * Stand-in for Curios' render layer on living entity renderers: renders every worn curio whose slot is
     * visible and whose per-index render flag is set, with the registered renderer of its item.
     * Returns how many curios were handed to a renderer.
     */
    public static <T extends LivingEntity, M extends EntityModel<T>> int renderCurios(T entity, PoseStack poseStack,
            RenderLayerParent<T, M> parent, MultiBufferSource buffer, int light, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        Optional<ICuriosItemHandler> inv = CuriosApi.getCuriosInventory(entity).resolve();
        if (inv.isEmpty()) {
            return 0;
        }
        int rendered = 0;
        for (Map.Entry<String, ICurioStacksHandler> entry : inv.get().getCurios().entrySet()) {
            ICurioStacksHandler handler = entry.getValue();
            if (!handler.isVisible()) {
                continue;
            }
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                boolean flag = i < handler.getRenders().size() && Boolean.TRUE.equals(handler.getRenders().get(i));
                if (stack.m_41619_() || !flag) {
                    continue;
                }
                Optional<ICurioRenderer> renderer = getRenderer(stack.m_41720_());
                if (renderer.isEmpty()) {
                    continue;
                }
                SlotContext context = new SlotContext(entry.getKey(), entity, i, false, true);
                poseStack.m_85836_();
                renderer.get().render(stack, context, poseStack, parent, buffer, light, limbSwing, limbSwingAmount,
                        partialTicks, ageInTicks, netHeadYaw, headPitch);
                poseStack.m_85849_();
                rendered++;
            }
        }
        return rendered;
    }
}
