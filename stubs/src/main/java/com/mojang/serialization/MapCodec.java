// Plain stand-in for the Mojang libraries (see README): codes a value into fields of a json object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract A decode(JsonObject json);

    public abstract void encode(A value, JsonObject json);

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                JsonElement element = json.get(name);
                if (element == null) {
                    // A missing key throws here; the Mojang serialization library instead returns
                    // an error result from decoding.
                    throw new JsonParseException("No key " + name + " in " + json);
                }
                return codec.decode(element);
            }

            @Override
            public void encode(A value, JsonObject json) {
                json.add(name, codec.encode(value));
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this::decode, (o, json) -> encode(getter.apply(o), json));
    }
}
