// Plain stand-in for the Mojang libraries (see README): encodes and decodes values, here to and from gson's JsonElement.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public interface Codec<A> {
    /** Throws JsonParseException when the json does not hold an A. */
    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public A decode(JsonElement json) {
                // Throws on failure, unlike DataFixerUpper, which returns errors in a DataResult;
                // any other runtime exception becomes a JsonParseException.
                try {
                    return decoder.apply(json);
                } catch (JsonParseException e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw new JsonParseException("Cannot decode " + json + ": " + e.getMessage(), e);
                }
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    /** Always decodes to the supplied value; encodes to an empty object. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return of(j -> value.get(), v -> new JsonObject());
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    default Codec<List<A>> listOf() {
        return of(j -> {
            List<A> list = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> list.add(decode(e)));
            return list;
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(v -> array.add(encode(v)));
            return array;
        });
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(j -> to.apply(decode(j)), b -> encode(from.apply(b)));
    }
}
