// Plain stand-in for Minecraft 1.20.1 (see README): a status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
