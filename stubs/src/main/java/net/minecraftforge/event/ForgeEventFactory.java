// Plain stand-in for Forge 47 (see README): answers the questions Forge would ask listeners.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    private ForgeEventFactory() {}

    /** Whether the entity may change blocks: the level's mobGriefing rule (the mod adds no listener that overrides it). */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }
}
