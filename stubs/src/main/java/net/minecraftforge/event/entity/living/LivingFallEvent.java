// Plain stand-in for Forge 47 (see README): posted when a living entity lands.
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends LivingEvent {
}
