// Plain stand-in for Forge 47 (see README): posted when an entity joins a level.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends EntityEvent {
}
