// Stand-in for Forge's RegisterKeyMappingsEvent: mods add their key bindings to the options (a key registered twice is refused).
package net.minecraftforge.client.event;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        if (Arrays.asList(options.f_92059_).contains(key)) {
            throw new IllegalArgumentException("Key mapping registered twice: " + key.m_90860_());
        }
        options.f_92059_ = Arrays.copyOf(options.f_92059_, options.f_92059_.length + 1);
        options.f_92059_[options.f_92059_.length - 1] = key;
    }
}
