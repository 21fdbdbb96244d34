/*
 * Starts the mod: the constructor attaches each deferred register to the mod event bus, hooks
 * common setup and registers the network channel. Common setup then queues the features
 * compatibility bootstrap onto the main thread, after the items exist.
 */
package yblk.fashion;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import yblk.fashion.compat.FeaturesCompat;
import yblk.fashion.init.ModBlockEntities;
import yblk.fashion.init.ModBlocks;
import yblk.fashion.init.ModCreativeTabs;
import yblk.fashion.init.ModItems;
import yblk.fashion.init.ModLootModifiers;
import yblk.fashion.init.ModMenus;
import yblk.fashion.init.ModRecipes;
import yblk.fashion.network.FashionNetwork;

@Mod("fashion")
public class FashionMod {
    public FashionMod() {
        // Deferred registers must be attached during construction, before the registry events
        // fire, or their entries are never created.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModRecipes.RECIPE_TYPES.register(modBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModLootModifiers.SERIALIZERS.register(modBus);
        modBus.addListener(this::commonSetup);
        FashionNetwork.register();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Features' setter needs the registered items, so it runs after registration.
        event.enqueueWork(FeaturesCompat::bootstrap);
    }
}
