// Plain stand-in for Minecraft 1.20.1 (see README): a creeper.
package net.minecraft.world.entity.monster;

public class Creeper extends Monster {
}
