// Stand-in for Minecraft's AttributeInstance: base value plus modifiers, computed like the game does.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    /**
     * The game's instance also takes a callback that runs when modifiers change, and it caches the
     * computed value. This stub has no callback and recomputes the value on every m_22135_ call.
     */
    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    /** addTransientModifier */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("modifier " + modifier.m_22209_() + " is on this attribute already");
        }
    }

    /** removeModifier(AttributeModifier) */
    public void m_22130_(AttributeModifier modifier) {
        m_22120_(modifier.m_22209_());
    }

    /** removeModifier(UUID) */
    public void m_22120_(UUID id) {
        modifiers.remove(id);
        permanent.remove(id);
    }

    /** getValue: base + additions, then multiply-base, then multiply-total, sanitized. */
    public double m_22135_() {
        double base = baseValue;
        Collection<AttributeModifier> all = modifiers.values();
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) {
                base += m.m_22218_();
            }
        }
        double value = base;
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * m.m_22218_();
            }
        }
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + m.m_22218_();
            }
        }
        return attribute.m_6740_(value);
    }
}
