// Stand-in for Forge's CapabilityManager: hands out one Capability per type name.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> PROVIDERS = new ConcurrentHashMap<>();

    private CapabilityManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) PROVIDERS.computeIfAbsent(type.getType(), Capability::new);
    }
}
