// Plain stand-in for Minecraft 1.20.1 (see README): turns a mob's head.
package net.minecraft.world.entity.ai.control;

public class LookControl {
}
