// Stand-in for Forge's ModList: which mod ids are loaded (Host sets them).
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>(Set.of("minecraft", "forge")));

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modTarget) {
        return loaded.contains(modTarget);
    }

    /** Stand-in hook: Host marks a mod id loaded or not (e.g. "fashion", "curios", "features"). */
    public static void setLoaded(String modId, boolean isLoaded) {
        if (isLoaded) {
            INSTANCE.loaded.add(modId);
        } else {
            INSTANCE.loaded.remove(modId);
        }
    }
}
