// Plain stand-in for Minecraft 1.20.1 (see README): a rotation about the vertical.
package net.minecraft.world.level.block;

import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public static Rotation m_221990_(RandomSource random) {
        return values()[random.m_188503_(values().length)];
    }
}
