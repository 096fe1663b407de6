// Plain stand-in for Minecraft 1.20.1 (see README): spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Fewer categories than the real enum.
     */
    MONSTER, CREATURE, MISC;
}
