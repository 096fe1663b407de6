// Plain stand-in for the Mojang libraries (see README): the fields grouped in a record codec, turned into the record by apply.
package com.mojang.datafixers;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface Products {
    record P1<F, T1>(RecordCodecBuilder<?, T1> t1) {
        @SuppressWarnings("unchecked")
        public <O, R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, R> function) {
            RecordCodecBuilder<O, T1> a = (RecordCodecBuilder<O, T1>) t1;
            return new RecordCodecBuilder<>(json -> function.apply(a.decode(json)), a::encode);
        }
    }
}
