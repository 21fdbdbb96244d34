// Stand-in for Minecraft's MenuType (with Forge's create(id, inv, extraData)): a registered menu factory.
package net.minecraft.world.inventory;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    /** create */
    public T m_39985_(int containerId, Inventory inventory) {
        return constructor.m_39994_(containerId, inventory);
    }

    /** Forge IForgeMenuType.create: uses the extra data when built from an IContainerFactory. */
    @SuppressWarnings("unchecked")
    public T create(int containerId, Inventory inventory, @Nullable FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<?> factory) {
            return ((IContainerFactory<T>) factory).create(containerId, inventory, extraData);
        }
        return m_39985_(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        /** create */
        T m_39994_(int containerId, Inventory inventory);
    }
}
