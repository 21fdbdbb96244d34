// Stand-in for the optional "features" mod's FeaturesConfig: records the inventory slot bonus per item id.
package yblk.features.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FeaturesConfig {
    private static final Map<String, Integer> ARMOR_BONUS = new LinkedHashMap<>();

    private FeaturesConfig() {
    }

    /** Found by the fashion mod through Class.forName + getMethod("setArmorBonus", String, int). */
    public static void setArmorBonus(String itemId, int slots) {
        ARMOR_BONUS.put(itemId, slots);
    }

    /** Stand-in getter: every recorded bonus, in the order first set. */
    public static Map<String, Integer> armorBonuses() {
        return Collections.unmodifiableMap(ARMOR_BONUS);
    }
}
