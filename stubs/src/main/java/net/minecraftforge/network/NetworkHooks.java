// Stand-in for Forge's NetworkHooks: openScreen builds the server menu, then the client menu from the extra data.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import standin.Host;

public class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        player.m_9230_();
        player.m_9217_();
        int openContainerId = player.f_8940_;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600) {
            throw new IllegalArgumentException("screen-opening data too large: " + extraData.readableBytes() + " bytes");
        }
        byte[] payload = new byte[extraData.readableBytes()];
        extraData.readBytes(payload);

        AbstractContainerMenu menu = containerSupplier.m_7208_(openContainerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        MenuType<?> type = menu.m_6772_();
        Component title = containerSupplier.m_5446_();

        // What the OpenContainer packet does on the client: same id, menu made by the type's factory from the extra data.
        LocalPlayer client = Host.localPlayer;
        if (client != null) {
            // Instead of sending a packet, the client menu is made at once, and only if Host has a
            // local player.
            openClient(type, openContainerId, client, title, new FriendlyByteBuf(payload));
        }

        player.f_36096_ = menu;
        player.m_143399_(menu);
        // Forge then posts PlayerContainerEvent.Open; this stub does not.
        menu.m_38946_();
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, LocalPlayer client, Component title,
            FriendlyByteBuf extraData) {
        Inventory inventory = client.m_150109_();
        T menu = type.create(id, inventory, extraData);
        client.f_36096_ = menu;
        MenuScreens.open(type, menu, inventory, title);
    }
}
