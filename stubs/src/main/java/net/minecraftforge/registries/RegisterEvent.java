// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry; listeners add entries to it.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final ForgeRegistry<?> forgeRegistry;

    /** Host posts one per registry key, e.g. new RegisterEvent(ForgeRegistries.Keys.ITEMS). */
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
        this.forgeRegistry = lookup(registryKey);
        // Forge posts this event for vanilla registries that have no Forge wrapper, with a null
        // Forge registry. This stub refuses any key that has no ForgeRegistry.
        if (forgeRegistry == null) {
            throw new IllegalArgumentException("No registry for key " + registryKey.m_135782_());
        }
    }

    @SuppressWarnings("unchecked")
    private static ForgeRegistry<?> lookup(ResourceKey<? extends Registry<?>> key) {
        return ForgeRegistry.byKey((ResourceKey<Registry<Object>>) (ResourceKey<?>) key);
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        if (ForgeRegistry.sameRegistry(this.registryKey, registryKey)) {
            ((ForgeRegistry<T>) forgeRegistry).register(name, valueSupplier.get());
        }
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    @Override
    public String toString() {
        return "RegisterEvent[" + registryKey.m_135782_() + "]";
    }
}
