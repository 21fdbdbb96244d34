// Stand-in for Forge's NetworkRegistry: creates the named channels (kept for lookup).
package net.minecraftforge.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) {
            throw new IllegalArgumentException("a channel named " + name + " exists already");
        }
        String version = networkProtocolVersion.get();
        // Both ends run this same code, so each side must accept the version the other sends.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " does not accept its own protocol version " + version);
        }
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Stand-in accessor: the channels created so far, by name. */
    public static synchronized Map<ResourceLocation, SimpleChannel> channels() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(CHANNELS));
    }
}
