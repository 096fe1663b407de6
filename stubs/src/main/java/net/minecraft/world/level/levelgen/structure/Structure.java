// Plain stand-in for Minecraft 1.20.1 (see README): a structure that world generation places.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
