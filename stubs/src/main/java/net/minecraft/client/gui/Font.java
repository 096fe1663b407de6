// Plain stand-in for Minecraft 1.20.1 (see README): draws text.
package net.minecraft.client.gui;

public class Font {
    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET;
    }
}
