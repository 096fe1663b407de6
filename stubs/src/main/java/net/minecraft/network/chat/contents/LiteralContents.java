// Plain stand-in for Minecraft 1.20.1 (see README): chat text as given.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String text) implements ComponentContents {
}
