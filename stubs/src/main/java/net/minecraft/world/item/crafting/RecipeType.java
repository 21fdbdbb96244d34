// Stand-in for Minecraft's RecipeType: a recipe category, registered by id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeType<T extends Recipe<?>> {
    /** CRAFTING */
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");

    /** register: a vanilla type named by id, registered into the recipe type registry. */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) {
        RecipeType<T> type = simple(new ResourceLocation("minecraft", id));
        ForgeRegistries.RECIPE_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** Forge: simple */
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        String name = id.toString();
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
