// Stand-in for Minecraft's GameRenderer: one frame's GUI pass; the open screen is drawn between Forge's ScreenEvent.Render Pre and Post.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private final Minecraft f_109059_; // minecraft
    private GuiGraphics lastFrame;

    public GameRenderer(Minecraft minecraft) {
        this.f_109059_ = minecraft;
    }

    /** render: the world is not drawn here; the open screen gets the mouse in GUI coordinates. */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        int mouseX = (int) f_109059_.f_91067_.guiX();
        int mouseY = (int) f_109059_.f_91067_.guiY();
        GuiGraphics graphics = new GuiGraphics(f_109059_);
        Screen screen = f_109059_.f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY, partialTick))) {
            screen.m_88315_(graphics, mouseX, mouseY, partialTick);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, partialTick));
        }
        graphics.m_280262_();
        lastFrame = graphics;
    }

    // Stand-in accessor: what the last frame drew.
    public GuiGraphics lastFrame() {
        return lastFrame;
    }
}
