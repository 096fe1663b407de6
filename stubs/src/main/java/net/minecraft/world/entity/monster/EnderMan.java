// Plain stand-in for Minecraft 1.20.1 (see README): an enderman.
package net.minecraft.world.entity.monster;

public class EnderMan extends Monster {
}
