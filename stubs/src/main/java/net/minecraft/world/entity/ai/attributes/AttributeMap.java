// Stand-in for Minecraft's AttributeMap: an entity's attribute instances (made on first use here).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** getInstance */
    public AttributeInstance m_22146_(Attribute attribute) {
        // Makes a missing instance on request here, while the game gives null for attributes the
        // entity's supplier does not list.
        return instances.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        return m_22146_(attribute).m_22135_();
    }

    /** removeAttributeModifiers */
    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance inst = instances.get(attribute);
            if (inst != null) {
                inst.m_22130_(modifier);
            }
        });
    }

    /** addTransientAttributeModifiers */
    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance inst = m_22146_(attribute);
            inst.m_22130_(modifier);
            inst.m_22118_(modifier);
        });
    }
}
