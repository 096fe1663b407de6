// Plain stand-in for Minecraft 1.20.1 (see README): NBT helpers.
package net.minecraft.nbt;

public class NbtUtils {
}
