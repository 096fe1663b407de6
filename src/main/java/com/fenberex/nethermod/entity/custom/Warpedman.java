/*
 * Hostile mob that can carry one block, treats having a target as being angry, and draws endermen
 * into its fights. On the server, the tick mirrors whether there is a target into a synced angry
 * flag: turning angry drops the carried block, and turning calm or dying releases endermen that
 * AggroEndermenGoal tagged within 32 blocks. Players with WARP_SHIELD are skipped by both the
 * target filter and m_6779_ unless their UUID matches shieldedProvoker, and the tick clears that
 * UUID once the player is gone or loses the effect. The carried block lives in synced entity data
 * and is saved under the NBT key carriedBlockState.
 */
package com.fenberex.nethermod.entity.custom;

import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.custom.goal.AggroEndermenGoal;
import com.fenberex.nethermod.entity.custom.goal.WarpedmanStalkGoal;
import com.fenberex.nethermod.entity.custom.goal.WarpedmanTakeBlockGoal;
import com.fenberex.nethermod.sound.CustomSounds;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * 下界敌对生物：可搬运方块，发怒时丢下方块、静脉发光。
 */
public class Warpedman extends Monster {

    /** 6.5 格内才会察觉站立玩家。 */
    private static final double DETECT_RANGE = 6.5;
    /** 潜行玩家只在此距离内被察觉。 */
    private static final double CROUCH_DETECT_RANGE = 5.5;
    /** 追击的跟随距离。 */
    private static final double GIVE_UP_RANGE = 9.0;
    /**
     * Distance by which the mob's bounding box is grown when searching for tagged endermen to
     * release.
     */
    private static final double AGGRO_CLEAR_RADIUS = 32.0;

    /** Carried block; empty when not carrying anything. */
    private static final EntityDataAccessor<Optional<BlockState>> DATA_CARRY_STATE =
            SynchedEntityData.m_135353_(Warpedman.class, EntityDataSerializers.f_268618_);
    /** Synced angry flag, drives the vein glow. */
    private static final EntityDataAccessor<Boolean> DATA_ANGRY =
            SynchedEntityData.m_135353_(Warpedman.class, EntityDataSerializers.f_135035_);

    /** Warp-shielded player that may still be targeted. */
    @Nullable
    private UUID shieldedProvoker;
    /** Client-side animation — interpolated between ticks so the glow fades smoothly. */
    private float veinGlow = 0.0f;
    /**
     * Glow value from the previous tick, kept so getVeinGlow can blend it with the current one.
     */
    private float veinGlowO = 0.0f;
    /** Vein fade step per client tick (~1 s full cycle). */
    private static final float VEIN_GLOW_STEP = 0.05f;

    public Warpedman(EntityType<? extends Warpedman> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Uses the same non-null m_5448_ test that the tick uses for anger, so the scream plays
        // exactly while the mob counts as angry.
        return this.m_5448_() != null
                ? CustomSounds.WARPEDMAN_SCREAM_SOUND.get()
                : CustomSounds.WARPEDMAN_IDLE_SOUND.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return CustomSounds.WARPEDMAN_HIT_SOUND.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return CustomSounds.WARPEDMAN_DEATH_SOUND.get();
    }

