// Plain stand-in for Forge 47 (see README): posted when an entity leaves a level.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityLeaveLevelEvent extends EntityEvent {
    /**
     * Carries no level, unlike Forge's event, which has getLevel().
     */
    public EntityLeaveLevelEvent(Entity entity) {
        super(entity);
    }
}
