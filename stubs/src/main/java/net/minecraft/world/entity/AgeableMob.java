// Plain stand-in for Minecraft 1.20.1 (see README): a mob with an age.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    /** Negative age is a baby; it grows toward 0 each server tick. */
    public boolean m_6162_() {
        return age < 0;
    }

    @Override
    protected void m_6140_() {
        super.m_6140_();
        if (age != 0) age += age < 0 ? 1 : -1;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft also saves ForcedAge; this stub saves only Age.
        tag.m_128405_("Age", age);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
    }
}
