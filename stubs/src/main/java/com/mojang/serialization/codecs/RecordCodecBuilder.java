// Plain stand-in for the Mojang libraries (see README): builds codecs of records.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder<O, F> {
}
