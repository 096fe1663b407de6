// Plain stand-in for Minecraft 1.20.1 (see README): makes a mob jump.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
}
