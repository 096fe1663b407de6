// Plain stand-in for the Mojang libraries (see README): one field (or the whole) of a record codec: reads F from a json object, writes it from an O.
package com.mojang.serialization.codecs;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;
    private final BiConsumer<O, JsonObject> encoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder, BiConsumer<O, JsonObject> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    public F decode(JsonObject json) {
        return decoder.apply(json);
    }

    public void encode(O value, JsonObject json) {
        encoder.accept(value, json);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return Codec.of(json -> record.decode(json.getAsJsonObject()), value -> {
            JsonObject json = new JsonObject();
            record.encode(value, json);
            return json;
        });
    }

    public static final class Mu<O> {
    }

    public static final class Instance<O> {
        /**
         * Takes one field only, unlike DataFixerUpper, whose group takes up to sixteen.
         */
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }
    }
}
