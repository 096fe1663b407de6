// Plain stand-in for Forge 47 (see README): posted about effects.
package net.minecraftforge.event.entity.living;

public class MobEffectEvent extends LivingEvent {
    public static class Applicable extends MobEffectEvent {
    }

    public static class Added extends MobEffectEvent {
    }
}
