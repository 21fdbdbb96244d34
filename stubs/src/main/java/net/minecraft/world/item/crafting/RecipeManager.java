// Stand-in for Minecraft's RecipeManager: recipes read from data/<ns>/recipes/*.json through their serializers, found by container.
package net.minecraft.world.item.crafting;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    /** Stand-in record of the recipe files that failed to load, with the reason, as the game logs them. */
    public final Map<ResourceLocation, String> errors = new LinkedHashMap<>();

    /** Every data/<ns>/recipes/<path>.json of the data files (by path), by recipe id ns:path. */
    public static Map<ResourceLocation, JsonElement> fromData(Map<String, URL> data) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        data.forEach((path, url) -> {
            String[] parts = path.split("/", 4);
            if (parts.length == 4 && parts[2].equals("recipes")) {
                found.put(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)), standin.Host.json(url));
            }
        });
        return found;
    }

    /** apply: replaces the recipes with those read from the JSON; a file that fails is skipped and recorded. */
    public void m_5787_(Map<ResourceLocation, JsonElement> jsons) {
        recipes.clear();
        errors.clear();
        jsons.forEach((id, json) -> {
            try {
                recipes.put(id, m_44045_(id, json.getAsJsonObject()));
            } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
                errors.put(id, e.getMessage());
            }
        });
    }

    /** fromJson: the recipe built by the serializer its "type" names. */
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) {
            throw new JsonParseException("no recipe serializer called " + type);
        }
        return serializer.m_6729_(id, json);
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.m_6671_() == type && ((T) recipe).m_5818_(container, level)) {
                return Optional.of((T) recipe);
            }
        }
        return Optional.empty();
    }

    /** getRemainingItemsFor: the matching recipe's remainders, else each slot's stack as it is. */
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> m_44069_(RecipeType<T> type, C container, Level level) {
        Optional<T> recipe = m_44015_(type, container, level);
        if (recipe.isPresent()) {
            return recipe.get().m_7457_(container);
        }
        NonNullList<ItemStack> remains = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remains.size(); i++) {
            remains.set(i, container.m_8020_(i));
        }
        return remains;
    }

    /** replaceRecipes: what the client does with the recipes the server sent. */
    public void m_44024_(Iterable<Recipe<?>> received) {
        recipes.clear();
        received.forEach(r -> recipes.put(r.m_6423_(), r));
    }

    /** The join's recipe packet: each recipe by serializer id, recipe id and toNetwork; read back on the client. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendTo(RecipeManager client) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(recipes.size());
        for (Recipe<?> recipe : recipes.values()) {
            buf.m_130085_(ForgeRegistries.RECIPE_SERIALIZERS.getKey(recipe.m_7707_()));
            buf.m_130085_(recipe.m_6423_());
            ((RecipeSerializer) recipe.m_7707_()).m_6178_(buf, recipe);
        }
        List<Recipe<?>> received = new ArrayList<>();
        for (int n = buf.m_130242_(); n > 0; n--) {
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(buf.m_130281_());
            received.add(serializer.m_8005_(buf.m_130281_(), buf));
        }
        client.m_44024_(received);
    }
}
