// Stand-in for Minecraft's StateDefinition: all states of an owner (every combination of its properties).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final ImmutableList<S> states;

    protected StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        // Properties combine in the order they were added, whereas Minecraft sorts them by name
        // first, so m_61056_ can list states in another order than the game.
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> all = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, ImmutableMap.copyOf(combo));
            all.put(combo, state);
            list.add(state);
        }
        for (S s : list) {
            s.populateNeighbours(all);
        }
        this.states = ImmutableList.copyOf(list);
    }

    /** getPossibleStates */
    public ImmutableList<S> m_61056_() {
        return states;
    }

    /** any: the first state */
    public S m_61090_() {
        return states.get(0);
    }

    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names and fewer than two values are refused here, whereas
                // Minecraft's builder also rejects property and value names outside its allowed
                // lower-case pattern.
                if (properties.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException("property name " + p.m_61708_() + " used twice for " + owner);
                }
                if (p.m_6908_().size() <= 1) {
                    throw new IllegalArgumentException("property " + p.m_61708_() + " of " + owner + " needs at least two values");
                }
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(owner, factory, properties);
        }
    }
}
