// Stand-in for Minecraft's Minecraft: the client singleton holding the player, level, screen, options and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static Minecraft f_90981_; // instance

    public LocalPlayer f_91074_; // player
    public Screen f_91080_; // screen
    public final Options f_91066_; // options
    public ClientLevel f_91073_; // level
    public final Font f_91062_; // font
    public MultiPlayerGameMode f_91072_; // gameMode
    public final MouseHandler f_91067_ = new MouseHandler(this); // mouseHandler
    public final Gui f_91065_; // gui
    public final GameRenderer f_91063_ = new GameRenderer(this); // gameRenderer
    private final Window window;
    private final TextureManager textureManager;
    private final EntityModelSet entityModels;
    private final EntityRenderDispatcher entityRenderDispatcher;

    /** Stand-in: Host makes the one client (854x480 window, GUI scale 2); it becomes m_91087_(). */
    public Minecraft() {
        this(new Window(854, 480, 2.0));
    }

    public Minecraft(Window window) {
        f_90981_ = this;
        this.window = window;
        this.f_91066_ = new Options();
        this.f_91062_ = new Font();
        this.textureManager = new TextureManager();
        this.entityModels = new EntityModelSet();
        this.entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
        this.f_91072_ = new MultiPlayerGameMode(this);
        this.f_91065_ = new Gui(this);
    }

    public static Minecraft m_91087_() {
        return f_90981_;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public Window m_91268_() {
        return window;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    /** setScreen: closes the old screen, opens the new one at the window's GUI size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) {
            f_91080_.m_7861_();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }
}
