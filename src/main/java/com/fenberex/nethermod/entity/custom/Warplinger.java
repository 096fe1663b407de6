/*
 * Defines a lava-capable, basket-owning mob whose behaviour comes from goals for panic hiding,
 * sleeping, delivering basket rewards, approaching players and idling. Each server tick claims a
 * nearby basket once, keeps endless regeneration active inside the Warpling dimension, caches
 * whether its basket holds a pending reward for it, and publishes whether it is navigating. Sleep
 * phase and the navigating flag are synced entity data that clients can read, and a nonzero sleep
 * phase mutes the ambient sound. The claimed basket and the panic deadline persist across saves.
 * The basket is released when the entity is destroyed.
 */
package com.fenberex.nethermod.entity.custom;

import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;
import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.entity.custom.goal.ApproachPlayerGoal;
import com.fenberex.nethermod.entity.custom.goal.DeliverBasketRewardGoal;
import com.fenberex.nethermod.entity.custom.goal.SwimToShoreGoal;
import com.fenberex.nethermod.entity.custom.goal.VillagePanicHideGoal;
import com.fenberex.nethermod.entity.custom.goal.WarplingerIdleGoal;
import com.fenberex.nethermod.entity.custom.goal.WarplingerSleepGoal;
import com.fenberex.nethermod.sound.CustomSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Warplinger extends PathfinderMob implements BasketOwner, VillagePanicky {
    @Nullable
    private BlockPos claimedBasketPos;
    private boolean claimAttempted = false;
    private long panicEndTick = 0;
    /**
     * Recomputed every server tick from the basket block entity, so isDonationPending returns a
     * value at most one tick old without repeating the block lookup.
     */
    private boolean donationPending = false;

    /**
     * 0 means awake; setSleepPhase pushes any other integer to clients and mutes the ambient
     * sound.
     */
    private static final EntityDataAccessor<Integer> DATA_SLEEP_PHASE =
            SynchedEntityData.m_135353_(Warplinger.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_NAVIGATING =
            SynchedEntityData.m_135353_(Warplinger.class, EntityDataSerializers.f_135035_);

    /**
     * Zero-based amplifier, so 9 gives regeneration level 10, the same as the trader.
     */
    private static final int DIMENSION_REGENERATION_AMPLIFIER = 9;

    public Warplinger(EntityType<? extends Warplinger> type, Level level) {
        super(type, level);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new LavaShorePathNavigation(this, level);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (!m_9236_().f_46443_ && m_20077_()) {
            LavaSwimming.swim(this);
        }
        super.m_7023_(travelVector);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SLEEP_PHASE, 0);
        this.f_19804_.m_135372_(DATA_NAVIGATING, false);
    }

    public int getSleepPhase() {
        return this.f_19804_.m_135370_(DATA_SLEEP_PHASE);
    }

    public boolean isNavigating() {
        return this.f_19804_.m_135370_(DATA_NAVIGATING);
    }

    public void setSleepPhase(int phase) {
        this.f_19804_.m_135381_(DATA_SLEEP_PHASE, phase);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(0, new SwimToShoreGoal(this));
        // Hides at speed 1.4375, much faster than the trader's 0.625. Hiding outranks sleeping,
        // delivering, approaching and idling.
        this.f_21345_.m_25352_(0, new VillagePanicHideGoal<>(this, ModDimensions.WARPLING_HIDE_SPOT, 1.4375));
        this.f_21345_.m_25352_(1, new WarplingerSleepGoal(this));
        this.f_21345_.m_25352_(2, new DeliverBasketRewardGoal<>(this));
        this.f_21345_.m_25352_(3, new ApproachPlayerGoal(this));
        this.f_21345_.m_25352_(4, new WarplingerIdleGoal(this));
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returning null for any nonzero phase keeps a sleeping mob silent.
        if (getSleepPhase() != 0) return null;
        return CustomSounds.WARPLING_IDLE_SOUND.get();
    }

    @Override
    protected float m_6121_() { return 0.10f; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            if (!claimAttempted) {
                // Set before the call, so a failed claim is never retried.
                claimAttempted = true;
                BasketOwnership.claimNearbyBasket(this);
            }

            if (this.m_9236_().m_46472_() == ModDimensions.WARPLING_DIMENSION &&
                    !this.m_21023_(MobEffects.f_19605_)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1,
                        DIMENSION_REGENERATION_AMPLIFIER, false, false));
            }
            // Cached here because the lookup needs the level and block entity on each call.
            donationPending = hasPendingDonation();

            this.f_19804_.m_135381_(DATA_NAVIGATING, !this.m_21573_().m_26571_());
        }
    }

    private boolean hasPendingDonation() {
        // Returns false when no basket is claimed, when the block there is not a gift basket, when
        // no reward is pending, or when the basket belongs to another UUID.
        if (claimedBasketPos == null) return false;
        return this.m_9236_().m_7702_(claimedBasketPos) instanceof GiftBasketBlockEntity be
                && be.isRewardPending() && be.isOwnedBy(this.m_20148_());
    }

    public boolean isDonationPending() {
        return donationPending;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Same rule as the trader: only removals that destroy the entity free the basket, while
        // unloading keeps the claim.
        if (reason.m_146965_() && !m_9236_().f_46443_) {
            BasketOwnership.releaseBasket(this);
        }
        super.m_142687_(reason);
    }

    /**
     * Unlike the trader, there is no price state. The donation flag is not saved because the next
     * tick recomputes it.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("ClaimAttempted", claimAttempted);
        tag.m_128356_("PanicEndTick", panicEndTick);
        if (claimedBasketPos != null) {
            tag.m_128405_("BasketX", claimedBasketPos.m_123341_());
            tag.m_128405_("BasketY", claimedBasketPos.m_123342_());
            tag.m_128405_("BasketZ", claimedBasketPos.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        claimAttempted = tag.m_128471_("ClaimAttempted");
        panicEndTick = tag.m_128454_("PanicEndTick");
        // A missing BasketX key means no basket; Y and Z are read only when BasketX is present.
        claimedBasketPos = tag.m_128441_("BasketX")
                ? new BlockPos(tag.m_128451_("BasketX"), tag.m_128451_("BasketY"), tag.m_128451_("BasketZ"))
                : null;
    }

    @Override
    public long getPanicEndTick() { return panicEndTick; }

    @Override
    public void setPanicEndTick(long endTick) { panicEndTick = endTick; }

    @Override
    public BasketOwner.Type getBasketOwnerType() {
        return BasketOwner.Type.WARPLINGER;
    }

    @Nullable
    @Override
    public BlockPos getClaimedBasketPos() { return claimedBasketPos; }

    @Override
    public void setClaimedBasketPos(@Nullable BlockPos pos) { this.claimedBasketPos = pos; }

    /**
     * Same three attributes as the trader but with values 8, 0.30 and 24 instead of 12, 0.75 and
     * 16.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }
}
