// Plain stand-in for Minecraft 1.20.1 (see README): an NBT map.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
}
