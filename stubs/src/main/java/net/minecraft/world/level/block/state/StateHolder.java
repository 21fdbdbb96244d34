// Stand-in for Minecraft's StateHolder: one combination of property values, able to step to its neighbours.
package net.minecraft.world.level.block.state;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> siblings;

    protected StateHolder(O owner, ImmutableMap<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    /** Stand-in: StateDefinition hands every state the table of all states of its owner. */
    void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> all) {
        this.siblings = all;
    }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) {
            throw new IllegalArgumentException(f_61112_ + " has no property " + property);
        }
        return property.m_61709_().cast(v);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) {
            throw new IllegalArgumentException(f_61112_ + " has no property " + property + " to change");
        }
        if (current.equals(value)) {
            @SuppressWarnings("unchecked")
            S self = (S) this;
            return self;
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException(value + " is not one of the values of " + property + " (" + f_61112_ + ")");
        }
        java.util.LinkedHashMap<Property<?>, Comparable<?>> next = new java.util.LinkedHashMap<>(values);
        next.put(property, value);
        return siblings.get(next);
    }

    /** getValues */
    public ImmutableMap<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(f_61112_));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                // The value is printed with its own toString, whereas Minecraft prints the
                // property's m_6940_ name for it.
                sb.append(e.getKey().m_61708_()).append('=').append(e.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
