/*
 * Defines a small ground mob that avoids water and lava when pathing, floats and paddles when in
 * lava, and can hop out onto a ledge ahead of it. Every few ticks it checks for a player within
 * four blocks and remembers that player as a threat; the goals read that state and use the
 * log-search and hide-point helpers to pick somewhere to flee or hide. Members of a spawn group
 * share one WarplingGroupData, and one member is marked as the carrier. Group state is copied into
 * synced booleans on each server tick and saved to NBT. Carriers also report their position to
 * CarrierSpawnRegistry and CarrierLocationData.
 */
package com.fenberex.nethermod.entity.custom;

import com.fenberex.nethermod.entity.custom.goal.DetectedGoal;
import com.fenberex.nethermod.entity.custom.goal.FleeGoal;
import com.fenberex.nethermod.entity.custom.goal.FriendlyGoal;
import com.fenberex.nethermod.entity.custom.goal.HatGoal;
import com.fenberex.nethermod.entity.custom.goal.IdleWanderGoal;
import com.fenberex.nethermod.entity.custom.goal.LavaEscapeGoal;
import com.fenberex.nethermod.entity.custom.goal.TooCloseGoal;
import com.fenberex.nethermod.entity.custom.goal.WarplingMoveControl;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.sound.CustomSounds;
import com.fenberex.nethermod.worldgen.CarrierLocationData;
import com.fenberex.nethermod.worldgen.CarrierSpawnRegistry;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class Warpling extends PathfinderMob {

    /**
     * Set whenever checkTooClose or getNearestPlayer finds a player, and not cleared by any shown
     * code, so measureHidePos can fall back to the last player seen after that player leaves
     * range.
     */
    private Player lastKnownThreat;
    /**
     * Shared with the other members of the same spawn group. It is assigned in m_6518_ or m_7378_,
     * or created on demand by getGroupData.
     */
    private WarplingGroupData groupData;
    private BlockPos lastLogPos;
    /**
     * These five synced flags get their defaults in m_8097_. The server tick writes hat and
     * navigation state into them so both sides can read it through the getters below.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_CARRIER = SynchedEntityData.m_135353_(Warpling.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAT_DROPPED = SynchedEntityData.m_135353_(Warpling.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAT_DROPPING = SynchedEntityData.m_135353_(Warpling.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_NAVIGATING = SynchedEntityData.m_135353_(Warpling.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_FRIENDLY_HOPPING = SynchedEntityData.m_135353_(Warpling.class, EntityDataSerializers.f_135035_);

    /**
     * Plain fields, not synced, so only the side that sets them sees their values.
     */
    private boolean forceHide;
    private boolean isFleeing;

    //Basic variables
    private float jumpPower = 0.42f;
    /**
     * fleeDist, fleeSpeed and closeToLog are read-only tuning values that goals read through the
     * same-named getters.
     */
    private final float fleeDist = 20;
    private final float fleeSpeed = 1.45f;
    private final float closeToLog = 1.85f;

    //tooClose variables
    private float tooCloseCount = 0;
    /**
     * After a check, tooCloseCount is reset to 10 and counts down to 0 over ten ticks, so
     * checkTooClose runs on every eleventh tick.
     */
    private final float tooCloseCooldown = 10;
    private boolean isTooClose = false;
    private final float treeCloseness = 8;
    /**
     * Half of treeCloseness, which gives a 4-block radius for the too-close check.
     */
    private float tooCloseDist = treeCloseness / 2.0f;
    /**
     * Half-angle in degrees of the view cone used by isLookingAt.
     */
    private final int lookAngle = 30;
    private boolean isGathered = false;
    private boolean prevHatDropped = false;
    private int scaredSoundCooldown = 0;
    private boolean aloneCarrier = false;
    private UUID carrierUUID;
    /**
     * Stored squared (576) so it can be compared with a squared distance without a square root.
     */
    private static final double ALONE_CARRIER_DIST_SQR = 24.0 * 24.0;
    private static final int CARRIER_LOCATION_UPDATE_INTERVAL = 40;
    /**
     * Tuning for swimInLava: how fast to paddle, the float depth and how strongly to correct
     * toward it, the vertical speed limits, and the hop used to climb out onto a ledge.
     */
    private static final double LAVA_SWIM_SPEED = 0.075d;
    private static final double VANILLA_LAVA_ACCELERATION = 0.02d;
    private static final double LAVA_FLOAT_DEPTH = 0.4d;
    private static final double LAVA_FLOAT_STRENGTH = 0.5d;
    private static final double LAVA_MAX_RISE = 0.1d;
    private static final double LAVA_MAX_SINK = -0.05d;
    private static final double LAVA_EXIT_JUMP = 0.6d;
    private static final double LAVA_EXIT_MAX_RISE = 0.8d;
    private static final double LAVA_EXIT_REACH = 0.4d;
    private static final double LAVA_EXIT_CLEARANCE = 0.05d;


    public Warpling(EntityType<? extends Warpling> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // The custom move control and navigation (see m_6037_) replace the defaults before any
        // goal is registered.
        this.f_21342_ = new WarplingMoveControl(this);
        //Never path through water or lava.
        this.m_21441_(BlockPathTypes.WATER, -1.0f);
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        // Uses the nested navigation below, which swaps in the lava-aware node evaluator.
        return new WarplingPathNavigation(this, pLevel);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // swimInLava only sets the velocity, and super then moves the entity with it. It runs only
        // while f_46443_ is false and m_20077_ holds.
        if (!this.m_9236_().f_46443_ && this.m_20077_()) {
            this.swimInLava();
        }
        super.m_7023_(travelVector);
    }

    /**
     * Replaces the current velocity. Y always comes from the float correction or the exit hop. X
     * and z are replaced only while there is forward input, otherwise the existing horizontal
     * drift is kept.
     */
    private void swimInLava() {
        Vec3 movement = this.m_20184_();
        double x = movement.f_82479_;
        double z = movement.f_82481_;
        // Worked example: a reported height of 0.8 gives an error of 0.4, scaled to 0.2 and
        // clamped to a rise of 0.1. A height of 0.3 gives -0.05, the largest sink. A height of 0.4
        // gives zero, so the mob holds at that depth.
        double depthError = this.m_204036_(FluidTags.f_13132_) - LAVA_FLOAT_DEPTH;
        double y = Mth.m_14008_(depthError * LAVA_FLOAT_STRENGTH, LAVA_MAX_SINK, LAVA_MAX_RISE);

        if (this.f_20902_ > 0.0f) {
            // degrees to radians
            float yaw = this.m_146908_() * 0.017453292F;
            double facingX = -Mth.m_14031_(yaw);
            double facingZ = Mth.m_14089_(yaw);
            // With f_20902_ at 1 the push is 0.075 - 0.02 = 0.055 along the facing direction.
            // Larger inputs push more weakly.
            double push = LAVA_SWIM_SPEED - (VANILLA_LAVA_ACCELERATION * this.f_20902_);
            x = facingX * push;
            z = facingZ * push;

            // Distance from the entity's Y up to the top of the block cell it stands in. At block
            // Y 64 and entity Y 64.3 this is 0.7, inside the 0.8 limit.
            double rise = this.m_20183_().m_123342_() + 1.0d - this.m_20186_();
            // The hop happens only when f_19862_ is set, the ledge is at most 0.8 above, and the
            // bounding box, moved 0.4 forward and up by rise plus 0.05, passes the m_45756_ check.
            if (this.f_19862_
                    && rise <= LAVA_EXIT_MAX_RISE
                    && this.m_9236_().m_45756_(this, this.m_20191_().m_82386_(
                    facingX * LAVA_EXIT_REACH,
                    rise + LAVA_EXIT_CLEARANCE,
                    facingZ * LAVA_EXIT_REACH))) {
                y = LAVA_EXIT_JUMP;
            }
        }

        this.m_20334_(x, y, z);
    }

    //Called by both clientside and serverside, ticks once per tick.
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Countdown that throttles checkTooClose; see tooCloseCooldown.
        if (tooCloseCount > 0) {
            tooCloseCount--;
        } else {
            checkTooClose();
            tooCloseCount = tooCloseCooldown;
        }
        if (!this.m_9236_().f_46443_) {
            // getGroupData makes a warpling with no group the carrier of a new solo group, so this
            // call can promote it.
            boolean hatDropped = getGroupData().isHatDropped();
            this.f_19804_.m_135381_(DATA_HAT_DROPPED, hatDropped);
            this.f_19804_.m_135381_(DATA_HAT_DROPPING, getGroupData().isHatDropping());
            this.f_19804_.m_135381_(DATA_NAVIGATING, !this.m_21573_().m_26571_());
            // Edge detection plays the shock sound once, on the change from not dropped to
            // dropped. prevHatDropped starts false, so a warpling loaded with its hat already
            // dropped plays it on its first tick.
            if (hatDropped && !prevHatDropped) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), CustomSounds.WARPLING_SHOCK_SOUND.get(), SoundSource.NEUTRAL, 0.1f, 1.0f);
            }
            prevHatDropped = hatDropped;
            // Carriers push their UUID and block position every 40 ticks, when f_19797_ is a
            // multiple of 40.
            if (this.isCarrier() && this.m_9236_() instanceof ServerLevel carrierLevel && this.f_19797_ % CARRIER_LOCATION_UPDATE_INTERVAL == 0) {
                CarrierLocationData.get(carrierLevel).update(this.m_20148_(), this.m_20183_());
            }
            // A non-carrier records its carrier's UUID while the carrier is loaded. It marks
            // itself alone if the carrier is more than 24 blocks away, or if the carrier is
            // unloaded and its UUID is no longer in CarrierLocationData. Nothing here sets the
            // flag back to false.
            if (!aloneCarrier && !isCarrier() && !hatDropped) {
                Warpling carrier = getGroupData().getCarrierRef();
                if (carrier != null && carrier != this) {
                    carrierUUID = carrier.m_20148_();
                    if (this.m_20182_().m_82557_(carrier.m_20182_()) > ALONE_CARRIER_DIST_SQR) {
                        setAloneCarrier(true);
                    }
                } else if (carrier == null && carrierUUID != null && this.m_9236_() instanceof ServerLevel serverLevel && !CarrierLocationData.get(serverLevel).contains(carrierUUID)) {
                    setAloneCarrier(true);
                }
            }
            // Repeats the scared sound while fleeing. The cooldown is 50 plus m_188503_(30) ticks.
            // It is halved when horizontal speed squared is under 0.0025 (speed under 0.05), so a
            // base of 60 becomes 30.
            if (isFleeing()) {
                if (scaredSoundCooldown > 0) {
                    scaredSoundCooldown--;
                } else {
                    SoundEvent scared = isCarrier()
                            ? CustomSounds.WARPLING_SCARED_CARRIER_SOUND.get()
                            : CustomSounds.WARPLING_SCARED_SOUND.get();
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), scared, SoundSource.NEUTRAL, 0.1f, 1.0f);
                    Vec3 vel = this.m_20184_();
                    boolean stationary = vel.f_82479_ * vel.f_82479_ + vel.f_82481_ * vel.f_82481_ < 0.0025d;
                    int base = 50 + this.f_19796_.m_188503_(30);
                    scaredSoundCooldown = stationary ? base / 2 : base;
                }
            } else {
                // Clearing the cooldown makes the next flight start with an immediate sound.
                scaredSoundCooldown = 0;
            }
        }
    }

    //Goals for mob way of doing things
    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so LavaEscapeGoal at 1 overrides every other goal.
        // Nothing is registered at priority 2.
        this.f_21345_.m_25352_(8, new IdleWanderGoal(this));
        this.f_21345_.m_25352_(7, new DetectedGoal(this));
        this.f_21345_.m_25352_(6, new FleeGoal(this));
        this.f_21345_.m_25352_(5, new TooCloseGoal(this));
        this.f_21345_.m_25352_(4, new HatGoal(this));
        this.f_21345_.m_25352_(3, new FriendlyGoal(this));
        this.f_21345_.m_25352_(1, new LavaEscapeGoal(this));
    }

    @Override
    protected SoundEvent m_7515_() {
        return CustomSounds.WARPLING_IDLE_SOUND.get();
    }

    @Override
    protected float m_6121_() {
        return 0.1f;
    }

    //Attributes for the mob
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 24)
                .m_22268_(ForgeMod.ENTITY_GRAVITY.get(), 0.32);
    }

    //Fall Damage Method
    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    protected float m_6118_() {
        // Starts at 0.42; goals can change it through setJumpPower.
        return this.jumpPower;
    }

    public void setJumpPower(float set) {
        jumpPower = set;
    }

    @Override
    public boolean m_6147_() {
        return false;
    }

    //tooClose Functions

    public Player getLastKnownThreat() {
        return (this.lastKnownThreat);
    }

    public void setLastKnownThreat(Player set) {
        this.lastKnownThreat = set;
    }

    /**
     * Marks the mob too close while any player is within 4 blocks. When none is found, the
     * previous threat is kept.
     */
    public void checkTooClose() {
        Player nearest = getNearestPlayer(tooCloseDist);
        if (nearest != null) {
            setTooClose(true);
            setLastKnownThreat(nearest);
        } else {
            setTooClose(false);
        }
    }

    public boolean isTooClose() {
        return this.isTooClose;
    }

    public void setTooClose(boolean set) {
        this.isTooClose = set;
    }

    public boolean isForceHiding() {
        return (this.forceHide);
    }

    public void setForceHiding(boolean set) {
        this.forceHide = set;
    }

    public boolean isFleeing() {
        return (this.isFleeing);
    }

    public void setFleeing(boolean set) {
        this.isFleeing = set;
    }

    public BlockPos getLastLogPos() {
        return this.lastLogPos;
    }

    public void setLastLogPos(BlockPos set) {
        this.lastLogPos = set;
    }

    /**
     * Returns a point on the far side of the log from the player, logDist away horizontally, at
     * the log's block Y. Example: player at (0, y, 0), log block (4, 64, 0) centred at (4.5, 0.5)
     * gives a direction of about (0.994, 0.110). Scaled by 1.85 and offset, that yields about
     * (6.34, 64, 0.70). Returns null if there is no log, or no player and no remembered threat.
     */
    public Vec3 measureHidePos(Player nearestPlayer, BlockPos closestLog, float logDist) {
        if (closestLog == null) {
            return null;
        }
        if (nearestPlayer == null) {
            if (getLastKnownThreat() == null) {
                return null;
            } else {
                nearestPlayer = getLastKnownThreat();
            }
        }

        // Ignore Y-axis differences so both points are on the same distance plane
        Vec3 playerPos = new Vec3(nearestPlayer.m_20182_().f_82479_, 0, nearestPlayer.m_20182_().f_82481_);
        Vec3 logCenter = Vec3.m_82512_(closestLog);
        Vec3 logPos = new Vec3(logCenter.f_82479_, 0, logCenter.f_82481_);

        // Calculate hide path and apply to log
        Vec3 path = logPos.m_82546_(playerPos).m_82541_();
        return path.m_82490_(logDist).m_82520_(logPos.f_82479_, closestLog.m_123342_(), logPos.f_82481_);
    }

    // Player type and obtain nearest logic
    public Player getNearestPlayer(float distance) {
        // The player that m_45930_ returns for this radius also becomes the last known threat.
        Player player = this.m_9236_().m_45930_(this, distance);
        if (player != null) {
            setLastKnownThreat(player);
        }
        return player;
    }

    /**
     * Searches with m_121930_ for a block matching Blocks.f_50686_ and remembers the first match
     * in lastLogPos. Returns null if there is none.
     */
    public BlockPos lookForLog(int width, int height) {
        Optional<BlockPos> logPos = BlockPos.m_121930_(this.m_20183_(), width, height,
                pos -> this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50686_));

        if (logPos.isPresent()) {
            setLastLogPos(logPos.get());
            return logPos.get();
        }
        return null;
    }

    /**
     * With no remembered log, a match must be more than 8 blocks horizontally (squared 64) from
     * the player's block. Offsets of 6 and 6 give 72 and pass; offsets of 8 and 0 give 64 and
     * fail. With a remembered log, the match must differ from it and be over 8 blocks from it, and
     * the player is not consulted.
     */
    public BlockPos lookForAnotherLog(int width, int height, Player player) {
        BlockPos lastLogPos = this.getLastLogPos();
        Optional<BlockPos> logPos;

        if (lastLogPos == null) {
            logPos = BlockPos.m_121930_(this.m_20183_(), width, height,
                    pos -> this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50686_) &&
                            ((pos.m_123341_() - player.m_20183_().m_123341_()) * (pos.m_123341_() - player.m_20183_().m_123341_()) +
                                    (pos.m_123343_() - player.m_20183_().m_123343_()) * (pos.m_123343_() - player.m_20183_().m_123343_())) > 64.0F);
        } else {

            logPos = BlockPos.m_121930_(this.m_20183_(), width, height,
                    pos -> this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50686_) &&
                            !pos.equals(lastLogPos) &&
                            ((pos.m_123341_() - lastLogPos.m_123341_()) * (pos.m_123341_() - lastLogPos.m_123341_()) +
                                    (pos.m_123343_() - lastLogPos.m_123343_()) * (pos.m_123343_() - lastLogPos.m_123343_())) > 64.0F);

        }

        if (logPos.isPresent()) {
            setLastLogPos(logPos.get());
            return logPos.get();
        }
        return null;
    }

    public float closeToLog() {
        return (this.closeToLog);
    }

    public boolean canPlayerSee(Warpling warpling, Player player) {
        return player.m_142582_(warpling);
    }

    public float fleeDist() {
        return (this.fleeDist);
    }

    public float fleeSpeed() {
        return (this.fleeSpeed);
    }

    /**
     * Compares the angle between the player's view vector and the direction to the warpling with
     * lookAngle. A dot product of 0.9 is about 25.8 degrees and counts as looking; 0.85 is about
     * 31.8 degrees and does not.
     */
    public boolean isLookingAt(Player player, Warpling warpling) {
        Vec3 playerLook = player.m_20252_(1.0f);
        Vec3 toWarpling = warpling.m_20182_().m_82546_(player.m_20182_()).m_82541_();

        double dotP = playerLook.m_82526_(toWarpling);

        double angle = Math.toDegrees(Math.acos(dotP));

        return (angle < lookAngle);
    }

    public boolean isGathered() {
        return isGathered;
    }

    public void setGathered(boolean set) {
        isGathered = set;
    }

    //Group data logic
    public WarplingGroupData getGroupData() {
        if (groupData == null) {
            groupData = new WarplingGroupData();
            setCarrier(true);
            groupData.setCarrierRef(this);
        }
        return (groupData);
    }

    /**
     * Goes through synced data so the carrier flag is visible on both sides.
     */
    public void setCarrier(boolean set) {
        this.f_19804_.m_135381_(DATA_IS_CARRIER, set);
    }

    public boolean isCarrier() {
        return this.f_19804_.m_135370_(DATA_IS_CARRIER);
    }

    /**
     * Not synced, but saved and loaded with the group fields.
     */
    public void setAloneCarrier(boolean set) {
        this.aloneCarrier = set;
    }

    public boolean isAloneCarrier() {
        return this.aloneCarrier;
    }

    public boolean isHatDropped() {
        return this.f_19804_.m_135370_(DATA_HAT_DROPPED);
    }

    public boolean isHatDropping() {
        return this.f_19804_.m_135370_(DATA_HAT_DROPPING);
    }

    public boolean isNavigating() {
        return this.f_19804_.m_135370_(DATA_NAVIGATING);
    }

    public boolean isFriendlyHopping() {
        return this.f_19804_.m_135370_(DATA_FRIENDLY_HOPPING);
    }

    public void setFriendlyHopping(boolean set) {
        this.f_19804_.m_135381_(DATA_FRIENDLY_HOPPING, set);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pServer, DifficultyInstance pDifficulty, MobSpawnType pSpawnType, SpawnGroupData pData, CompoundTag pDataTag) {
        super.m_6518_(pServer, pDifficulty, pSpawnType, pData, pDataTag);
        WarplingGroupData tempGroupData;
        if (pData == null) {
            tempGroupData = (new WarplingGroupData());
        } else {
            tempGroupData = (WarplingGroupData) pData;
        }

        if (!tempGroupData.isCarrierAssigned()) {
            setCarrier(true);
            tempGroupData.setCarrierRef(this);
            tempGroupData.setCarrierAssigned(true);
        }

        groupData = (tempGroupData);
        return (tempGroupData);
    }

    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // The argument is compared with 512 squared, which is 262144.
        return (pDistanceToClosestPlayer > 512.0D * 512.0D);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Only carriers on a server level register their spawn position.
        if (this.m_9236_() instanceof ServerLevel serverLevel && isCarrier()) {
            CarrierSpawnRegistry.register(serverLevel, this.m_20148_(), this.m_20183_());
        }
    }

    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        // Every warpling unregisters its UUID. The stored carrier location is dropped only when
        // the removal reason is non-null and its m_146965_ holds, so other removals keep it.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            CarrierSpawnRegistry.unregister(serverLevel, this.m_20148_());
            Entity.RemovalReason reason = this.m_146911_();
            if (isCarrier() && reason != null && reason.m_146965_()) {
                CarrierLocationData.get(serverLevel).remove(this.m_20148_());
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Nothing is written while groupData is null, so a warpling saved before it had a group
        // loads without one.
        if (groupData != null) {
            pCompound.m_128362_("groupID", groupData.getGroupID());
            pCompound.m_128379_("isCarrier", isCarrier());
            pCompound.m_128379_("aloneCarrier", aloneCarrier);
            pCompound.m_128379_("isFriendly", groupData.isFriendly());
            pCompound.m_128379_("shovelGiven", groupData.isShovelGiven());
            pCompound.m_128379_("hatDropped", groupData.isHatDropped());
            if (groupData.getPlayerId() != null) {
                pCompound.m_128362_("friendPlayer", groupData.getPlayerId());
            }
            if (carrierUUID != null) {
                pCompound.m_128362_("carrierUUID", carrierUUID);
            }
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // WarplingGroupData.get lets members loaded separately rejoin the same group object by ID;
        // a new group is created only when none is registered for that ID.
        if (pCompound.m_128441_("groupID")) {
            UUID id = pCompound.m_128342_("groupID");
            WarplingGroupData existing = WarplingGroupData.get(id);
            if (existing != null) {
                groupData = existing;
            } else {
                groupData = new WarplingGroupData(id);
            }
            if (pCompound.m_128441_("isFriendly")) {
                groupData.setFriendly(pCompound.m_128471_("isFriendly"));
            }
            if (pCompound.m_128441_("shovelGiven")) {
                groupData.setShovelGiven(pCompound.m_128471_("shovelGiven"));
            }
            if (pCompound.m_128441_("hatDropped")) {
                groupData.setHatDropped(pCompound.m_128471_("hatDropped"));
            }
            if (pCompound.m_128403_("friendPlayer")) {
                groupData.setPlayerId(pCompound.m_128342_("friendPlayer"));
            }
            if (pCompound.m_128403_("carrierUUID")) {
                carrierUUID = pCompound.m_128342_("carrierUUID");
            }
            aloneCarrier = pCompound.m_128471_("aloneCarrier");
            // A saved carrier reclaims the carrier reference and assigned flag, so a member loaded
            // earlier in the same group can find it through getCarrierRef.
            if (pCompound.m_128471_("isCarrier")) {
                setCarrier(true);
                groupData.setCarrierRef(this);
                groupData.setCarrierAssigned(true);
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers each synced flag with a default of false, which has to happen before the
        // getters and setters above use them.
        this.f_19804_.m_135372_(DATA_IS_CARRIER, false);
        this.f_19804_.m_135372_(DATA_HAT_DROPPED, false);
        this.f_19804_.m_135372_(DATA_HAT_DROPPING, false);
        this.f_19804_.m_135372_(DATA_NAVIGATING, false);
        this.f_19804_.m_135372_(DATA_FRIENDLY_HOPPING, false);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The check reads the synced hat flag, so client and server agree. Only the server changes
        // group state and takes one hat, skipping that when f_35937_ is set, but both sides return
        // SUCCESS.
        if (isCarrier() && isHatDropped() && stack.m_150930_(NetherItems.MUSH_HAT.get())) {
            if (!this.m_9236_().f_46443_) {
                getGroupData().setHatDropped(false);
                getGroupData().setFriendly(true);
                getGroupData().setPlayer(player);
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                awardFungyFriend(player);
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Grants the "gave_hat" criterion of the nether_awakened:fungy_friend advancement. It returns
     * quietly for a non-server player, a null server, or a missing advancement.
     */
    private static void awardFungyFriend(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        MinecraftServer server = serverPlayer.m_20194_();
        if (server == null) {
            return;
        }
        Advancement advancement = server.m_129889_()
                .m_136041_(new ResourceLocation("nether_awakened", "fungy_friend"));
        if (advancement != null) {
            serverPlayer.m_8960_().m_135988_(advancement, "gave_hat");
        }
    }

    static class WarplingPathNavigation extends GroundPathNavigation {
        WarplingPathNavigation(Warpling warpling, Level level) {
            super(warpling, level);
        }

        @Override
        protected PathFinder m_5532_(int maxVisitedNodes) {
            // Builds the path finder around the nested evaluator, with m_77351_ set to true.
            this.f_26508_ = new WarplingNodeEvaluator();
            this.f_26508_.m_77351_(true);
            return new PathFinder(this.f_26508_, maxVisitedNodes);
        }

        @Override
        protected boolean m_7367_(BlockPathTypes type) {
            // Treats the DAMAGE_FIRE and DANGER_FIRE path types as allowed and leaves every other
            // type to the default rule.
            if (type == BlockPathTypes.DAMAGE_FIRE || type == BlockPathTypes.DANGER_FIRE) {
                return true;
            }
            return super.m_7367_(type);
        }
    }

    static class WarplingNodeEvaluator extends WalkNodeEvaluator {
        @Override
        protected double m_142213_(BlockPos pos) {
            // For a position whose fluid matches tag f_13132_, reports the floor half a block up,
            // so block Y 30 gives 30.5. Other positions use the default height.
            if (this.f_77312_.m_6425_(pos).m_205070_(FluidTags.f_13132_)) {
                return pos.m_123342_() + 0.5D;
            }
            return super.m_142213_(pos);
        }
    }
}
