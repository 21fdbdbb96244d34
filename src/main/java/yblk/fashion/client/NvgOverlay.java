package yblk.fashion.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.item.NvgItem;

/**
 * Screen-space green tint applied after the GUI vignette overlay when the
 * player has {@link NvgItem} equipped and enabled.
 *
 * <p>The active state is read through {@link NvgItem#isActive(ItemStack)}.
 */
@Mod.EventBusSubscriber(modid = "fashion", value = Dist.CLIENT)
public final class NvgOverlay {

    /** ARGB fill colour: low alpha, green. */
    private static final int TINT = 0x3018A030;

    private NvgOverlay() {}

    @SubscribeEvent
    public static void onOverlay(RenderGuiOverlayEvent.Post event) {
        // The event fires for every overlay, so this check keeps the tint to one fill per frame,
        // drawn just after the vignette.
        if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Skip when there is no local player or the GUI is hidden.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        // Unlike NvgLayer, this lookup has no CuriosClothing.isRendered filter. The tint depends
        // only on the first NVG curio, even when its render is switched off.
        ItemStack worn = CuriosApi.getCuriosInventory(mc.f_91074_).resolve()
                .flatMap(inv -> inv.findFirstCurio(NvgItem::isNvg))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
        if (worn.m_41619_()) return;
        // Wearing the goggles is not enough; the stack must also report active.
        if (!NvgItem.isActive(worn)) return;

        GuiGraphics gg = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();
        // Fills the whole window. Alpha 0x30 is 48/255, about 19% opacity, so the scene stays
        // visible under the green.
        gg.m_280509_(0, 0, w, h, TINT);
    }
}
