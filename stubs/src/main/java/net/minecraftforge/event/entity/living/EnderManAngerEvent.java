// Plain stand-in for Forge 47 (see README): posted when an enderman would get angry at a player.
package net.minecraftforge.event.entity.living;

public class EnderManAngerEvent extends LivingEvent {
}
