/*
 * Holds the key mapping for toggling night vision goggles, bound to N by default in the fashion
 * key category.
 */
package yblk.fashion.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class NvgKeybinds {

    /**
     * Being active only in game lets N share its key with mappings from other contexts, such as
     * menus.
     */
    public static final KeyMapping TOGGLE_NVG = new KeyMapping(
            "key.fashion.toggle_nvg",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_N,
            "key.categories.fashion");

    private NvgKeybinds() {}
}
