// Plain stand-in for Minecraft 1.20.1 (see README): a key binding.
package net.minecraft.client;

public class KeyMapping {
}
