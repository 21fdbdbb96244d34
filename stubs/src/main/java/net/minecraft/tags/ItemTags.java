// Stand-in for Minecraft's ItemTags: the vanilla item tag keys the code names, plus Forge's create.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /** WOOL */
    public static final TagKey<Item> f_13167_ = bind("wool");
    /** LEAVES */
    public static final TagKey<Item> f_13143_ = bind("leaves");

    private ItemTags() {
    }

    private static TagKey<Item> bind(String name) {
        return create(new ResourceLocation("minecraft", name));
    }

    /** Forge: create */
    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_256913_, location);
    }
}
