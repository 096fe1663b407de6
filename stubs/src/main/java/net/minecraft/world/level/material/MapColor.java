// Plain stand-in for Minecraft 1.20.1 (see README): a map colour.
package net.minecraft.world.level.material;

public class MapColor {
}
