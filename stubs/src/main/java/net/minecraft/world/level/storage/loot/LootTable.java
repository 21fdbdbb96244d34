// Stand-in for Minecraft's LootTable: a table read from data/<ns>/loot_tables JSON; each roll picks one item entry whose conditions hold.
package net.minecraft.world.level.storage.loot;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private static final Map<ResourceLocation, LootTable> TABLES = new HashMap<>();

    private final List<JsonObject> pools = new ArrayList<>();

    /** Reads every data/<ns>/loot_tables/<path>.json of the data files (by path) as table <ns>:<path>. */
    public static void loadAll(Map<String, URL> data) {
        TABLES.clear();
        data.forEach((path, url) -> {
            String[] parts = path.split("/", 4);
            if (parts.length == 4 && parts[2].equals("loot_tables")) {
                LootTable table = new LootTable();
                JsonObject json = standin.Host.json(url);
                if (json.has("pools")) {
                    json.getAsJsonArray("pools").forEach(p -> table.pools.add(p.getAsJsonObject()));
                }
                TABLES.put(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)), table);
            }
        });
    }

    @Nullable
    public static LootTable byId(ResourceLocation id) {
        return TABLES.get(id);
    }

    /**
     * getRandomItems: per pool whose conditions hold, "rolls" times one weighted entry among those whose conditions
     * hold; then, as Forge's loot hook does, the list goes through the global loot modifiers.
     */
    public List<ItemStack> getRandomItems(LootContext context, @Nullable BlockState state) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (JsonObject pool : pools) {
            if (!holds(pool, state)) {
                continue;
            }
            List<JsonObject> entries = new ArrayList<>();
            int total = 0;
            for (JsonElement el : pool.getAsJsonArray("entries")) {
                JsonObject entry = el.getAsJsonObject();
                // Only item entries count, and their functions are not applied. Minecraft also
                // handles tag, loot_table, alternatives and other entry types, and it applies each
                // entry's functions, such as set_count.
                if (entry.get("type").getAsString().equals("minecraft:item") && holds(entry, state)) {
                    entries.add(entry);
                    total += weight(entry);
                }
            }
            if (total == 0) {
                continue;
            }
            // Only a plain integer rolls is read, and bonus_rolls is ignored, whereas in Minecraft
            // rolls may be a number provider such as a uniform range.
            int rolls = pool.has("rolls") ? pool.get("rolls").getAsInt() : 1;
            for (int r = 0; r < rolls; r++) {
                int pick = context.m_230907_().m_188503_(total);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        out.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()))));
                        break;
                    }
                }
            }
        }
        return ForgeHooks.modifyLoot(out, context);
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    /** The condition read here: block_state_property (block id and property values). */
    private static boolean holds(JsonObject owner, @Nullable BlockState state) {
        if (!owner.has("conditions")) {
            return true;
        }
        for (JsonElement el : owner.getAsJsonArray("conditions")) {
            JsonObject c = el.getAsJsonObject();
            String type = c.get("condition").getAsString();
            if (!type.equals("minecraft:block_state_property")) {
                // Minecraft evaluates many other condition types, but this stub throws for any of
                // them.
                throw new IllegalStateException("loot condition not read by the stand-in: " + type);
            }
            if (state == null || !new ResourceLocation(c.get("block").getAsString())
                    .equals(ForgeRegistries.BLOCKS.getKey(state.m_60734_()))) {
                return false;
            }
            if (c.has("properties")) {
                for (var p : c.getAsJsonObject("properties").entrySet()) {
                    if (!p.getValue().getAsString().equals(valueName(state, p.getKey()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Nullable
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String valueName(BlockState state, String name) {
        for (Property property : state.m_61148_().keySet()) {
            if (property.m_61708_().equals(name)) {
                return property.m_6940_(state.m_61143_(property));
            }
        }
        return null;
    }
}
