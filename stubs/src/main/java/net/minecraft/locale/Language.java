// Stand-in for Minecraft's Language: the loaded translation table (Host fills it from en_us.json).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static volatile Language instance = new Language(new HashMap<>());

    private final Map<String, String> table;

    private Language(Map<String, String> table) {
        this.table = table;
    }

    /** Stand-in: replaces the loaded translations, over the few of the game's own that the screens show. */
    public static void setLang(Map<String, String> table) {
        Map<String, String> all = new HashMap<>(Map.of("item.minecraft.bundle.fullness", "%s/%s",
                "container.inventory", "Inventory"));
        all.putAll(table);
        instance = new Language(all);
    }

    /** getInstance */
    public static Language m_128107_() {
        return instance;
    }

    /** getOrDefault(key): the translation, or the key itself. */
    public String m_6834_(String key) {
        return table.getOrDefault(key, key);
    }
}
