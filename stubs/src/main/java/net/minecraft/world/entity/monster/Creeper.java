// Plain stand-in for Minecraft 1.20.1 (see README): a creeper.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final int MAX_SWELL = 30;
    private static final double EXPLOSION_RADIUS = 3.0;
    private int oldSwell;
    private int swell;
    private int swellDir = -1;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(2, new SwellGoal());
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Unlike Minecraft's creeper, no goals to flee ocelots and cats and no target goal for
        // whoever hurt it are added.
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Before the AI runs, the swell moves one step in the swell direction (0..30); a full swell explodes. */
    @Override
    public void m_8119_() {
        if (m_6084_()) {
            oldSwell = swell;
            swell = Math.max(0, Math.min(MAX_SWELL, swell + swellDir));
            if (swell >= MAX_SWELL && !m_9236_().f_46443_) explode();
        }
        super.m_8119_();
    }

    public void m_32283_(int dir) {
        swellDir = dir;
    }

    /** Fuse progress between ticks, 0 (none) up to about 1 (exploding). */
    public float m_32320_(float partialTick) {
        return (oldSwell + (swell - oldSwell) * partialTick) / (MAX_SWELL - 2);
    }

    /** Hurts living entities within twice the radius, more the closer they are, and removes the creeper. */
    private void explode() {
        // Minecraft makes a real explosion of radius 3, doubled when charged, that can break
        // blocks; this only hurts nearby living entities and removes the creeper.
        double reach = EXPLOSION_RADIUS * 2.0;
        for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(reach), e -> e != this)) {
            double closeness = 1.0 - Math.sqrt(entity.m_20280_(this)) / reach;
            if (closeness > 0.0) entity.m_6469_(m_269291_().explosion(this, this), (float) (closeness * 7.0 * reach + 1.0));
        }
        m_146870_();
    }

    /** Swells while the target is within 7 blocks and in sight; stands still meanwhile. */
    private class SwellGoal extends Goal {
        SwellGoal() {
            m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return swellDir > 0 || target != null && m_20280_(target) < 9.0;
        }

        @Override
        public void m_8056_() {
            m_21573_().m_26573_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            m_32283_(target != null && m_20280_(target) <= 49.0 && m_142582_(target) ? 1 : -1);
        }
    }
}
