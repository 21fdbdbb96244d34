// Stand-in for Minecraft's Gui (as Forge's ForgeGui runs it): the HUD, posting Forge's Pre/Post around each overlay.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    private final Minecraft f_92986_; // minecraft

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }

    /** render: each vanilla overlay in order; the overlays' own drawing is not rebuilt, Forge's events are. */
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(f_92986_.m_91268_(), graphics, partialTick, overlay.type()))) {
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(f_92986_.m_91268_(), graphics, partialTick, overlay.type()));
            }
        }
    }
}
