// Plain stand-in for Forge 47 (see README): asks for spawn placements.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation {
        REPLACE, OR, AND;
    }
}
