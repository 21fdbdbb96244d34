// Stand-in for Minecraft's Screen: a GUI screen with its title, size and input/render hooks.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_; // title
    protected Minecraft f_96541_; // minecraft
    protected Font f_96547_; // font
    public int f_96543_; // width
    public int f_96544_; // height

    /** Stand-in: whether Host holds a shift key down. */
    public static boolean shiftHeld;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    /** init(minecraft, width, height): takes the client and GUI size, then runs init(). */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    /** hasShiftDown */
    public static boolean m_96638_() {
        return shiftHeld;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** renderBackground: the dimming gradient over the world (or the plain backdrop without one). */
    public void m_280273_(GuiGraphics graphics) {
        if (f_96541_ != null && f_96541_.f_91073_ != null) {
            graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
        } else {
            graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF404040);
        }
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_94757_(double mouseX, double mouseY) {
    }

    public void m_7861_() {
    }
}
