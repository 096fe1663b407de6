// Plain stand-in for Forge 47 (see README): posted when an entity leaves a level.
package net.minecraftforge.event.entity;

public class EntityLeaveLevelEvent extends EntityEvent {
}
