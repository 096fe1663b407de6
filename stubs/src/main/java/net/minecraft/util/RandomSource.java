// Plain stand-in for Minecraft 1.20.1 (see README): a random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** Seeds come from one fixed sequence, so a run repeats itself exactly. */
    Random SEEDS = new Random(0L);

    /**
     * Minecraft's create() instead draws a unique time-based seed, so its sequences differ from
     * run to run.
     */
    static RandomSource m_216327_() {
        synchronized (SEEDS) {
            return m_216335_(SEEDS.nextLong());
        }
    }

    static RandomSource m_216335_(long seed) {
        return new Source(seed);
    }

    Random random();

    default void m_188584_(long seed) {
        random().setSeed(seed);
    }

    default int m_188503_(int bound) {
        return random().nextInt(bound);
    }

    default int m_216339_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }

    default long m_188505_() {
        return random().nextLong();
    }

    default boolean m_188499_() {
        return random().nextBoolean();
    }

    default float m_188501_() {
        return random().nextFloat();
    }

    default double m_188500_() {
        return random().nextDouble();
    }

    default int nextInt(int bound) {
        return m_188503_(bound);
    }

    default float nextFloat() {
        return m_188501_();
    }

    default double nextDouble() {
        return m_188500_();
    }

    record Source(Random random) implements RandomSource {
        Source(long seed) {
            this(new Random(seed));
        }
    }
}
