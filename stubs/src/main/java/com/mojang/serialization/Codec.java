// Stand-in for DataFixerUpper's Codec: decodes a value from gson JSON (stand-in shape: no DynamicOps).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

@FunctionalInterface
public interface Codec<A> {
    /** Decodes a value; throws JsonParseException (or another RuntimeException) on bad input. */
    A decode(JsonElement json);

    /** The value of one named field of a JSON object, decoded with this codec; the field is required. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement e = object.get(name);
            if (e == null) {
                throw new JsonParseException("field " + name + " missing from " + object);
            }
            return decode(e);
        };
    }
}
