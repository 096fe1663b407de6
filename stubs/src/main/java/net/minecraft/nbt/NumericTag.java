// Plain stand-in for Minecraft 1.20.1 (see README): a number tag (byte, short, int, long, float or double by its id).
package net.minecraft.nbt;

public record NumericTag(byte id, Number value) implements Tag {
    private static final String SUFFIXES = "bsiLfd";

    @Override
    public byte m_7060_() {
        return id;
    }

    @Override
    public NumericTag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        return id == 3 ? value.toString() : value + SUFFIXES.substring(id - 1, id);
    }
}
