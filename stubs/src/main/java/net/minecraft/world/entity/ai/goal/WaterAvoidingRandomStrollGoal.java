// Plain stand-in for Minecraft 1.20.1 (see README): wanders on land.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    private final float probability;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 0.001F);
    }

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
        super(mob, speedModifier);
        this.probability = probability;
    }

    /** Out of water toward land; otherwise a land position with the given probability, else any stroll position. */
    @Nullable
    @Override
    protected Vec3 m_7037_() {
        if (f_25725_.m_20069_()) return LandRandomPos.m_148488_(f_25725_, 15, 7);
        // Minecraft picks land unless the roll is under probability; this stub does the reverse.
        return f_25725_.m_217043_().m_188501_() < probability ? LandRandomPos.m_148488_(f_25725_, 10, 7) : super.m_7037_();
    }
}
