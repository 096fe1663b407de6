// Plain stand-in for Minecraft 1.20.1 (see README): an entity in a level.
package net.minecraft.world.entity;

public abstract class Entity {
    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
    }
}
