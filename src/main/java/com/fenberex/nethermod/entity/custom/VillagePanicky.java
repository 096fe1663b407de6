/*
 * Mobs store a panic end tick; isPanicking is true while the level's m_46467_ value is still below
 * that tick.
 */
package com.fenberex.nethermod.entity.custom;

import net.minecraft.world.level.Level;

/**
 * 会进入惊慌期的生物。
 */
public interface VillagePanicky {
    /** 惊慌结束的游戏 tick。 */
    long getPanicEndTick();

    /** 设置惊慌结束 tick。 */
    void setPanicEndTick(long tick);

    /** 当前是否在惊慌期。 */
    default boolean isPanicking(Level level) {
        return level.m_46467_() < getPanicEndTick();
    }
}
