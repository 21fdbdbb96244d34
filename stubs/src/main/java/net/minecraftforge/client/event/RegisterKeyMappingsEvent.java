// Stand-in for Forge's RegisterKeyMappingsEvent: mods add their key bindings (a key registered twice is refused).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Options options;
    private final List<KeyMapping> registered = new ArrayList<>();

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        if (registered.contains(key)) {
            throw new IllegalArgumentException("Key mapping registered twice: " + key.m_90860_());
        }
        registered.add(key);
    }
}
