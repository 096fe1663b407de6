// Plain stand-in for Minecraft 1.20.1 (see README): the level's damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
}
