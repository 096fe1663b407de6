// Plain stand-in for Minecraft 1.20.1 (see README): a key binding, known by name.
package net.minecraft.client;

public class KeyMapping {
    public final String name;

    public KeyMapping(String name) {
        this.name = name;
    }
}
