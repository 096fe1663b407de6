// Plain stand-in for Minecraft 1.20.1 (see README): the local difficulty.
package net.minecraft.world;

// Grows from 0.75 to 1.0 times the level's difficulty (0 peaceful .. 3 hard) over the first 63 days.
public class DifficultyInstance {
    private final float effective;

    public DifficultyInstance(int difficulty, long dayTime) {
        effective = difficulty == 0 ? 0 : difficulty * (0.75F + 0.25F * Math.min(1F, dayTime / 1512000F));
    }

    public float m_19056_() {
        return effective;
    }
}
