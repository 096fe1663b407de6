// Plain stand-in for Minecraft 1.20.1 (see README): a position or motion.
package net.minecraft.world.phys;

public class Vec3 {
}
