// Plain stand-in for Minecraft 1.20.1 (see README): an NBT value.
package net.minecraft.nbt;

public interface Tag {
}
