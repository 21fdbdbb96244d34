// Stand-in for Forge's LootModifierManager: the global loot modifiers listed in forge:loot_modifiers/global_loot_modifiers, each decoded by its type's codec.
package net.minecraftforge.common.loot;

import java.net.URL;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

public class LootModifierManager {
    private final Map<ResourceLocation, IGlobalLootModifier> modifiers = new LinkedHashMap<>();
    /** Stand-in record of the entries that failed to load, with the reason, as Forge logs them. */
    public final Map<ResourceLocation, String> errors = new LinkedHashMap<>();

    /** Reads the list and each listed modifier from the data files given by path (data/<ns>/...). */
    public void load(Map<String, URL> dataFiles) {
        modifiers.clear();
        errors.clear();
        URL list = dataFiles.get("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (list == null) {
            return;
        }
        for (JsonElement entry : Host.json(list).getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            URL file = dataFiles.get("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            try {
                if (file == null) {
                    throw new IllegalStateException("no file for " + id);
                }
                JsonObject json = Host.json(file);
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get().getValue(type);
                if (codec == null) {
                    throw new IllegalStateException("unknown loot modifier type " + type);
                }
                modifiers.put(id, codec.decode(json));
            } catch (RuntimeException e) {
                errors.put(id, e.getMessage());
            }
        }
    }

    /** getAllLootMods */
    public Collection<IGlobalLootModifier> getAllLootMods() {
        return List.copyOf(modifiers.values());
    }
}
