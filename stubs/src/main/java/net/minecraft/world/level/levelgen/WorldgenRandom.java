// Plain stand-in for Minecraft 1.20.1 (see README): a seeded random for world generation.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
    private final Random random;

    public WorldgenRandom(RandomSource source) {
        this.random = source.random();
    }

    @Override
    public Random random() {
        return random;
    }

    /** Seeds this random for the large features (structures) of chunk x, z in a world of this seed. */
    public void m_190064_(long seed, int chunkX, int chunkZ) {
        m_188584_(seed);
        long a = m_188505_(), b = m_188505_();
        m_188584_(chunkX * a ^ chunkZ * b ^ seed);
    }
}
