// Plain stand-in for Minecraft 1.20.1 (see README): effect categories.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL;
}
