// Plain stand-in for Minecraft 1.20.1 (see README): a string tag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public byte m_7060_() {
        return 8;
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public String toString() {
        // Always double-quotes; Minecraft single-quotes a value that contains a double quote.
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
