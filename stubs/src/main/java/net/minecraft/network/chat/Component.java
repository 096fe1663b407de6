// Plain stand-in for Minecraft 1.20.1 (see README): chat text.
package net.minecraft.network.chat;

public interface Component {
}
