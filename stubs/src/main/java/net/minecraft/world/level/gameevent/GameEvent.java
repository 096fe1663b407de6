// Plain stand-in for Minecraft 1.20.1 (see README): a vibration event.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lacks the notification radius Minecraft's events carry.
 */
public record GameEvent(String name) {
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");

    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
        public static Context m_223719_(@Nullable Entity entity, @Nullable BlockState state) {
            return new Context(entity, state);
        }
    }
}
