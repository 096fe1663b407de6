/*
 * Splits a wrap's span into rise, grip, hold and retreat tick counts, then derives the phase,
 * visible fraction and grip progress at a given moment. Long spans use fixed counts and give the
 * extra ticks to hold. Short spans are split by proportion and have no hold.
 */
package com.fenberex.nethermod.client;

public final class VineWrapTiming {

    public static final int RISE_TICKS = 7;
    public static final int GRIP_TICKS = 4;
    public static final int RETREAT_TICKS = 9;
    private static final int NON_HOLD_TICKS = RISE_TICKS + GRIP_TICKS + RETREAT_TICKS;

    public enum Phase {
        RISE, GRIP, HOLD, RETREAT
    }

    public record Timing(int rise, int grip, int hold, int retreat) {}

    public static Timing computeTiming(long startTick, long endTick) {
        // A negative span is clamped to 0 before the cast to int.
        int duration = (int) Math.max(0L, endTick - startTick);
        if (duration >= NON_HOLD_TICKS) {
            return new Timing(RISE_TICKS, GRIP_TICKS, duration - NON_HOLD_TICKS, RETREAT_TICKS);
        }
        // Example: a duration of 10 gives rise round(3.5)=4, grip 2 and retreat 4. A duration of 1
        // gives rise 1, grip 1 and retreat 0, so the counts can add up to more than the duration.
        int rise = Math.max(1, Math.round(duration * 0.35f));
        int grip = Math.max(1, Math.round(duration * 0.20f));
        int retreat = Math.max(0, duration - rise - grip);
        return new Timing(rise, grip, 0, retreat);
    }

    public static Phase phaseAt(long startTick, long endTick, double age) {
        Timing t = computeTiming(startTick, endTick);
        // Each test compares the age against the running total of the earlier phases.
        if (age < t.rise()) return Phase.RISE;
        if (age < t.rise() + t.grip()) return Phase.GRIP;
        if (age < t.rise() + t.grip() + t.hold()) return Phase.HOLD;
        return Phase.RETREAT;
    }

    public static float visibleFraction(long startTick, long endTick, double now) {
        double age = now - startTick;
        if (age <= 0.0) return 0.0f;
        Timing t = computeTiming(startTick, endTick);
        // Rises linearly from 0 to 1 over the rise ticks.
        if (age < t.rise()) return (float) (age / t.rise());
        // Counted back from the end, so the wrap fades over the last retreat ticks; max(1, …)
        // avoids dividing by zero when retreat is 0, and times past the end clamp to 0.
        double remaining = endTick - now;
        if (remaining <= t.retreat()) {
            return Math.max(0.0f, (float) (remaining / Math.max(1, t.retreat())));
        }
        return 1.0f;
    }

    public static float gripProgress(long startTick, long endTick, double age) {
        if (age <= 0.0) return 0.0f;
        Timing t = computeTiming(startTick, endTick);
        if (age < t.rise()) return 0.0f;
        // Progress is 0 during rise, climbs linearly over the grip ticks, and stays at 1
        // afterwards.
        double gripAge = age - t.rise();
        if (gripAge >= t.grip()) return 1.0f;
        return (float) (gripAge / Math.max(1, t.grip()));
    }

    private VineWrapTiming() {}
}
