// Plain stand-in for Forge 47 (see README): posted when a living entity dies.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent extends LivingEvent {
}
