// Stand-in for Minecraft's CreativeModeTabs: keys of the vanilla tabs the code names, and the rebuild of tab contents.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public final class CreativeModeTabs {
    /** SPAWN_EGGS */
    public static final ResourceKey<CreativeModeTab> f_256731_ =
            ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("minecraft", "spawn_eggs"));

    private CreativeModeTabs() {
    }

    /** tryRebuildTabContents (plainer: only the permission flag): every registered tab runs its generator again. */
    public static boolean m_269226_(boolean hasPermissions) {
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(hasPermissions);
        for (CreativeModeTab tab : ForgeRegistry.byKey(Registries.f_279569_).getValues()) {
            tab.m_269498_(parameters);
        }
        return true;
    }
}
