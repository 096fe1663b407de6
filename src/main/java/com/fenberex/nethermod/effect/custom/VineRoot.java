/*
 * Roots an entity in place for the effect's duration, keeping its state in the entity's persistent
 * data under the keys below. m_6385_ snapshots yaw, X, Z and a start tick on a fresh application,
 * then sends a VineWrapSyncPacket with start and end ticks to players tracking the entity.
 * m_6742_, enabled for every duration by m_6584_, cancels horizontal and upward motion, re-pins
 * the snapshot and plays wrap and unwrap sounds once each. m_6386_ clears every key once the
 * effect is really gone and sends a closing packet.
 */
package com.fenberex.nethermod.effect.custom;

import com.fenberex.nethermod.client.VineWrapTiming;
import com.fenberex.nethermod.network.NetherNetwork;
import com.fenberex.nethermod.network.VineWrapSyncPacket;
import com.fenberex.nethermod.sound.CustomSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.network.PacketDistributor;

public class VineRoot extends MobEffect {

    private static final String LOCKED_YAW_KEY = "nether_awakened_vine_root_locked_yaw";

    private static final String LOCKED_X_KEY = "nether_awakened_vine_root_locked_x";
    private static final String LOCKED_Z_KEY = "nether_awakened_vine_root_locked_z";

    /**
     * Public, unlike the other keys; its presence is what m_6385_ uses to tell a fresh application
     * from a refresh.
     */
    public static final String WRAP_START_TICK_KEY = "nether_awakened_vine_root_wrap_start_tick";

    private static final String WRAP_SOUND_KEY = "nether_awakened_vine_root_wrap_played";
    private static final String UNWRAP_SOUND_KEY = "nether_awakened_vine_root_unwrap_played";

    public VineRoot(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        // Math.min keeps only downward Y speed: 0.3 becomes 0.0 while -0.08 stays, so the entity
        // can fall but cannot rise or slide.
        double fallSpeed = Math.min(entity.m_20184_().f_82480_, 0.0D);
        entity.m_20334_(0.0D, fallSpeed, 0.0D);
        if (entity instanceof Mob mob) {
            mob.m_21573_().m_26573_();
        }

        // Re-pin yaw and X/Z position to the snapshot taken in m_6385_.
        CompoundTag data = entity.getPersistentData();
        // The key exists only from a fresh m_6385_ until m_6386_ clears it; without it nothing is
        // pinned.
        if (data.m_128441_(LOCKED_YAW_KEY)) {
            float lockedYaw = data.m_128457_(LOCKED_YAW_KEY);
            entity.m_5618_(lockedYaw);
            entity.m_146922_(lockedYaw);
            entity.m_5616_(lockedYaw);
            entity.f_19859_ = lockedYaw;
            entity.f_20884_ = lockedYaw;
            entity.f_20886_ = lockedYaw;

            double lockedX = data.m_128459_(LOCKED_X_KEY);
            double lockedZ = data.m_128459_(LOCKED_Z_KEY);
            // Only X and Z are forced back; Y is read fresh from m_20186_, so falling continues.
            if (entity.m_20185_() != lockedX || entity.m_20189_() != lockedZ) {
                entity.m_6034_(lockedX, entity.m_20186_(), lockedZ);
            }
        }

        MobEffectInstance instance = entity.m_21124_(this);
        // Without a live instance the method stops after pinning, and neither sound is considered.
        if (instance == null) {
            return;
        }

        // WRAP_SOUND_KEY limits the wrap sound to once per application; only a fresh m_6385_
        // clears it.
        if (!data.m_128471_(WRAP_SOUND_KEY)) {
            data.m_128379_(WRAP_SOUND_KEY, true);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    CustomSounds.VINE_WRAP_SOUND.get(), SoundSource.NEUTRAL, 0.1F, 1.0F);
        }

        if (!data.m_128471_(UNWRAP_SOUND_KEY)) {
            // endTick is rebuilt as the current game time plus the remaining duration. With a
            // retreat of 20, nothing plays while 25 ticks remain; the sound plays once 20 or fewer
            // remain, and the flag then blocks repeats. A retreat of 0 never triggers here, which
            // leaves the sound to m_6386_.
            long startTick = data.m_128454_(WRAP_START_TICK_KEY);
            long endTick = entity.m_9236_().m_46467_() + instance.m_19557_();
            int retreat = VineWrapTiming.computeTiming(startTick, endTick).retreat();
            if (retreat > 0 && instance.m_19557_() <= retreat) {
                data.m_128379_(UNWRAP_SOUND_KEY, true);
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        CustomSounds.VINE_UNWRAP_SOUND.get(), SoundSource.NEUTRAL, 0.1F, 1.0F);
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True for every duration and amplifier, so unlike in WarpedSporePoison the tick work is
        // never skipped.
        return true;
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6385_(entity, attributeMap, amplifier);
        // super still runs on both sides; the snapshot and the packet happen only when m_5776_ is
        // false.
        if (entity.m_9236_().m_5776_()) return;

        CompoundTag data = entity.getPersistentData();

        // A refresh keeps the first snapshot and start tick, so the entity stays at its original
        // spot. If the effect is applied at tick 100 and refreshed at 160 with 80 ticks left, the
        // packet carries start 100 and end 240.
        boolean freshApply = !data.m_128441_(WRAP_START_TICK_KEY);
        if (freshApply) {
            data.m_128350_(LOCKED_YAW_KEY, entity.m_146908_());
            data.m_128347_(LOCKED_X_KEY, entity.m_20185_());
            data.m_128347_(LOCKED_Z_KEY, entity.m_20189_());
            data.m_128356_(WRAP_START_TICK_KEY, entity.m_9236_().m_46467_());
            data.m_128473_(WRAP_SOUND_KEY);
        }
        // A refresh moves the end, so the unwrap sound is due again before the new end.
        data.m_128473_(UNWRAP_SOUND_KEY);
        long startTick = data.m_128454_(WRAP_START_TICK_KEY);

        MobEffectInstance instance = entity.m_21124_(this);
        long endTick = entity.m_9236_().m_46467_() + (instance != null ? instance.m_19557_() : 0);

        NetherNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                new VineWrapSyncPacket(entity.m_19879_(), true, startTick, endTick));
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        // While an instance is still present the keys stay, so the rooting and its timing carry
        // on.
        if (entity.m_21124_(this) != null) {
            return;
        }

        CompoundTag data = entity.getPersistentData();
        // Read before the keys below are cleared, since clearing erases it.
        boolean unwrapAlreadyPlayed = data.m_128471_(UNWRAP_SOUND_KEY);
        data.m_128473_(LOCKED_YAW_KEY);
        data.m_128473_(LOCKED_X_KEY);
        data.m_128473_(LOCKED_Z_KEY);
        data.m_128473_(WRAP_START_TICK_KEY);
        data.m_128473_(WRAP_SOUND_KEY);
        data.m_128473_(UNWRAP_SOUND_KEY);

        // Key cleanup happens on both sides; the closing packet and the sound happen only when
        // m_5776_ is false.
        if (!entity.m_9236_().m_5776_()) {
            NetherNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                    new VineWrapSyncPacket(entity.m_19879_(), false, 0L, 0L));

            // Plays the unwrap sound only if m_6742_ has not already played it, so each
            // application plays it at most once.
            if (!unwrapAlreadyPlayed) {
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        CustomSounds.VINE_UNWRAP_SOUND.get(), SoundSource.NEUTRAL, 0.1F, 1.0F);
            }
        }
    }
}
