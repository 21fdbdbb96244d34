// Stand-in for Forge's ObfuscationReflectionHelper: reflective field lookup by the given (runtime) name.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    private ObfuscationReflectionHelper() {
    }

    public static <T> Field findField(Class<? super T> clazz, String fieldName) {
        try {
            // Unlike Forge, the name is used as given, with no remapping.
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } catch (Exception e) {
            throw new UnableToFindFieldException(e);
        }
    }

    public static class UnableToFindFieldException extends RuntimeException {
        public UnableToFindFieldException(Exception e) {
            super(e);
        }
    }
}
