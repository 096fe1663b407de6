// Plain stand-in for Minecraft 1.20.1 (see README): a chat text colour (0xRRGGBB).
package net.minecraft.network.chat;

public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }

    public int m_131265_() {
        return value;
    }
}
