// Plain stand-in for Minecraft 1.20.1 (see README): an integer position.
package net.minecraft.core;

public class Vec3i {
}
