// Stand-in for Forge's ForgeCapabilities: the built-in capabilities (item handler).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() { });

    private ForgeCapabilities() {
    }
}
