// Stand-in for Forge's IForgeRegistry: a registry of values by id, with stand-in tag binding.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    /** Stand-in tags: true when the value is bound to the tag. */
    boolean isIn(TagKey<V> tag, V value);

    /** Stand-in tags: binds a value to a tag (done by vanilla holders and by Host's tag loading). */
    void bindTag(TagKey<V> tag, V value);

    /** Stand-in tags: the values bound to a tag, in binding order. */
    Collection<V> tagValues(TagKey<V> tag);
}
