// Stand-in for Curios' data-pack slot loading: slot types (data/<ns>/curios/slots/*.json) and which entities get them (data/<ns>/curios/entities/*.json), merged the way Curios merges data packs.
package top.theillusivec4.curios.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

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

    /**
     * Scans every "data" root on the class path for curios/slots and curios/entities JSON files and loads them
     * (slots first, each group in namespace/path order). Returns the number of files loaded.
     */
    public static int loadFromClasspath(ClassLoader loader) throws IOException {
        Map<String, URL> slotFiles = new TreeMap<>();
        Map<String, URL> entityFiles = new TreeMap<>();
        Enumeration<URL> roots = loader.getResources("data");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            for (Map.Entry<String, URL> file : listJson(root).entrySet()) {
                String rel = file.getKey(); // <ns>/curios/(slots|entities)/<path>.json
                String[] parts = rel.split("/", 4);
                if (parts.length < 4 || !parts[1].equals("curios")) {
                    continue;
                }
                if (parts[2].equals("slots")) {
                    slotFiles.put(rel, file.getValue());
                } else if (parts[2].equals("entities")) {
                    entityFiles.put(rel, file.getValue());
                }
            }
        }
        for (Map.Entry<String, URL> e : slotFiles.entrySet()) {
            String path = e.getKey().split("/", 4)[3];
            loadSlotType(path.substring(0, path.length() - ".json".length()), read(e.getValue()));
        }
        for (URL url : entityFiles.values()) {
            loadEntities(read(url));
        }
        return slotFiles.size() + entityFiles.size();
    }

    private static Map<String, URL> listJson(URL root) throws IOException {
        Map<String, URL> out = new TreeMap<>();
        if ("file".equals(root.getProtocol())) {
            Path dir;
            try {
                dir = Paths.get(root.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) walk::iterator) {
                    if (Files.isRegularFile(p) && p.toString().endsWith(".json")) {
                        out.put(dir.relativize(p).toString().replace('\\', '/'), p.toUri().toURL());
                    }
                }
            }
        } else if ("jar".equals(root.getProtocol())) {
            JarURLConnection conn = (JarURLConnection) root.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = conn.getJarFile()) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith("data/") && name.endsWith(".json")) {
                        out.put(name.substring("data/".length()), loaderUrl(root, name));
                    }
                }
            }
        }
        return out;
    }

    private static URL loaderUrl(URL root, String entry) throws IOException {
        String base = root.toString();
        return new URL(base.substring(0, base.indexOf("!/") + 2) + entry);
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
