// Plain stand-in for Minecraft 1.20.1 (see README): a thrown splash potion.
package net.minecraft.world.entity.projectile;

public class ThrownPotion extends Projectile {
}
