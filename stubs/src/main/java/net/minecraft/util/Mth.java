// Plain stand-in for Minecraft 1.20.1 (see README): math helpers.
package net.minecraft.util;

public class Mth {
}
