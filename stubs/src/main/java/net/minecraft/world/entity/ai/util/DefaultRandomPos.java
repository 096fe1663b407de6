// Plain stand-in for Minecraft 1.20.1 (see README): random positions for wandering.
package net.minecraft.world.entity.ai.util;

public class DefaultRandomPos {
}
