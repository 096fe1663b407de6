// Plain stand-in for Minecraft 1.20.1 (see README): an entity with goals.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected MoveControl f_21342_;
    protected LookControl lookControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;
    private boolean aggressive;
    private int ambientSoundTime;
    private BlockPos restrictCenter = new BlockPos(0, 0, 0);
    private float restrictRadius = -1.0F;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21342_ = new MoveControl(this);
        lookControl = new LookControl(this);
        jumpControl = new JumpControl(this);
        navigation = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder m_21552_() {
        // The game also adds attack knockback here.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D);
    }

    /** Spawn rule for most mobs: a spawner may place it anywhere, otherwise the block below needs a solid top. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        // The game asks the block's own spawn rule, which can refuse some blocks with a sturdy
        // top; this stub checks only the top face.
        return reason == MobSpawnType.SPAWNER || level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    /** Server-side AI: despawn check, target and goal selectors (full update every other tick), navigation, then the controls. */
    @Override
    protected void m_6140_() {
        super.m_6140_();
        checkDespawn();
        if (m_213877_() || noAi) return;
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent sound = m_7515_();
            if (sound != null) {
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), m_6121_(), 1.0F);
            }
        }
        if ((f_19797_ + m_19879_()) % 2 == 0) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        } else {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        }
        navigation.m_7638_();
        f_21342_.m_8126_();
        lookControl.m_8128_();
        jumpControl.m_8124_();
    }

    /** A mob that is not persistent is removed when the nearest player is over 128 blocks away and it agrees to go. */
    private void checkDespawn() {
        if (persistenceRequired) return;
        Player player = m_9236_().m_45930_(this, -1.0);
        if (player != null) {
            double distSqr = player.m_20280_(this);
            // The game also despawns in Peaceful and at random past 32 blocks after long idleness;
            // this stub only uses the 128-block rule.
            if (distSqr > 128.0 * 128.0 && m_6785_(distSqr)) m_146870_();
        }
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public void setPersistenceRequired() {
        m_21530_();
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public JumpControl m_21569_() {
        return jumpControl;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** Moving forward at this speed: the speed is also the forward input. */
    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        f_20902_ = speed;
    }

    public float m_21439_(BlockPathTypes type) {
        Float malus = pathfindingMalus.get(type);
        return malus != null ? malus : type.m_77124_();
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public boolean m_21533_() {
        return m_21444_(m_20183_());
    }

    public boolean m_21444_(BlockPos pos) {
        return restrictRadius == -1.0F || restrictCenter.m_123331_(pos) < restrictRadius * restrictRadius;
    }

    public void m_21446_(BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    public BlockPos m_21534_() {
        return restrictCenter;
    }

    public boolean m_21536_() {
        return restrictRadius != -1.0F;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** Melee hit: ATTACK_DAMAGE as mob-attack damage on the target. */
    public boolean m_7327_(Entity target) {
        // The game also applies enchantment damage, knockback and fire aspect.
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The game adds a random follow-range bonus and picks left-handedness here; this stub
        // changes nothing.
        return data;
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // The game handles leads and name tags before this.
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The game saves far more, such as equipment, drop chances and leash.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
