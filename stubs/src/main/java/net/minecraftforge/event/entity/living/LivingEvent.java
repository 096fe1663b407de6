// Plain stand-in for Forge 47 (see README): an event about a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
}
