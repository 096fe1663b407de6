// Plain stand-in for Forge 47 (see README): an event about an entity.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
}
