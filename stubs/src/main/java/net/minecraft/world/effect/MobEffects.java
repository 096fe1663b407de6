// Plain stand-in for Minecraft 1.20.1 (see README): vanilla effects.
package net.minecraft.world.effect;

public class MobEffects {
}
