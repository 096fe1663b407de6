/*
 * Defines a lava-capable trading mob that sells seven fixed offers, all priced in the same item.
 * It stays near a basket it claims on its first server tick and hides during village panics. Each
 * server tick claims the basket once, keeps endless regeneration active inside the Warpling
 * dimension, tethers the mob to the basket and publishes through synced data whether it is
 * navigating. Price state is a single flag that doublePrices and restockTrades set or clear
 * together with each offer's special price. Both the entity save and saveTradeState/loadTradeState
 * persist that flag, so doubled prices survive reloads.
 */
package com.fenberex.nethermod.entity.custom;

import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.entity.custom.goal.BasketBoundedStrollGoal;
import com.fenberex.nethermod.entity.custom.goal.SwimToShoreGoal;
import com.fenberex.nethermod.entity.custom.goal.TraderRestockGoal;
import com.fenberex.nethermod.entity.custom.goal.VillagePanicHideGoal;
import com.fenberex.nethermod.sound.CustomSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WarplingTrader extends AbstractVillager implements BasketOwner, VillagePanicky {
    /**
     * One radius in blocks, used both for the home restriction around the basket and for the
     * stroll goal, so the two stay consistent.
     */
    public static final int BASKET_TETHER_RADIUS = 5;

    @Nullable private BlockPos claimedBasketPos;
    /**
     * Persisted, so a reloaded trader never tries to claim a second basket.
     */
    private boolean claimAttempted = false;
    private long panicEndTick = 0;
    /**
     * True while every offer carries a special price equal to its base cost count. It is saved in
     * both the entity tag and the trade-state tag.
     */
    private boolean pricesDoubled = false;

    /**
     * Synced to clients so they can read isNavigating; only the server tick writes it.
     */
    private static final EntityDataAccessor<Boolean> DATA_NAVIGATING =
            SynchedEntityData.m_135353_(WarplingTrader.class, EntityDataSerializers.f_135035_);

    /**
     * Effect amplifiers are zero-based, so 9 gives regeneration level 10.
     */
    private static final int DIMENSION_REGENERATION_AMPLIFIER = 9;

    public WarplingTrader(EntityType<? extends WarplingTrader> type, Level level) {
        super(type, level);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new LavaShorePathNavigation(this, level);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Only the server runs the lava swimming step, and it runs before the normal travel logic
        // with the same vector.
        if (!m_9236_().f_46443_ && m_20077_()) {
            LavaSwimming.swim(this);
        }
        super.m_7023_(travelVector);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every synced key needs a default here before it can be read or written.
        this.f_19804_.m_135372_(DATA_NAVIGATING, false);
    }

    public boolean isNavigating() {
        return this.f_19804_.m_135370_(DATA_NAVIGATING);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win, so floating, reaching shore and panic hiding at priority 0 preempt
        // trading, restocking, returning to the restricted area and strolling.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(0, new SwimToShoreGoal(this));
        this.f_21345_.m_25352_(0, new VillagePanicHideGoal<>(this, ModDimensions.WARPLING_HIDE_SPOT, 0.625));
        this.f_21345_.m_25352_(1, new TradeWithPlayerGoal(this));
        this.f_21345_.m_25352_(1, new LookAtTradingPlayerGoal(this));
        this.f_21345_.m_25352_(2, new TraderRestockGoal(this));
        this.f_21345_.m_25352_(3, new MoveTowardsRestrictionGoal(this, 0.5D));
        this.f_21345_.m_25352_(4, new BasketBoundedStrollGoal(this, 0.35D, BASKET_TETHER_RADIUS));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            if (!claimAttempted) {
                // The flag is set before the call, so the claim runs at most once per entity even
                // when no basket is found.
                claimAttempted = true;
                BasketOwnership.claimNearbyBasket(this);
            }

            // A duration of -1 makes the effect endless, and the check re-adds it only after
            // something removes it. The two false flags make it non-ambient with hidden particles.
            if (this.m_9236_().m_46472_() == ModDimensions.WARPLING_DIMENSION &&
                    !this.m_21023_(MobEffects.f_19605_)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1,
                        DIMENSION_REGENERATION_AMPLIFIER, false, false));
            }

            // Tether to the claimed basket whenever no home restriction is set.
            BlockPos basket = getClaimedBasketPos();
            // An existing restriction is left untouched, so this step never overwrites a home set
            // elsewhere.
            if (basket != null && !this.m_21536_()) {
                this.m_21446_(basket, BASKET_TETHER_RADIUS);
            }

            // True while the path navigator still has a path to follow.
            this.f_19804_.m_135381_(DATA_NAVIGATING, !this.m_21573_().m_26571_());
        }
    }

    // Resets the uses of every offer and clears any doubled prices.
    public void restockTrades() {
        // Each offer gets its use count reset and its special price zeroed, which undoes
        // doublePrices.
        for (MerchantOffer offer : m_6616_()) {
            offer.m_45372_();
            offer.m_45359_(0);
        }
        this.pricesDoubled = false;
    }

    /**
     * Builds a standalone tag holding the offer list under Offers and the doubled flag, in the
     * form loadTradeState reads.
     */
    public CompoundTag saveTradeState() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Offers", m_6616_().m_45388_());
        tag.m_128379_("PricesDoubled", pricesDoubled);
        return tag;
    }

    public void loadTradeState(CompoundTag tag) {
        // Replaces the offer list wholesale, then rebuilds each special price from the flag rather
        // than from stored values. For example, with the flag set, a 4-item cost gets a special
        // price of 4 and becomes 8; with it clear, every special price is 0.
        this.f_35261_ = new MerchantOffers(tag.m_128469_("Offers"));
        this.pricesDoubled = tag.m_128471_("PricesDoubled");
        for (MerchantOffer offer : m_6616_()) {
            offer.m_45359_(pricesDoubled ? offer.m_45352_().m_41613_() : 0);
        }
    }

    public void doublePrices() {
        for (MerchantOffer offer : m_6616_()) {
            // Sets the extra price rather than adding to it, so a second call still leaves each
            // offer doubled, not tripled. For example, a 24-item cost gets a special price of 24
            // and becomes 48.
            offer.m_45359_(offer.m_45352_().m_41613_());
        }
        pricesDoubled = true;
    }

    @Override
    public long getPanicEndTick() { return panicEndTick; }

    @Override
    public void setPanicEndTick(long endTick) { panicEndTick = endTick; }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Only removal reasons that destroy the entity, such as being killed or discarded, free
        // the basket. Unloading keeps the claim.
        if (reason.m_146965_() && !m_9236_().f_46443_) {
            BasketOwnership.releaseBasket(this);
        }
        super.m_142687_(reason);
    }

    @Override
    public BasketOwner.Type getBasketOwnerType() {
        return BasketOwner.Type.TRADER;
    }

    @Nullable
    @Override
    public BlockPos getClaimedBasketPos() { return claimedBasketPos; }

    @Override
    public void setClaimedBasketPos(@Nullable BlockPos pos) { this.claimedBasketPos = pos; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("ClaimAttempted", claimAttempted);
        tag.m_128356_("PanicEndTick", panicEndTick);
        tag.m_128379_("PricesDoubled", pricesDoubled);
        // Coordinates are written only while a basket is claimed, and load reads a missing BasketX
        // as no basket.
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
        // Read after super has loaded the offers, so the doublePrices call below applies to the
        // restored list.
        pricesDoubled = tag.m_128471_("PricesDoubled");
        claimedBasketPos = tag.m_128441_("BasketX")
                ? new BlockPos(tag.m_128451_("BasketX"), tag.m_128451_("BasketY"), tag.m_128451_("BasketZ"))
                : null;
        // If we were saved with doubled prices, re-apply them.
        if (pricesDoubled) doublePrices();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.75D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stackInHand = player.m_21120_(hand);
        // Falls through to the default handling when the player holds the excluded item, or when
        // the trader is dead, already trading or a baby.
        if (!stackInHand.m_150930_(Items.f_42601_) && m_6084_() && !m_35306_()
                && !m_6162_()) {
            // The client only reports success; the server does the actual work.
            if (m_9236_().f_46443_) return InteractionResult.m_19078_(m_9236_().f_46443_);
            // With no offers, the click is still consumed but no screen opens.
            if (m_6616_().isEmpty()) return InteractionResult.m_19078_(m_9236_().f_46443_);
            // Binds the trading player before the screen opens at level 1.
            m_7189_(player);
            m_45301_(player, m_5446_(), 1);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    protected void m_7604_() {
        MerchantOffers trades = this.m_6616_();

        // In each offer the three numbers are max uses, xp and price multiplier. For example, this
        // first offer sells 16 leaves for 4 items up to 8 times before a restock.
        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 4),
                new ItemStack(com.fenberex.nethermod.item.NetherItems.FUNGAL_LEAVES_ITEM.get(), 16),
                8, 1, 0.05f));

        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 4),
                new ItemStack(com.fenberex.nethermod.item.NetherItems.FUNGUS_KEBAB.get()),
                4, 1, 0.05f));

        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 4),
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_), com.fenberex.nethermod.potion.NetherPotions.WARP_SHIELD.get()),
                4, 1, 0.05f));

        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 4),
                new ItemStack(com.fenberex.nethermod.item.NetherItems.FUNGAL_LOG_ITEM.get(), 32),
                2, 1, 0.05f));

        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 8),
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_), com.fenberex.nethermod.potion.NetherPotions.WARP_SHIELD.get()),
                2, 1, 0.05f));

        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 16),
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_), com.fenberex.nethermod.potion.NetherPotions.VINE_GRIP.get()),
                2, 1, 0.05f));

        trades.add(new MerchantOffer(
                new ItemStack(Items.f_42417_, 24),
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_), com.fenberex.nethermod.potion.NetherPotions.VINE_GRIP.get()),
                2, 1, 0.05f));

    }

    @Override
    protected void m_8058_(MerchantOffer offer) {
        // Only offers flagged to reward experience spawn an orb. It is worth 3 plus a random 0 to
        // 3 points (3 to 6 in total) and appears half a block above the trader's feet.
        if (offer.m_45383_()) {
            int xp = 3 + this.f_19796_.m_188503_(4);
            this.m_9236_().m_7967_(new ExperienceOrb(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), xp));
        }
    }

    // AbstractVillager overrides
    @Override
    public boolean m_7826_() { return false; }

    /**
     * No offspring is ever produced.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) { return null; }

    /**
     * Returning false for every distance means the trader never despawns because players are far
     * away.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }
    @Override protected SoundEvent m_7515_() { return CustomSounds.WARPLING_FRIENDLY_SOUND.get(); }
    /**
     * Sound volume for this mob; Warplinger uses the same 0.1.
     */
    @Override protected float m_6121_() { return 0.1f;}
    @Override public SoundEvent m_7596_() { return CustomSounds.WARPLING_FRIENDLY_SOUND.get(); }
    @Override protected SoundEvent m_6068_(boolean isYesSound) { return CustomSounds.WARPLING_FRIENDLY_SOUND.get(); }
    @Override public void m_35310_() { /* no-op */ }
    /**
     * Death and hurt sounds are null, so both are silent.
     */
    @Override protected SoundEvent m_5592_() { return null; }
    @Override protected SoundEvent m_7975_(DamageSource damageSource) { return null; }
}
