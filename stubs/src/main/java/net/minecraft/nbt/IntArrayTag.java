// Plain stand-in for Minecraft 1.20.1 (see README): an int array tag (UUIDs are stored as four ints).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

public record IntArrayTag(int[] value) implements Tag {
    @Override
    public byte m_7060_() {
        return 11;
    }

    @Override
    public IntArrayTag m_6426_() {
        return new IntArrayTag(value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag other && Arrays.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        return Arrays.stream(value).mapToObj(Integer::toString).collect(Collectors.joining(",", "[I;", "]"));
    }
}
