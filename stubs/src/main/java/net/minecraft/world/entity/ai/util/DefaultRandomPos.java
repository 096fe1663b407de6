// Plain stand-in for Minecraft 1.20.1 (see README): random positions for wandering.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, null, false);
    }

    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int horizontal, int vertical, Vec3 toward) {
        return pick(mob, horizontal, vertical, toward, false);
    }

    /**
     * Ten random tries within the box around the mob, each moved onto the ground of its column (within the vertical range).
     * A try must be a standable spot the mob's pathfinding malus allows, inside its restriction (or, when heading toward a
     * point, nearer to that point), and out of fluid for land; the try the mob rates best wins.
     */
    @Nullable
    static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, @Nullable Vec3 toward, boolean land) {
        RandomSource random = mob.m_217043_();
        Level level = mob.m_9236_();
        BlockPos origin = mob.m_20183_();
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            BlockPos pos = origin.m_7918_(random.m_188503_(2 * horizontal + 1) - horizontal,
                    random.m_188503_(2 * vertical + 1) - vertical, random.m_188503_(2 * horizontal + 1) - horizontal);
            for (int n = 0; n < vertical && !free(level, pos); n++) pos = pos.m_7494_();
            for (int n = 0; n < vertical && free(level, pos.m_7495_()); n++) pos = pos.m_7495_();
            if (!free(level, pos) || free(level, pos.m_7495_())) continue;
            if (mob.m_21439_(WalkNodeEvaluator.typeAt(level, pos)) < 0.0F) continue;
            if (land && !level.m_6425_(pos).m_76178_()) continue;
            // Minecraft instead biases the random direction toward the point; here a try must only
            // end nearer to it than the mob.
            if (toward != null ? Vec3.m_82539_(pos).m_82557_(toward) >= mob.m_20182_().m_82557_(toward) : !mob.m_21444_(pos)) continue;
            float value = mob.m_5610_(pos, level);
            if (value > bestValue) {
                best = pos;
                bestValue = value;
            }
        }
        return best == null ? null : Vec3.m_82539_(best);
    }

    private static boolean free(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }
}
