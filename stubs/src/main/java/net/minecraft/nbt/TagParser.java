// Plain stand-in for Minecraft 1.20.1 (see README): parses SNBT text.
package net.minecraft.nbt;

public class TagParser {
}
