// Stand-in for Curios' data-pack slot loading: slot types (data/<ns>/curios/slots/*.json) and which entities get them (data/<ns>/curios/entities/*.json), merged the way Curios merges data packs.
package top.theillusivec4.curios.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import net.minecraft.resources.ResourceLocation;
import standin.Host;

public final class CuriosSlotData {

    /** A loaded slot type: id, number of slots, sort order and whether it is shown. */
    public record SlotType(String identifier, int size, int order, boolean visible) {
    }

    private static final Map<String, SlotType> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Set<String>> ENTITY_SLOTS = new LinkedHashMap<>();

    private CuriosSlotData() {
    }

    /** One data/<ns>/curios/slots/<id>.json; the slot id is the file's path. */
    public static void loadSlotType(String identifier, JsonObject json) {
        SlotType old = json.has("replace") && json.get("replace").getAsBoolean() ? null : SLOT_TYPES.get(identifier);
        int size = json.has("size") ? json.get("size").getAsInt() : 1;
        String operation = json.has("operation") ? json.get("operation").getAsString() : "SET";
        if (old != null) {
            if ("ADD".equalsIgnoreCase(operation)) {
                size = old.size() + size;
            } else if ("REMOVE".equalsIgnoreCase(operation)) {
                size = old.size() - size;
            }
        }
        size = Math.max(0, size);
        int order = json.has("order") ? json.get("order").getAsInt() : old != null ? old.order() : 1000;
        boolean visible = json.has("visible") ? json.get("visible").getAsBoolean() : old == null || old.visible();
        SLOT_TYPES.put(identifier, new SlotType(identifier, size, order, visible));
    }

    /** One data/<ns>/curios/entities/<name>.json: "entities" (entity type ids) get the listed "slots". */
    public static void loadEntities(JsonObject json) {
        boolean replace = json.has("replace") && json.get("replace").getAsBoolean();
        List<String> slots = new ArrayList<>();
        if (json.has("slots")) {
            for (JsonElement e : json.getAsJsonArray("slots")) {
                slots.add(e.getAsString());
            }
        }
        if (!json.has("entities")) {
            return;
        }
        for (JsonElement e : json.getAsJsonArray("entities")) {
            String id = e.getAsString();
            if (id.startsWith("#")) {
                continue; // entity type tags are not modelled
            }
            ResourceLocation key = new ResourceLocation(id);
            Set<String> set = ENTITY_SLOTS.computeIfAbsent(key, k -> new LinkedHashSet<>());
            if (replace) {
                set.clear();
            }
            set.addAll(slots);
        }
    }

    /** The slot types an entity type gets, sorted by order then id; ids without a loaded slot type are left out. */
    public static List<SlotType> slotsFor(ResourceLocation entityType) {
        List<SlotType> list = new ArrayList<>();
        for (String id : ENTITY_SLOTS.getOrDefault(entityType, Set.of())) {
            SlotType type = SLOT_TYPES.get(id);
            if (type != null) {
                list.add(type);
            }
        }
        list.sort((a, b) -> a.order() != b.order() ? Integer.compare(a.order(), b.order())
                : a.identifier().compareTo(b.identifier()));
        return list;
    }

    /** Loads the curios slot files among the data files given by path (data/<ns>/...), then the entity files. */
    public static void load(Map<String, URL> dataFiles) {
        List<URL> entityFiles = new ArrayList<>();
        for (Map.Entry<String, URL> file : new TreeMap<>(dataFiles).entrySet()) {
            String[] parts = file.getKey().split("/", 5); // data/<ns>/curios/(slots|entities)/<path>.json
            if (parts.length < 5 || !parts[2].equals("curios")) {
                continue;
            }
            if (parts[3].equals("slots")) {
                loadSlotType(parts[4].substring(0, parts[4].length() - ".json".length()), Host.json(file.getValue()));
            } else if (parts[3].equals("entities")) {
                entityFiles.add(file.getValue());
            }
        }
        entityFiles.forEach(url -> loadEntities(Host.json(url)));
    }
}
