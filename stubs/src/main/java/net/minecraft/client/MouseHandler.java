// Stand-in for Minecraft's MouseHandler: the cursor position, buttons and wheel handed to the open screen with Forge's screen events.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft f_91503_; // minecraft
    private double f_91507_; // xpos (window pixels)
    private double f_91508_; // ypos

    public MouseHandler(Minecraft minecraft) {
        this.f_91503_ = minecraft;
    }

    /** onMove: the cursor goes to (x, y) in window pixels; the open screen hears it in GUI coordinates. */
    public void m_91561_(double x, double y) {
        f_91507_ = x;
        f_91508_ = y;
        Screen screen = f_91503_.f_91080_;
        if (screen != null) {
            screen.m_94757_(guiX(), guiY());
        }
    }

    /** onPress(button, action 1 press / 0 release, mods): a press goes through ScreenEvent.MouseButtonPressed Pre/Post. */
    public void m_91530_(int button, int action, int mods) {
        Screen screen = f_91503_.f_91080_;
        if (screen == null) {
            return;
        }
        double x = guiX();
        double y = guiY();
        if (action != 1) {
            screen.m_6348_(x, y, button);
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button))) {
            return;
        }
        boolean handled = screen.m_6375_(x, y, button);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Post(screen, x, y, button, handled));
    }

    /** onScroll: with a screen open, ScreenEvent.MouseScrolled.Pre, then the screen (unless cancelled), then Post. */
    public void m_91526_(double xOffset, double yOffset) {
        Screen screen = f_91503_.f_91080_;
        if (screen == null) {
            return;
        }
        double x = guiX();
        double y = guiY();
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, x, y, yOffset))
                && !screen.m_6050_(x, y, yOffset)) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Post(screen, x, y, yOffset));
        }
    }

    // Stand-in: the cursor in GUI coordinates (window pixels scaled to the GUI size).
    public double guiX() {
        return f_91507_ * f_91503_.m_91268_().m_85445_() / f_91503_.m_91268_().m_85441_();
    }

    public double guiY() {
        return f_91508_ * f_91503_.m_91268_().m_85446_() / f_91503_.m_91268_().m_85442_();
    }
}
