// Plain stand-in for Minecraft 1.20.1 (see README): an NBT list.
package net.minecraft.nbt;

public class ListTag implements Tag {
}
