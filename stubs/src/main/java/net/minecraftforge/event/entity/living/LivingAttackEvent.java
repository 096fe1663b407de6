// Plain stand-in for Forge 47 (see README): posted when a living entity is attacked.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent extends LivingEvent {
}
