// Plain stand-in for Forge 47 (see README): asks for spawn placements and sets them in SpawnPlacements.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation {
        REPLACE;
    }

    /** The stand-in keeps one placement per type: every operation replaces (the mod only uses REPLACE). */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.register(type, placementType, heightmap, predicate);
    }
}
