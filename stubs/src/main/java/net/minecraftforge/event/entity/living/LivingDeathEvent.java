// Plain stand-in for Forge 47 (see README): posted when a living entity dies; cancelling keeps it alive.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    /**
     * No damage source here; Forge's event has getSource().
     */
    public LivingDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
