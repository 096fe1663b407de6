// Plain stand-in for Minecraft 1.20.1 (see README): how a mob sees a block for paths.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED, OPEN, WALKABLE, WATER, LAVA, DAMAGE_FIRE, DANGER_FIRE;
}
