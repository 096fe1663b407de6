// Plain stand-in for Minecraft 1.20.1 (see README): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Fewer reasons than the real enum.
     */
    NATURAL, CHUNK_GENERATION, SPAWNER, SPAWN_EGG, EVENT;
}
