// Plain stand-in for Minecraft 1.20.1 (see README): an integer box.
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {
}
