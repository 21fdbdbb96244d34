// Stand-in for Forge's RegistryObject: a named reference to a registry entry, filled when it is registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name,
            ResourceKey<? extends Registry<T>> registryKey, String modid) {
        RegistryObject<U> ro = new RegistryObject<>(name, registryKey);
        ro.updateReference();
        return ro;
    }

    /** Looks the entry up in its registry again (after a RegisterEvent). */
    @SuppressWarnings("unchecked")
    void updateReference() {
        ForgeRegistry<Object> registry = ForgeRegistry.byKey((ResourceKey<Registry<Object>>) (ResourceKey<?>) registryKey);
        if (registry != null) {
            T found = (T) registry.getValue(name);
            if (found != null) {
                value = found;
            }
        }
    }

    @Override
    public T get() {
        // Forge's get only returns the value filled in by the last registry update. This stub
        // looks the entry up again whenever it holds no value yet.
        if (value == null) {
            updateReference();
        }
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RegistryObject<?> other && Objects.equals(other.name, name));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
