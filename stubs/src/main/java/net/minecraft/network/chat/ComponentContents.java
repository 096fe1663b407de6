// Plain stand-in for Minecraft 1.20.1 (see README): what chat text holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** The plain text these contents show. */
    String text();
}
