// Plain stand-in for Minecraft 1.20.1 (see README): a box.
package net.minecraft.world.phys;

public class AABB {
}
