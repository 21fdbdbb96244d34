// Stand-in for Forge's CapabilityToken: an anonymous subclass captures the capability's type.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (sup instanceof ParameterizedType pt) {
            Type arg = pt.getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType argPt) {
                return argPt.getRawType().getTypeName();
            }
            return arg.getTypeName();
        }
        throw new IllegalStateException("no type argument found; subclass the token inline with its type filled in");
    }

    @Override
    public String toString() {
        return "CapabilityToken[" + getType() + "]";
    }
}
