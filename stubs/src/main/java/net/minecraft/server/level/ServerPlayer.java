// Stand-in for Minecraft's ServerPlayer: the server's player; opens menus and syncs them to the integrated client's menus.
package net.minecraft.server.level;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public int f_8940_;
    /** gameMode: the player's item use on the server. */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

    /** Sends menu changes to the client player's menu with the same container id, as the game's packets do. */
    private final ContainerSynchronizer containerSynchronizer = new ContainerSynchronizer() {
        @Override
        public void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu remote = remoteMenu(menu);
            if (remote == null || slot >= remote.f_38839_.size()) {
                return;
            }
            Slot remoteSlot = remote.m_38853_(slot);
            // A slot backed by the very same storage (the shared player inventory) already shows the stack.
            if (remoteSlot.m_7993_() == menu.m_38853_(slot).m_7993_()) {
                return;
            }
            remote.m_182406_(slot, 0, stack.m_41777_());
        }

        @Override
        public void m_142529_(AbstractContainerMenu menu, ItemStack stack) {
            AbstractContainerMenu remote = remoteMenu(menu);
            if (remote != null) {
                remote.m_142503_(stack.m_41777_());
            }
        }

        @Override
        public void m_142145_(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu remote = remoteMenu(menu);
            if (remote != null) {
                remote.m_7511_(id, value);
            }
        }
    };

    public ServerPlayer(ServerLevel level) {
        this(level, null);
    }

    /** Stand-in constructor: shares the given inventory's slots (see Player). */
    public ServerPlayer(ServerLevel level, @Nullable Inventory shared) {
        super(level, shared);
        m_143399_(f_36095_);
    }

    @Nullable
    private AbstractContainerMenu remoteMenu(AbstractContainerMenu menu) {
        Player client = standin.Host.localPlayer;
        if (client == null || client == this) {
            return null;
        }
        if (client.f_36096_ != null && client.f_36096_ != menu && client.f_36096_.f_38840_ == menu.f_38840_) {
            return client.f_36096_;
        }
        if (menu.f_38840_ == 0 && client.f_36095_ != menu) {
            return client.f_36095_;
        }
        return null;
    }

    /** nextContainerCounter */
    public void m_9217_() {
        f_8940_ = f_8940_ % 100 + 1;
    }

    /** initMenu: hooks the menu up to the client sync. */
    public void m_143399_(AbstractContainerMenu menu) {
        menu.m_150416_(containerSynchronizer);
    }

    /** doCloseContainer */
    public void m_9230_() {
        f_36096_.m_6877_(this);
        f_36095_.m_38946_();
        f_36096_ = f_36095_;
    }

    @Override
    public void m_6915_() {
        m_9230_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_();
    }
}
