// Plain stand-in for Minecraft 1.20.1 (see README): an effect with duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
