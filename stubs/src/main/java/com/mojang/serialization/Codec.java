// Plain stand-in for the Mojang libraries (see README): encodes and decodes values.
package com.mojang.serialization;

public interface Codec<A> {
}
