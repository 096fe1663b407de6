// Plain stand-in for Minecraft 1.20.1 (see README): an experience orb.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, f_19796_.m_188500_() * 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        this.value = value;
    }

    public int m_20801_() {
        return value;
    }

    /** Falls and slides; despawns after 6000 ticks. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_5997_(0.0, -0.03, 0.0);
        move(m_20184_());
        // Minecraft takes the ground friction from the block below rather than a fixed 0.6, and
        // its orbs also follow nearby players.
        double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98, motion.f_82481_ * friction);
        if (++age >= 6000) {
            m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128376_("Value", (short) value);
        tag.m_128376_("Age", (short) age);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        value = tag.m_128448_("Value");
        age = tag.m_128448_("Age");
    }
}
