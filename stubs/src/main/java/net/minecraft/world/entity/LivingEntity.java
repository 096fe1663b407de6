// Plain stand-in for Minecraft 1.20.1 (see README): an entity with health and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20902_;
    protected boolean f_20899_;
    public int f_20919_;
    public int f_19802_;
    public boolean f_20911_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    @Nullable
    private InteractionHand usedHand;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    private float speed;
    private float lastHurt;
    private int noJumpDelay;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
        this.maxUpStep = 0.6F;
    }

    public static AttributeSupplier.Builder m_21183_() {
        // Unlike the game, whose builder also adds armor and Forge's gravity, swim and step
        // attributes, this stub adds only these three, so gravity() uses its 0.08 fallback unless
        // a type adds the gravity attribute itself.
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_);
    }

    // ---- attributes and health ----

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public float getHealth() {
        return m_21223_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public void setHealth(float health) {
        m_21153_(health);
    }

    /**
     * The game posts a cancelable LivingHealEvent first; this stub heals directly.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public float m_6103_() {
        return absorption;
    }

    public void m_7911_(float amount) {
        absorption = Math.max(0.0F, amount);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_21570_(float xxa) {
        f_20900_ = xxa;
    }

    public void m_6862_(boolean jumping) {
        f_20899_ = jumping;
    }

    public float m_6080_() {
        return f_20885_;
    }

    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    // ---- ticking and movement ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6117_()) {
            // Unlike the game, no LivingEntityUseItemEvent.Tick is posted and the item gets no
            // per-tick use call here.
            if (m_21120_(usedHand) != f_20935_) {
                m_5810_();
            } else if (--f_20936_ <= 0 && !m_9236_().f_46443_) {
                m_8095_();
            }
        }
        double x = m_20185_();
        double z = m_20189_();
        m_8107_();
        if ((m_20185_() - x) * (m_20185_() - x) + (m_20189_() - z) * (m_20189_() - z) > 0.0025) {
            f_20883_ = m_146908_();
        }
    }

    @Override
    public void m_6075_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_6075_();
        // When an effect runs out, the game posts MobEffectEvent.Expired; this stub removes it
        // silently, on the client too.
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.m_19552_(this) && activeEffects.get(instance.m_19544_()) == instance) {
                activeEffects.remove(instance.m_19544_());
                m_7712_(instance);
            }
        }
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (m_21224_()) {
            m_6153_();
        }
    }

    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    /** Runs the AI (server side), jumps when asked, then travels by the movement input. */
    public void m_8107_() {
        if (m_21224_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (!m_9236_().f_46443_) {
            m_6140_();
        }
        if (f_20899_) {
            if (m_20069_() || m_20077_()) {
                m_5997_(0.0, 0.04, 0.0);
            } else if (m_20096_() && noJumpDelay == 0) {
                m_6135_();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        if (noJumpDelay > 0) {
            noJumpDelay--;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        m_7023_(new Vec3(f_20900_, 0.0, f_20902_));
    }

    protected void m_6140_() {
    }

    protected float m_6118_() {
        // Fixed here; the game also adds Jump Boost and the block's jump factor.
        return 0.42F;
    }

    protected void m_6135_() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, m_6118_(), motion.f_82481_);
    }

    /** The Forge gravity attribute when the entity has it, else 0.08 blocks per tick squared. */
    protected double gravity() {
        AttributeInstance gravity = m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        return gravity != null ? gravity.m_22115_() : 0.08;
    }

    public void m_7023_(Vec3 input) {
        double gravity = gravity();
        if (m_20069_() || m_20077_()) {
            double drag = m_20077_() ? 0.5 : 0.8;
            m_19920_(0.02F, input);
            move(m_20184_());
            Vec3 motion = m_20184_();
            m_20334_(motion.f_82479_ * drag, motion.f_82480_ * drag - gravity / 4.0, motion.f_82481_ * drag);
        } else {
            // The game takes ground slipperiness from the block below (ice is slicker), and Slow
            // Falling lowers gravity there; this stub uses a fixed 0.6 and ignores Slow Falling.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            m_19920_(m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : 0.02F, input);
            move(m_20184_());
            Vec3 motion = m_20184_();
            m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * friction);
        }
    }

    public boolean m_6147_() {
        // The game checks the block at the entity against the climbable tag; this stub never
        // climbs.
        return false;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, fallDistance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // The game also subtracts the Jump Boost level from the distance here.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    protected void m_6088_() {
        m_6469_(m_269291_().m_269341_(), 4.0F);
    }

    // ---- damage ----

    protected boolean m_6673_(DamageSource source) {
        // The game also honours the invulnerable flag and fire immunity; this stub only refuses
        // removed entities.
        return m_213877_();
    }

    /** Posts LivingAttackEvent, respects fire resistance and invulnerability ticks, takes the damage and dies when out of health. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_() || m_6673_(source)) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) {
            return false;
        }
        if (source.m_269415_().fire() && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        boolean fresh = true;
        if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            if (amount <= lastHurt) {
                return false;
            }
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
        }
        Entity direct = source.m_7640_();
        if (fresh && direct != null) {
            m_147240_(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
        }
        if (m_21224_()) {
            playVoice(m_5592_());
            m_6667_(source);
        } else if (fresh) {
            playVoice(m_7975_(source));
        }
        return true;
    }

    /** Posts LivingHurtEvent, lets absorption take its part, posts LivingDamageEvent and takes the rest off health. */
    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) {
            return;
        }
        amount = hurt.getAmount();
        // The game reduces the amount by armor and enchantments before absorption; this stub does
        // not.
        float absorbed = Math.min(absorption, amount);
        m_7911_(absorption - absorbed);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount - absorbed);
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return;
        }
        if (damage.getAmount() != 0.0F) {
            m_21153_(health - damage.getAmount());
        }
    }

    /** The client side of a hurt the server reported: the entity's hurt sound. */
    public void handleDamageEvent(DamageSource source) {
        playVoice(m_7975_(source));
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this)) || dead || m_213877_()) {
            return;
        }
        // Unlike the game, death here only sets the flag: no loot drops and no kill credit.
        dead = true;
    }

    public void m_147240_(double strength, double x, double z) {
        // The game scales strength by knockback resistance and posts Forge's LivingKnockBackEvent;
        // this stub does neither.
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length < 1.0E-5) {
            return;
        }
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ / 2 - x / length * strength, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_,
                motion.f_82481_ / 2 - z / length * strength);
    }

    public boolean m_6779_(LivingEntity target) {
        // The game also refuses players on Peaceful difficulty.
        return target.m_6084_() && !target.m_5833_() && !(target instanceof Player player && player.m_7500_());
    }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_() || other.m_20280_(this) > 128 * 128) {
            return false;
        }
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .m_6662_() == HitResult.Type.MISS;
    }

    // ---- sounds ----

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        // The game raises the pitch by 0.5 for babies.
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    private void playVoice(@Nullable SoundEvent sound) {
        if (sound != null) {
            m_5496_(sound, m_6121_(), m_6100_());
        }
    }

    // ---- effects ----

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** Posts MobEffectEvent.Applicable: DENY refuses, ALLOW accepts, DEFAULT accepts. */
    public boolean m_7301_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        // In the game DEFAULT still runs vanilla checks, such as undead refusing Regeneration and
        // Poison; here it accepts everything.
        return event.getResult() != Event.Result.DENY;
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean addEffect(MobEffectInstance instance) {
        return m_7292_(instance);
    }

    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_7301_(instance)) {
            return false;
        }
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            m_7285_(instance, source);
            return true;
        }
        if (old.m_19558_(instance)) {
            m_141973_(old, true, source);
            return true;
        }
        return false;
    }

    protected void m_7285_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        }
    }

    protected void m_141973_(MobEffectInstance instance, boolean reapply, @Nullable Entity source) {
        if (reapply && !m_9236_().f_46443_) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        }
    }

    protected void m_7712_(MobEffectInstance instance) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
        }
    }

    public boolean m_21195_(MobEffect effect) {
        // Forge posts a cancelable MobEffectEvent.Remove first; this stub does not, nor in
        // m_21219_.
        MobEffectInstance instance = activeEffects.remove(effect);
        if (instance == null) {
            return false;
        }
        m_7712_(instance);
        return true;
    }

    public boolean m_21219_() {
        List<MobEffectInstance> removed = new ArrayList<>(activeEffects.values());
        activeEffects.clear();
        removed.forEach(this::m_7712_);
        return !removed.isEmpty();
    }

    public boolean removeAllEffects() {
        return m_21219_();
    }

    // ---- equipment and hands ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21190_(InteractionHand hand) {
    }

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
    }

    // ---- using items ----

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) {
            return;
        }
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) {
            return;
        }
        f_20935_ = stack;
        f_20936_ = event.getDuration();
        usedHand = hand;
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    /** Finishes the use: the item's finishUsingItem, then LivingEntityUseItemEvent.Finish, the result goes into the hand. */
    protected void m_8095_() {
        if (!m_6117_()) {
            return;
        }
        InteractionHand hand = usedHand;
        ItemStack before = f_20935_.m_41777_();
        ItemStack result = f_20935_.m_41671_(m_9236_(), this);
        // The game puts the Finish event's result stack into the hand, so listeners can change it;
        // here the event's result is ignored.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, f_20936_));
        if (result != f_20935_) {
            m_21008_(hand, result);
        }
        m_5810_();
    }

    public void m_21253_() {
        if (m_6117_()) {
            // In the game Stop is cancelable and the item's release-use runs (a bow fires); here
            // nothing fires.
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, f_20935_, f_20936_));
        }
        m_5810_();
    }

    public void m_5810_() {
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
        usedHand = null;
    }

    // ---- saving ----

    @Override
    public void m_7380_(CompoundTag tag) {
        // The game also saves hurt and death timers, attributes and more.
        tag.m_128350_("Health", health);
        tag.m_128350_("AbsorptionAmount", absorption);
        ListTag effects = new ListTag();
        activeEffects.values().forEach(e -> effects.add(e.m_19555_(new CompoundTag())));
        tag.m_128365_("ActiveEffects", effects);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        m_7911_(tag.m_128457_("AbsorptionAmount"));
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128728_(i));
            // The game skips effect entries that fail to load; this stub puts every one.
            activeEffects.put(instance.m_19544_(), instance);
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }
}
