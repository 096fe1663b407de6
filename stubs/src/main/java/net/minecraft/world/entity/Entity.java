// Plain stand-in for Minecraft 1.20.1 (see README): an entity in a level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    /** The same count as f_19797_, under the name the readable callers use. */
    public int tickCount;
    public float f_19859_;
    public float f_19860_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public boolean f_19862_;
    public boolean f_19863_;
    public float f_19789_;
    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private boolean onGround;
    private final EntityDimensions dimensions;
    private final float eyeHeight;
    protected float maxUpStep;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private CompoundTag persistentData;
    private int portalCooldown;
    private int remainingFireTicks;
    private final Map<TagKey<Fluid>, Double> fluidHeight = new HashMap<>();
    @Nullable
    private Vec3 stuckSpeedMultiplier;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.eyeHeight = dimensions.f_20378_ * 0.85F;
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.bb = dimensions.m_20393_(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected void m_8097_() {
    }

    // ---- identity and level ----

    public EntityType<?> m_6095_() {
        return type;
    }

    public EntityType<?> getType() {
        return m_6095_();
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    public int m_19879_() {
        return id;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** The client gives an entity it is told about the server's id. */
    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /**
     * Custom names are ignored here, whereas Minecraft returns the custom name when one is set.
     */
    public Component m_5446_() {
        return Component.m_237115_(type.m_20675_());
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- position, rotation, size ----

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return blockPosition;
    }

    public BlockPos blockPosition() {
        return m_20183_();
    }

    public ChunkPos m_146902_() {
        return new ChunkPos(blockPosition);
    }

    public ChunkPos chunkPosition() {
        return m_146902_();
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double getX() {
        return m_20185_();
    }

    public double getY() {
        return m_20186_();
    }

    public double getZ() {
        return m_20189_();
    }

    public int m_146903_() {
        return blockPosition.m_123341_();
    }

    public int m_146907_() {
        return blockPosition.m_123343_();
    }

    public double m_20188_() {
        return position.f_82480_ + eyeHeight;
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19854_ + (m_20185_() - f_19854_) * partialTick, f_19855_ + (m_20186_() - f_19855_) * partialTick,
                f_19856_ + (m_20189_() - f_19856_) * partialTick);
    }

    public void m_20343_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
        bb = dimensions.m_20393_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** Teleports to the spot, keeping the facing. */
    public void m_6021_(double x, double y, double z) {
        // Minecraft moves the entity and its passengers only on a server level, while this stub
        // moves it on any level.
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public float getBbHeight() {
        return m_20206_();
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector an entity with these rotations looks along. */
    protected static Vec3 viewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() {
        return viewVector(xRot, yRot);
    }

    public Vec3 m_20252_(float partialTick) {
        return viewVector(f_19860_ + (xRot - f_19860_) * partialTick, f_19859_ + (yRot - f_19859_) * partialTick);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    public double m_20275_(double x, double y, double z) {
        return position.m_82531_(x, y, z);
    }

    // ---- motion and collision ----

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_5997_(double x, double y, double z) {
        deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    /** Adds the input, turned by the entity's yaw and scaled to the speed, to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        double length = input.m_82556_();
        if (length < 1.0E-7) {
            return;
        }
        Vec3 in = (length > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(Math.toRadians(yRot));
        double cos = Math.cos(Math.toRadians(yRot));
        m_20256_(deltaMovement.m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, in.f_82480_, in.f_82481_ * cos + in.f_82479_ * sin));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public int m_6056_() {
        return 3;
    }

    public void m_7601_(BlockState state, Vec3 multiplier) {
        f_19789_ = 0.0F;
        stuckSpeedMultiplier = multiplier;
    }

    /** Moves by the given amount as far as solid block shapes allow, then updates ground, falling and blocks inside. */
    public void move(Vec3 motion) {
        // Minecraft's version also takes a mover type, backs sneaking entities off edges and
        // scales motion by the block speed factor; none of that happens here.
        if (stuckSpeedMultiplier != null) {
            motion = motion.m_82542_(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = null;
            deltaMovement = Vec3.f_82478_;
        }
        Vec3 allowed = collide(bb, motion);
        if (maxUpStep > 0 && (onGround || motion.f_82480_ < 0 && allowed.f_82480_ != motion.f_82480_)
                && (allowed.f_82479_ != motion.f_82479_ || allowed.f_82481_ != motion.f_82481_)) {
            Vec3 up = collide(bb, new Vec3(0, maxUpStep, 0));
            Vec3 across = collide(bb.m_82383_(up), new Vec3(motion.f_82479_, 0, motion.f_82481_));
            Vec3 down = collide(bb.m_82383_(up).m_82383_(across), new Vec3(0, -up.f_82480_ + Math.min(motion.f_82480_, 0), 0));
            if (across.f_82479_ * across.f_82479_ + across.f_82481_ * across.f_82481_ > allowed.f_82479_ * allowed.f_82479_ + allowed.f_82481_ * allowed.f_82481_) {
                allowed = new Vec3(across.f_82479_, up.f_82480_ + down.f_82480_, across.f_82481_);
            }
        }
        bb = bb.m_82383_(allowed);
        m_20343_((bb.f_82288_ + bb.f_82291_) / 2, bb.f_82289_, (bb.f_82290_ + bb.f_82293_) / 2);
        boolean xBlocked = allowed.f_82479_ != motion.f_82479_;
        boolean zBlocked = allowed.f_82481_ != motion.f_82481_;
        f_19862_ = xBlocked || zBlocked;
        f_19863_ = allowed.f_82480_ != motion.f_82480_;
        onGround = f_19863_ && motion.f_82480_ < 0;
        checkFallDamage(allowed.f_82480_);
        deltaMovement = new Vec3(xBlocked ? 0 : deltaMovement.f_82479_, f_19863_ ? 0 : deltaMovement.f_82480_, zBlocked ? 0 : deltaMovement.f_82481_);
        Level here = level;
        for (BlockPos pos : blocksIn(bb.m_82406_(1.0E-7))) {
            if (level != here) {
                break;
            }
            here.m_8055_(pos).m_60682_(here, pos, this);
        }
    }

    private void checkFallDamage(double dy) {
        if (onGround) {
            if (f_19789_ > 0.0F) {
                // Minecraft routes landing through the block below, so a block can change the
                // damage; here the damage always comes straight from the fall distance.
                m_142535_(f_19789_, 1.0F, m_269291_().m_269318_());
            }
            f_19789_ = 0.0F;
        } else if (dy < 0) {
            f_19789_ -= (float) dy;
        }
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    private static List<BlockPos> blocksIn(AABB box) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x <= (int) Math.floor(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y <= (int) Math.floor(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z <= (int) Math.floor(box.f_82293_); z++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list;
    }

    /** The motion cut short, axis by axis (Y, X, Z), where it would enter a block's collision boxes. */
    private Vec3 collide(AABB box, Vec3 motion) {
        // Minecraft also collides with the world border and with entities that have hard collision
        // boxes, while only block shapes count here.
        List<AABB> solids = new ArrayList<>();
        CollisionContext context = CollisionContext.m_82750_(this);
        for (BlockPos pos : blocksIn(box.m_82369_(motion).m_82400_(1.0))) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()) {
                for (AABB part : state.m_60742_(level, pos, context).m_83299_()) {
                    solids.add(part.m_82338_(pos));
                }
            }
        }
        double[] move = {motion.f_82479_, motion.f_82480_, motion.f_82481_};
        double[] e = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
        // Minecraft moves along Z before X when the Z motion is the larger one, but here the order
        // is fixed.
        for (int axis : new int[] {1, 0, 2}) {
            for (AABB s : solids) {
                move[axis] = clip(e, new double[] {s.f_82288_, s.f_82289_, s.f_82290_, s.f_82291_, s.f_82292_, s.f_82293_}, axis, move[axis]);
            }
            e[axis] += move[axis];
            e[axis + 3] += move[axis];
        }
        return new Vec3(move[0], move[1], move[2]);
    }

    private static double clip(double[] e, double[] s, int axis, double d) {
        int a = (axis + 1) % 3;
        int b = (axis + 2) % 3;
        if (d == 0 || s[a + 3] <= e[a] || s[a] >= e[a + 3] || s[b + 3] <= e[b] || s[b] >= e[b + 3]) {
            return d;
        }
        if (d > 0 && s[axis] >= e[axis + 3] - 1.0E-7) {
            return Math.min(d, s[axis] - e[axis + 3]);
        }
        if (d < 0 && s[axis + 3] <= e[axis] + 1.0E-7) {
            return Math.max(d, s[axis + 3] - e[axis]);
        }
        return d;
    }

    // ---- fluids and fire ----

    private void updateFluids() {
        fluidHeight.clear();
        AABB box = bb.m_82406_(0.001);
        for (BlockPos pos : blocksIn(box)) {
            FluidState fluid = level.m_6425_(pos);
            // Minecraft's fluid height drops with a flowing fluid's level, while this stub uses a
            // fixed 8/9 block unless the same fluid is above, and fluids never push the entity.
            double top = pos.m_123342_() + (level.m_6425_(pos.m_7494_()).m_76152_() == fluid.m_76152_() ? 1.0 : 8.0 / 9.0);
            if (fluid.m_76178_() || top < box.f_82289_) {
                continue;
            }
            for (TagKey<Fluid> tag : List.of(FluidTags.f_13131_, FluidTags.f_13132_)) {
                if (fluid.m_205070_(tag)) {
                    fluidHeight.merge(tag, top - box.f_82289_, Math::max);
                }
            }
        }
    }

    public double m_204036_(TagKey<Fluid> fluid) {
        return fluidHeight.getOrDefault(fluid, 0.0);
    }

    public boolean m_20069_() {
        return fluidHeight.containsKey(FluidTags.f_13131_);
    }

    public boolean m_20077_() {
        return fluidHeight.containsKey(FluidTags.f_13132_);
    }

    public boolean m_5825_() {
        return type.m_20672_();
    }

    public void m_20254_(int seconds) {
        // Minecraft shortens this for living entities by their fire protection enchantments,
        // whereas the stub keeps the full time.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_6060_() {
        // On a client, Minecraft also reads the synced on-fire flag.
        return remainingFireTicks > 0 && !m_5825_();
    }

    // ---- ticking ----

    public void m_8119_() {
        m_6075_();
    }

    /** Counts the tick, remembers the old position, and handles portal cooldown, fluids, fire and the void. */
    public void m_6075_() {
        tickCount = ++f_19797_;
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (portalCooldown > 0) {
            portalCooldown--;
        }
        updateFluids();
        if (m_20069_()) {
            f_19789_ = 0.0F;
            remainingFireTicks = 0;
        }
        if (m_20077_()) {
            if (!m_5825_()) {
                m_20254_(15);
                m_6469_(m_269291_().m_269233_(), 4.0F);
            }
            f_19789_ *= 0.5F;
        }
        if (!level.f_46443_ && remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !m_20077_()) {
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (m_20186_() < level.m_141937_() - 64) {
            m_6088_();
        }
    }

    protected void m_6088_() {
        m_146870_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean isAlive() {
        return m_6084_();
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean isSpectator() {
        return m_5833_();
    }

    public boolean m_6047_() {
        // Always false here, while in Minecraft this follows the crouching pose.
        return false;
    }

    public boolean m_20159_() {
        // Always false here, while in Minecraft this is true when the entity has a vehicle.
        return false;
    }

    public boolean m_20160_() {
        // Always false here, while in Minecraft this is true when the entity has passengers.
        return false;
    }

    // ---- sound and drops ----

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // No silence check here, unlike Minecraft, which plays nothing for a silent entity.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    // ---- removal ----

    public void m_142687_(RemovalReason reason) {
        // Minecraft keeps the first reason, detaches riders and notifies the level, while this
        // stub overwrites the reason and does nothing more.
        removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    @Nullable
    public RemovalReason m_146911_() {
        return removalReason;
    }

    public void onAddedToWorld() {
    }

    public void onRemovedFromWorld() {
    }

    // ---- portals and dimensions ----

    public void m_20091_() {
        portalCooldown = 300;
    }

    public boolean m_20092_() {
        return portalCooldown > 0;
    }

    /** Moves this same entity into the destination level where the teleporter says. */
    @Nullable
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel current) || m_213877_()) {
            return null;
        }
        PortalInfo info = teleporter.getPortalInfo(this, destination, l -> new PortalInfo(position, deltaMovement, yRot, xRot));
        if (info == null) {
            return null;
        }
        // Unlike Minecraft, which creates a copy in the destination, removes the original and lets
        // a Forge event cancel the trip, this returns the same object.
        return teleporter.placeEntity(this, current, destination, yRot, spawnPortal -> {
            current.removeEntity(this);
            level = destination;
            m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
            m_20256_(info.f_77677_);
            destination.addDuringTeleport(this);
            return this;
        });
    }

    // ---- saving ----

    protected static void putVec(CompoundTag tag, String key, double x, double y, double z) {
        tag.m_128347_(key + "X", x);
        tag.m_128347_(key + "Y", y);
        tag.m_128347_(key + "Z", z);
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft stores position, motion and rotation as lists under Pos, Motion and Rotation,
        // so these separate keys do not match its format.
        putVec(tag, "Pos", m_20185_(), m_20186_(), m_20189_());
        putVec(tag, "Motion", deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128405_("PortalCooldown", portalCooldown);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        // Minecraft zeroes any loaded motion component whose size is above 10, while this stub
        // takes the stored value as it is.
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128448_("Fire");
        onGround = tag.m_128471_("OnGround");
        portalCooldown = tag.m_128451_("PortalCooldown");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }

    public void m_7378_(CompoundTag tag) {
    }

    public void m_7380_(CompoundTag tag) {
    }

    public enum RemovalReason {
        /**
         * Minecraft also has a changed-dimension reason and a per-reason save flag, and neither
         * exists here.
         */
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() {
            return destroy;
        }
    }
}
