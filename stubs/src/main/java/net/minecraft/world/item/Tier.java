// Plain stand-in for Minecraft 1.20.1 (see README): a tool tier.
package net.minecraft.world.item;

public interface Tier {
}
