// Stand-in for Forge's NonNullPredicate: a predicate over non-null values.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullPredicate<T> {
    boolean test(T t);
}
