// Stand-in for Forge's FMLJavaModLoadingContext: gives the loading mod its mod event bus (set by Host).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static IEventBus modEventBus;

    private FMLJavaModLoadingContext() {
    }

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        if (modEventBus == null) {
            throw new IllegalStateException("No mod event bus set; Host must call FMLJavaModLoadingContext.setModEventBus first");
        }
        return modEventBus;
    }

    /** Stand-in hook: Host sets the mod bus before constructing the @Mod class. */
    public static void setModEventBus(IEventBus bus) {
        modEventBus = bus;
    }
}
