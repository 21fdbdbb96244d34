// Stand-in for Forge's ForgeRegistry: a real map-backed registry (id <-> value) with stand-in tag sets.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_KEY = new ConcurrentHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> idByValue = new IdentityHashMap<>();
    private final Map<TagKey<V>, Set<V>> tags = new LinkedHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
        BY_KEY.put(key.m_135782_(), this);
    }

    /** Stand-in lookup: the ForgeRegistry for a registry key (matched by the key's location), or null. */
    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> registryKey) {
        ForgeRegistries.bootstrap();
        return (ForgeRegistry<T>) BY_KEY.get(registryKey.m_135782_());
    }

    /** True when two registry keys name the same registry. */
    static boolean sameRegistry(ResourceKey<?> a, ResourceKey<?> b) {
        return a == b || (a != null && b != null && a.m_135782_().equals(b.m_135782_()));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.m_135782_();
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (id == null || value == null) {
            throw new IllegalArgumentException("Registry " + getRegistryName() + ": null id or value (" + id + ")");
        }
        ResourceLocation oldId = idByValue.get(value);
        if (oldId != null && !oldId.equals(id)) {
            throw new IllegalStateException("Registry " + getRegistryName() + ": " + value
                    + " is already registered as " + oldId + ", cannot register it again as " + id);
        }
        V old = byId.put(id, value);
        if (old != null && old != value) {
            // Forge replaces an entry registered twice under one id (with a warning); so does the stand-in.
            idByValue.remove(old);
            for (Set<V> members : tags.values()) {
                if (members.remove(old)) {
                    members.add(value);
                }
            }
        }
        idByValue.put(value, id);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        // An unknown id gives null, and getKey gives null for an unknown value, in every registry
        // here. Forge's defaulted registries, items and blocks among them, give their default
        // entry and its id instead.
        return byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return idByValue.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return List.copyOf(byId.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public synchronized boolean isIn(TagKey<V> tag, V value) {
        Set<V> members = tags.get(tag);
        return members != null && members.contains(value);
    }

    @Override
    public synchronized void bindTag(TagKey<V> tag, V value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot bind null to tag " + tag);
        }
        tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).add(value);
    }

    @Override
    public synchronized Collection<V> tagValues(TagKey<V> tag) {
        Set<V> members = tags.get(tag);
        if (members == null) {
            return List.of();
        }
        return List.copyOf(members);
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + getRegistryName() + ", " + byId.size() + " entries]";
    }
}
