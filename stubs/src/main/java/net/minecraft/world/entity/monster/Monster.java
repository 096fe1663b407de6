// Plain stand-in for Minecraft 1.20.1 (see README): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;

public abstract class Monster extends PathfinderMob {
}
