package com.fenberex.nethermod.client;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/**
 * Client-side state for the raised core position.
 */
public class ClientRaisedCore {

    private static final long NOT_STARTED = -1L;
    @Nullable
    private static volatile BlockPos pos = null;
    /** Set lazily on the first {@link #getRaisedTicks(long)} call. */
    private static volatile long startTick = NOT_STARTED;

    public static void raise(BlockPos newPos) {
        // Stored as the result of m_7949_ rather than the passed object itself.
        pos = newPos.m_7949_();
        startTick = NOT_STARTED; // reset so the timer starts fresh
    }

    public static void clear() {
        pos = null;
        startTick = NOT_STARTED;
    }

    @Nullable
    public static BlockPos getPos() {
        return pos;
    }

    /**
     * Returns the number of game ticks elapsed since the core was raised.
     * Initialises {@link #startTick} on first call.
     */
    public static long getRaisedTicks(long gameTime) {
        // Timing starts at the first query after raise(), so the first call returns 0.
        if (startTick == NOT_STARTED) {
            startTick = gameTime;
        }
        // Not clamped; grows for as long as the core stays raised.
        return gameTime - startTick;
    }
}
