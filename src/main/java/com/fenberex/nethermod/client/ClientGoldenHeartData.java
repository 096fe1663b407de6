/*
 * Keeps the client's copy of a golden-heart pool (current amount and capacity) and turns changes
 * in each heart slot's fill level into timed reveal or shatter animations. set stores the two
 * amounts. updateHearts works out each slot's level with levelAt, compares it with the level
 * stored on the previous call, and records the game time of any change in one of six maps keyed by
 * heart index. Renderers read those maps through the getters and remove finished entries with the
 * clear methods. reset wipes every value and map back to empty.
 */
package com.fenberex.nethermod.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.Mth;

public class ClientGoldenHeartData {
    private static volatile float current = 0f;
    private static volatile float capacity = 0f;
    /**
     * Heart index to the level (0, 1 or 2) seen on the last updateHearts call; an index with no
     * entry counts as 0.
     */
    private static final Map<Integer, Integer> LAST_LEVEL = new ConcurrentHashMap<>();
    /**
     * Each of these six maps holds heart index to the game time its animation began; updateHearts
     * removes an index from all six before adding it to one, so an index appears in at most one of
     * them.
     */
    private static final Map<Integer, Long> REVEALING_LEFT = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> REVEALING_RIGHT = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> REVEALING_FULL = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> SHATTERING_RIGHT = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> SHATTERING_LEFT = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> SHATTERING_FULL = new ConcurrentHashMap<>();

    public static void set(float newCurrent, float newCapacity) {
        current = newCurrent;
        capacity = newCapacity;
    }

    public static void reset() {
        current = 0f;
        capacity = 0f;
        LAST_LEVEL.clear();
        REVEALING_LEFT.clear();
        REVEALING_RIGHT.clear();
        REVEALING_FULL.clear();
        SHATTERING_RIGHT.clear();
        SHATTERING_LEFT.clear();
        SHATTERING_FULL.clear();
    }

    public static float getCurrent() {
        return current;
    }

    public static float getCapacity() {
        return capacity;
    }

    /**
     * Compute heart level (0=empty, 1=half, 2=full) for the given heart index at the given amount.
     */
    public static int levelAt(float amount, int heartIndex) {
        // Each heart covers two points; for example, amount 5 gives heart 2 a pointsLeft of 1
        // (half) and heart 3 a pointsLeft of -1 (empty).
        float pointsLeft = amount - heartIndex * 2f;
        if (pointsLeft >= 2f) return 2;
        if (pointsLeft >= 1f) return 1;
        return 0;
    }

    /**
     * Compare current amount to last-known levels, detect state transitions, and populate
     * reveal/shatter trackers.
     */
    public static void updateHearts(float displayAmount, long gameTime) {
        // The bound covers the hearts the amount reaches, and the loop below raises it to every
        // index ever stored, so hearts that have dropped to empty are still compared and can
        // shatter.
        int maxIndex = Mth.m_14167_(displayAmount / 2f);
        for (int idx : LAST_LEVEL.keySet()) {
            if (idx + 1 > maxIndex) maxIndex = idx + 1;
        }
        for (int i = 0; i < maxIndex; i++) {
            int currentLevel = levelAt(displayAmount, i);
            int last = LAST_LEVEL.getOrDefault(i, 0);
            // For example, a heart last seen full (2) and now empty (0) starts a full shatter at
            // gameTime.
            if (currentLevel != last) {
                REVEALING_LEFT.remove(i);
                REVEALING_RIGHT.remove(i);
                REVEALING_FULL.remove(i);
                SHATTERING_RIGHT.remove(i);
                SHATTERING_LEFT.remove(i);
                SHATTERING_FULL.remove(i);

                // The six branches cover every ordered pair of different levels among 0, 1 and 2.
                if (last == 0 && currentLevel == 1) {
                    REVEALING_LEFT.put(i, gameTime);
                } else if (last == 1 && currentLevel == 2) {
                    REVEALING_RIGHT.put(i, gameTime);
                } else if (last == 0 && currentLevel == 2) {
                    REVEALING_FULL.put(i, gameTime);
                } else if (last == 2 && currentLevel == 1) {
                    SHATTERING_RIGHT.put(i, gameTime);
                } else if (last == 1 && currentLevel == 0) {
                    SHATTERING_LEFT.put(i, gameTime);
                } else if (last == 2 && currentLevel == 0) {
                    SHATTERING_FULL.put(i, gameTime);
                }
            }
            // Stored even when unchanged so the next call compares against this call's level.
            LAST_LEVEL.put(i, currentLevel);
        }
    }

    public static Map<Integer, Long> getRevealingLeft() {
        // Returns the live backing map rather than a copy; the concurrent map lets a caller
        // iterate it while updateHearts changes it.
        return REVEALING_LEFT;
    }

    public static void clearRevealLeft(int idx) {
        REVEALING_LEFT.remove(idx);
    }

    public static Map<Integer, Long> getRevealingRight() {
        return REVEALING_RIGHT;
    }

    public static void clearRevealRight(int idx) {
        REVEALING_RIGHT.remove(idx);
    }

    public static Map<Integer, Long> getRevealingFull() {
        return REVEALING_FULL;
    }

    public static void clearRevealFull(int idx) {
        REVEALING_FULL.remove(idx);
    }

    public static Map<Integer, Long> getShatteringRight() {
        return SHATTERING_RIGHT;
    }

    public static void clearShatterRight(int idx) {
        SHATTERING_RIGHT.remove(idx);
    }

    public static Map<Integer, Long> getShatteringLeft() {
        return SHATTERING_LEFT;
    }

    public static void clearShatterLeft(int idx) {
        SHATTERING_LEFT.remove(idx);
    }

    public static Map<Integer, Long> getShatteringFull() {
        return SHATTERING_FULL;
    }

    public static void clearShatterFull(int idx) {
        SHATTERING_FULL.remove(idx);
    }
}