    @Override
    protected void m_8099_() {
        // The numbers rank the goals: floating and melee come first, enderman aggro and stalking
        // come next, wandering and looking follow at 7–9, and block taking is last at 11.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3D, false));
        this.f_21345_.m_25352_(2, new AggroEndermenGoal(this));
        this.f_21345_.m_25352_(3, new WarpedmanStalkGoal(this));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.0F));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(11, new WarpedmanTakeBlockGoal(this));

        // Runs for each candidate player: shielded players pass only when they are the provoker,
        // and players for whom m_6047_ is true pass only within 5.5 blocks, inside the 6.5-block
        // range set below.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true,
                player -> {
                    // Warp-shielded players pass only if they are the shielded provoker.
                    if (player.m_21023_(CustomEffect.WARP_SHIELD.get()) && !isShieldedProvoker(player)) return false;
                    if (player.m_6047_() && this.m_20270_(player) > CROUCH_DETECT_RANGE) return false;
                    return true;
                }) {
                    {
                        // This instance initializer runs after the superclass constructor has
                        // built the targeting conditions, and it narrows them to DETECT_RANGE.
                        this.f_26051_ = this.f_26051_.m_26883_(DETECT_RANGE);
                    }
                    @Override
                    protected double m_7623_() {
                        // Returns the fixed 9.0 in place of the inherited value.
                        return GIVE_UP_RANGE;
                    }
                });
    }

    /** Never attacks warp-shielded entities, except the recorded shielded provoker. */
    @Override
    public boolean m_6779_(LivingEntity entity) {
        // Applies the shield rule from the target filter to every entity, so a shielded entity
        // that is not the provoker is refused even when it becomes the target some other way.
        if (entity.m_21023_(CustomEffect.WARP_SHIELD.get()) && !isShieldedProvoker(entity)) return false;
        return super.m_6779_(entity);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22277_, 10.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both entries are defined here with a default of no carried block and not angry; later
        // reads and writes of these accessors depend on that.
        this.f_19804_.m_135372_(DATA_CARRY_STATE, Optional.empty());
        this.f_19804_.m_135372_(DATA_ANGRY, false);
    }

    /** 目标消失时撤回本木偶引怒的末影人，避免长期白作仇敌。 */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // State changes happen only in this branch; the other branch only animates from the synced
        // flag.
        if (!this.m_9236_().f_46443_) {
            // Clear stale shield if the provoker no longer has the effect.
            if (shieldedProvoker != null) {
                Player provoker = this.m_9236_().m_46003_(shieldedProvoker);
                // Dropping the UUID once the player cannot be found or has lost WARP_SHIELD stops
                // the shield exception from outliving the effect.
                if (provoker == null || !provoker.m_21023_(CustomEffect.WARP_SHIELD.get())) {
                    shieldedProvoker = null;
                }
            }
            boolean angryNow = this.m_5448_() != null;
            // Acting only when the value changes makes the block drop and the enderman release
            // happen once per transition instead of every tick.
            if (angryNow != this.isAngry()) {
                this.f_19804_.m_135381_(DATA_ANGRY, angryNow);
                if (angryNow) {
                    // Drop the block when angry.
                    if (this.getCarriedBlock() != null) this.setCarriedBlock(null);
                } else {
                    clearAggroedEndermen();
                }
            }
        } else {
            // Client-side vein-glow interpolation.
            this.veinGlowO = this.veinGlow;
            float target = this.isAngry() ? 1.0F : 0.0F;
            // The glow moves 0.05 per tick toward 1 or 0, so a full fade takes 20 ticks; for
            // example, 0.98 steps to 1.0 rather than 1.03 because of min.
            if (this.veinGlow < target) {
                this.veinGlow = Math.min(target, this.veinGlow + VEIN_GLOW_STEP);
            } else if (this.veinGlow > target) {
                this.veinGlow = Math.max(target, this.veinGlow - VEIN_GLOW_STEP);
            }
        }
    }

    public boolean isAngry() {
        return this.f_19804_.m_135370_(DATA_ANGRY);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Death also releases tagged endermen, on the server branch only, before the inherited
        // death handling runs.
        if (!this.m_9236_().f_46443_) clearAggroedEndermen();
        super.m_6667_(source);
    }

    private void clearAggroedEndermen() {
        // Only endermen carrying WARPEDMAN_AGGRO_TAG inside the box are touched. Each one gets
        // null for both target setters and 0 for m_7870_, and loses the tag so later searches skip
        // it.
        AABB area = this.m_20191_().m_82400_(AGGRO_CLEAR_RADIUS);
        List<EnderMan> endermen = this.m_9236_().m_6443_(EnderMan.class, area,
                e -> e.getPersistentData().m_128471_(AggroEndermenGoal.WARPEDMAN_AGGRO_TAG));
        for (EnderMan enderman : endermen) {
            enderman.m_6710_(null);
            enderman.m_6925_(null);
            enderman.m_7870_(0);
            enderman.getPersistentData().m_128473_(AggroEndermenGoal.WARPEDMAN_AGGRO_TAG);
        }
    }

    /** Interpolated so the glow fades smoothly. */
    public float getVeinGlow(float partialTick) {
        // partialTick 0 gives the previous tick's glow and 1 gives the current one; for example,
        // 0.5 between 0.4 and 0.45 gives 0.425.
        return Mth.m_14179_(partialTick, veinGlowO, veinGlow);
    }

    /** 记录带扭曲护盾仍可被追击的玩家。 */
    public void setShieldedProvoker(@Nullable UUID uuid) {
        this.shieldedProvoker = uuid;
    }

    /** Is this the recorded shielded provoker? */
    public boolean isShieldedProvoker(LivingEntity entity) {
        // When no provoker is recorded, nothing matches.
        return shieldedProvoker != null && shieldedProvoker.equals(entity.m_20148_());
    }

    // ===== Carried block accessors =====

    /** Sync the held block to all clients (also persists in NBT). */
    public void setCarriedBlock(@Nullable BlockState state) {
        // null becomes an empty Optional, which is the synced entry's value for carrying nothing.
        this.f_19804_.m_135381_(DATA_CARRY_STATE, Optional.ofNullable(state));
    }

    /** Carried block, or null when not carrying anything. */
    @Nullable
    public BlockState getCarriedBlock() {
        return this.f_19804_.m_135370_(DATA_CARRY_STATE).orElse(null);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        BlockState carry = getCarriedBlock();
        // Nothing is written when empty, so loading treats a missing key as carrying no block.
        if (carry != null) {
            tag.m_128365_("carriedBlockState", NbtUtils.m_129202_(carry));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        BlockState carry = null;
        // 10 is the NBT compound tag type; without a compound under the key, the mob loads
        // carrying nothing.
        if (tag.m_128425_("carriedBlockState", 10)) {
            carry = NbtUtils.m_247651_(
                    this.m_9236_().m_246945_(Registries.f_256747_),
                    tag.m_128469_("carriedBlockState"));
            // A state for which m_60795_ is true is also turned into null, so carrying nothing has
            // a single form.
            if (carry.m_60795_()) carry = null;
        }
        // Called on every load, so loading also replaces any block set before it.
        this.setCarriedBlock(carry);
    }
}
