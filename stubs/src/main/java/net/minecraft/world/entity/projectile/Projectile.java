// Plain stand-in for Minecraft 1.20.1 (see README): a thrown or shot entity.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    /** Sets the motion along the direction at the given speed. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // Inaccuracy is ignored here, so there is no random spread; Minecraft adds a random offset
        // scaled by it.
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_))));
    }
}
