// Plain stand-in for Forge 47 (see README): posted when a living entity is hurt.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent extends LivingEvent {
}
