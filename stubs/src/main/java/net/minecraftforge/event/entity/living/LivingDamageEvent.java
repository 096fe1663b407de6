// Plain stand-in for Forge 47 (see README): posted before damage is taken off health.
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent extends LivingEvent {
}
