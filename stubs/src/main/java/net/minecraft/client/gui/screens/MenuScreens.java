// Stand-in for Minecraft's MenuScreens: which screen opens for which menu type (register public, as under Forge's AT).
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        ScreenConstructor<?, ?> old = SCREENS.put(type, factory);
        if (old != null) {
            throw new IllegalStateException("a screen is already bound to " + type);
        }
    }

    // Stand-in lookup: the registered constructor for a menu type, or null.
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    /**
     * Stand-in for the client half of opening a menu: builds the registered screen for the (already made)
     * client menu, makes it the client player's open menu and sets it as the current screen. Null if no
     * screen is registered for the type.
     */
    public static <T extends AbstractContainerMenu> Screen open(MenuType<T> type, T menu, Inventory inventory, Component title) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null) {
            return null;
        }
        Screen screen = (Screen) constructor.m_96214_(menu, inventory, title);
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) {
            if (mc.f_91074_ != null) {
                mc.f_91074_.f_36096_ = menu;
            }
            mc.m_91152_(screen);
        }
        return screen;
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
