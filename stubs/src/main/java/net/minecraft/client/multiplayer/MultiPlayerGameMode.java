// Stand-in for Minecraft's MultiPlayerGameMode: client actions on menus, run on the integrated server's player at once.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

import standin.Host;

public class MultiPlayerGameMode {
    private final Minecraft f_105189_; // minecraft

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.f_105189_ = minecraft;
    }

    /** handleInventoryButtonClick: the server's open menu handles the button if it is the same container. */
    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu != null && menu.m_6366_(Host.serverPlayer, buttonId)) {
            menu.m_38946_();
        }
    }

    /** handleInventoryMouseClick: the slot click runs on the server's open menu, then syncs back. */
    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player clientPlayer) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu != null) {
            menu.m_150399_(slotId, button, clickType, Host.serverPlayer);
            menu.m_38946_();
        }
    }

    /** The server player's open menu if it is this container and the player may use it, else null. */
    private static AbstractContainerMenu serverMenu(int containerId) {
        ServerPlayer player = Host.serverPlayer;
        if (player == null) {
            return null;
        }
        AbstractContainerMenu menu = player.f_36096_;
        return menu.f_38840_ == containerId && !player.m_5833_() && menu.m_6875_(player) ? menu : null;
    }
}
