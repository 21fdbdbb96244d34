// Stand-in for Minecraft's EnumProperty: a property over (some) constants of a StringRepresentable enum.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    @Override
    public Collection<T> m_6908_() {
        return values;
    }

    @Override
    public String m_6940_(T value) {
        return value.m_7912_();
    }

    @Override
    public Optional<T> m_6215_(String name) {
        for (T v : values) {
            if (v.m_7912_().equals(name)) {
                return Optional.of(v);
            }
        }
        return Optional.empty();
    }

    /** create(name, class): every constant */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    /** create(name, class, filter) */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61594_(String name, Class<T> clazz, Predicate<T> filter) {
        List<T> list = new ArrayList<>();
        for (T v : clazz.getEnumConstants()) {
            if (filter.test(v)) {
                list.add(v);
            }
        }
        return new EnumProperty<>(name, clazz, list);
    }

    /** create(name, class, values) */
    @SafeVarargs
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61598_(String name, Class<T> clazz, T... values) {
        return new EnumProperty<>(name, clazz, Arrays.asList(values));
    }
}
