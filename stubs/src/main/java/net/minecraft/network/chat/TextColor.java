// Plain stand-in for Minecraft 1.20.1 (see README): a chat text colour.
package net.minecraft.network.chat;

public class TextColor {
}
