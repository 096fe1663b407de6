// Plain stand-in for Minecraft 1.20.1 (see README): data shared by mobs spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
