// Plain stand-in for Minecraft 1.20.1 (see README): the style of chat text.
package net.minecraft.network.chat;

public class Style {
}
