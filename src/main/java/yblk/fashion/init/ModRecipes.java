/*
 * Registers the sewing recipe type and three recipe serializers in the "fashion" namespace. Types
 * and serializers use two separate registers, and each one creates its entries only once it is
 * attached to the mod event bus.
 */
package yblk.fashion.init;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.recipe.ClothingRecolorRecipe;
import yblk.fashion.recipe.ClothingUncraftRecipe;
import yblk.fashion.recipe.SewingRecipe;

public final class ModRecipes {

    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "fashion");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "fashion");

    /**
     * The anonymous type overrides only toString, which returns the same "fashion:sewing" id it is
     * registered under, so a printed type reads as that id. Keep the two strings matching if the
     * name changes.
     */
    public static final RegistryObject<RecipeType<SewingRecipe>> SEWING_TYPE = RECIPE_TYPES.register("sewing",
            () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "fashion:sewing";
                }
            });

    /**
     * Sewing recipes are read through SewingRecipe's own Serializer, registered under the same
     * "sewing" name as the type.
     */
    public static final RegistryObject<RecipeSerializer<SewingRecipe>> SEWING_SERIALIZER =
            RECIPE_SERIALIZERS.register("sewing", SewingRecipe.Serializer::new);

    /**
     * SimpleCraftingRecipeSerializer passes the constructor only a recipe id and a crafting
     * category. The recolor and uncraft recipes therefore take no ingredients or results from
     * their JSON.
     */
    public static final RegistryObject<RecipeSerializer<ClothingRecolorRecipe>> CLOTHING_RECOLOR_SERIALIZER =
            RECIPE_SERIALIZERS.register("clothing_recolor",
                    () -> new SimpleCraftingRecipeSerializer<>(ClothingRecolorRecipe::new));

    public static final RegistryObject<RecipeSerializer<ClothingUncraftRecipe>> CLOTHING_UNCRAFT_SERIALIZER =
            RECIPE_SERIALIZERS.register("clothing_uncraft",
                    () -> new SimpleCraftingRecipeSerializer<>(ClothingUncraftRecipe::new));

    private ModRecipes() {}
}
