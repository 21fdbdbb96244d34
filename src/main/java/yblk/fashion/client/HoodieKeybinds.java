/*
 * Holds the key mapping for toggling a hood, bound to G by default in the fashion key category.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class HoodieKeybinds {

    /**
     * The conflict context limits the key to in-game use, so it can share G with keys used only in
     * menus.
     */
    public static final KeyMapping TOGGLE_HOOD = new KeyMapping(
            "key.fashion.toggle_hood",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.fashion");

    private HoodieKeybinds() {}
}
