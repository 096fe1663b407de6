// Plain stand-in for Minecraft 1.20.1 (see README): where mobs may spawn.
package net.minecraft.world.entity;

public class SpawnPlacements {
    public enum Type {
        ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA;
    }

    public interface SpawnPredicate<T extends Entity> {
    }
}
