// Stand-in for DataFixerUpper's MapCodec: decodes a value from (fields of) a JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject object);

    /** One field of a record: decoded by this codec, read back from the record by the getter. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** This map codec as a codec of a whole JSON object. */
    default Codec<A> codec() {
        return (JsonElement json) -> decode(json.getAsJsonObject());
    }
}
