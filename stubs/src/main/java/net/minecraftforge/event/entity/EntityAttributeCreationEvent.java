// Plain stand-in for Forge 47 (see README): asks for entity attributes.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
}
