package com.fenberex.nethermod.client;

/**
 * Client-side state for the lamp revive flash animation.
 */
public class ClientLampRevive {

    /** Number of game ticks the flash overlay lasts (fades out over this). */
    public static final int FLASH_TICKS = 24;
    /**
     * Both sentinels are -1; NOT_STARTED marks a start tick not yet taken, INACTIVE is the "don't
     * draw" return value.
     */
    private static final long NOT_STARTED = -1L;

    private static final long INACTIVE = -1L;

    private static volatile boolean active = false;
    /** Set lazily on the first {@link #getElapsedTicks(long)} call. */
    private static volatile long startTick = NOT_STARTED;

    /** Start the flash. */
    public static void start() {
        active = true;
        // The start tick is taken from the first render-time query, not from when start() is
        // called.
        startTick = NOT_STARTED;
    }

    /** Reset state. */
    public static void clear() {
        active = false;
        startTick = NOT_STARTED;
    }

    /**
     * Returns the number of ticks elapsed since the flash started, or {@code -1}
     * if the flash should not be drawn.
     *
     * <p>Initialises the start tick on the first call.</p>
     */
    public static long getElapsedTicks(long gameTime) {
        if (!active) return INACTIVE;
        if (startTick == NOT_STARTED) startTick = gameTime;
        long elapsed = gameTime - startTick;
        // A negative age (game time moved back) or passing FLASH_TICKS ends the flash and resets
        // state.
        if (elapsed < 0 || elapsed >= FLASH_TICKS) {
            clear();
            return INACTIVE;
        }
        return elapsed;
    }
}
