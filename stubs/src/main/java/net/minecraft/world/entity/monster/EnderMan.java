// Plain stand-in for Minecraft 1.20.1 (see README): an enderman.
package net.minecraft.world.entity.monster;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;

public class EnderMan extends Monster {
    @Nullable
    private UUID persistentAngerTarget;
    private int remainingPersistentAngerTime;

    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
        m_21441_(BlockPathTypes.WATER, -1.0F);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.0F));
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Minecraft's enderman also freezes when stared at, carries blocks and targets endermites
        // and whoever hurt it; none of those goals exist here.
        f_21346_.m_25352_(1, new StaringPlayerGoal());
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, this::m_21674_));
    }

    public boolean m_21674_(LivingEntity entity) {
        return m_6779_(entity) && entity.m_20148_().equals(persistentAngerTarget);
    }

    public void m_6925_(@Nullable UUID target) {
        persistentAngerTarget = target;
    }

    public void m_7870_(int ticks) {
        remainingPersistentAngerTime = ticks;
    }

    /** Anger runs down each tick; when it runs out the enderman forgets whom it was angry at and drops that target. */
    @Override
    protected void m_6140_() {
        super.m_6140_();
        if (remainingPersistentAngerTime > 0 && --remainingPersistentAngerTime == 0) {
            LivingEntity target = m_5448_();
            if (target != null && target.m_20148_().equals(persistentAngerTarget)) m_6710_(null);
            persistentAngerTarget = null;
        }
    }

    /** The player aims within about half a block of the enderman's eyes and can see it. */
    private boolean isLookedAtBy(Player player) {
        // Unlike Minecraft, a carved pumpkin or other ender mask on the player's head does not
        // stop the stare from counting.
        Vec3 to = new Vec3(m_20185_() - player.m_20185_(), m_20188_() - player.m_20188_(), m_20189_() - player.m_20189_());
        double dist = Math.sqrt(to.m_82526_(to));
        double dot = player.m_20252_(1.0F).m_82541_().m_82526_(to.m_82541_());
        return dot > dist / Math.sqrt(dist * dist + 0.25) && player.m_142582_(this);
    }

    /** With no target yet, a player staring at it (within 64 blocks) becomes its target and anger, unless EnderManAngerEvent is canceled. */
    private class StaringPlayerGoal extends Goal {
        private Player pending;

        StaringPlayerGoal() {
            m_7021_(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            if (m_5448_() != null) return false;
            pending = m_9236_().m_6443_(Player.class, m_20191_().m_82400_(64.0),
                    p -> TargetingConditions.m_148352_().m_148355_().m_26885_(EnderMan.this, p) && isLookedAtBy(p))
                    .stream().min(Comparator.comparingDouble(EnderMan.this::m_20280_)).orElse(null);
            return pending != null && !MinecraftForge.EVENT_BUS.post(new EnderManAngerEvent(EnderMan.this, pending));
        }

        @Override
        public boolean m_8045_() {
            return false;
        }

        @Override
        public void m_8056_() {
            m_6710_(pending);
            m_6925_(pending.m_20148_());
            m_7870_(400 + m_217043_().m_188503_(400));
        }
    }
}
