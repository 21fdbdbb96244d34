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

    /** Stand-in: replaces the loaded translations. */
    public static void setLang(Map<String, String> table) {
        instance = new Language(new HashMap<>(table));
    }

    /** getInstance */
    public static Language m_128107_() {
        return instance;
    }

    /** getOrDefault(key): the translation, or the key itself. */
    public String m_6834_(String key) {
        return table.getOrDefault(key, key);
    }

    /** getOrDefault(key, fallback) */
    public String m_118919_(String key, String fallback) {
        return table.getOrDefault(key, fallback);
    }

    /** has */
    public boolean m_6722_(String key) {
        return table.containsKey(key);
    }
}
