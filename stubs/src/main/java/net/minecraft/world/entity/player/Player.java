// Plain stand-in for Minecraft 1.20.1 (see README): a player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    /** What displayClientMessage and sendSystemMessage showed this player, in order. */
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private boolean shiftKeyDown;

    protected Player(Level level, BlockPos pos, float yRot) {
        super(EntityType.PLAYER, level);
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Inventory getInventory() {
        return m_150109_();
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public boolean m_36391_(boolean alwaysEat) {
        return abilities.f_35934_ || alwaysEat || foodData.m_38721_();
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public boolean m_36341_() {
        return shiftKeyDown;
    }

    /** Posts PlayerTickEvent START, ticks the living entity, the inventory and hunger, then posts END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        inventory.tick();
        if (!m_9236_().f_46443_) {
            foodData.m_38710_(this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void m_6153_() {
        f_20919_++;
    }

    @Override
    public float m_6113_() {
        return (float) m_21133_(Attributes.f_22279_);
    }

    @Override
    protected double gravity() {
        return abilities.f_35935_ ? 0.0 : super.gravity();
    }

    @Override
    protected boolean m_6673_(DamageSource source) {
        // Minecraft also spares players drowning, fall, fire and freeze damage when those game
        // rules are off; no game rule is read here.
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_269533_(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    // ---- equipment through the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    // ---- actions ----

    /** Throws the stack from eye height; it can be picked up after 40 ticks. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // The thrower flag is ignored and no ItemTossEvent is posted, unlike Forge, where a
        // canceled toss keeps the item out of the world.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return m_36176_(stack, includeThrowerName);
    }

    /** Hits the target with the attack damage attribute as a player attack. */
    public void m_5706_(Entity target) {
        // Minecraft also posts AttackEntityEvent and applies cooldown, criticals, knockback,
        // sweeping and enchantments; only base damage here.
        if (target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_))) {
            foodData.m_38703_(0.1F);
        }
        m_6674_(InteractionHand.MAIN_HAND);
    }

    /** Right-click on an entity: the entity's interact. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        return m_5833_() ? InteractionResult.PASS : target.m_6096_(this, hand);
    }

    public boolean m_36298_(BlockState state) {
        return !state.m_60834_() || inventory.m_36056_().m_41735_(state);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, source, volume, pitch);
    }

    // ---- saving ----

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        foodData.m_38719_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        foodData.m_38715_(tag);
    }

    /** How fast the held item digs the block (the destroy progress divides it by the destroy time). */
    public float m_36281_(BlockState state) {
        // Minecraft then adjusts for Efficiency, Haste, Mining Fatigue, water, being airborne and
        // Forge's BreakSpeed event; none apply here.
        return inventory.m_36056_().m_41691_(state);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return net.minecraft.sounds.SoundEvents.PLAYER_HURT;
    }
}
