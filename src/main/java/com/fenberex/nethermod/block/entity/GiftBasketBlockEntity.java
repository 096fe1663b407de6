package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.entity.custom.BasketOwner;
import com.fenberex.nethermod.sound.CustomSounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * State machine for a gift basket. The request and reward are rolled from
 * {@link GiftBasketPool} by the owner's type. The basket only accepts dropped
 * items that match the rolled request and have rested inside it long enough.
 * Once the request is filled the reward is either deposited for a player to
 * collect via {@link #collectReward} or consumed via {@link #restockConsume},
 * and the basket then cools down before rolling a new request.
 *
 * Server authoritative; the client mirrors state via NBT sync packets.
 */
public class GiftBasketBlockEntity extends BlockEntity {

    /**
     * Ticks the basket waits after a reward is collected or consumed before it rolls a new
     * request; at 20 ticks per second this is ten seconds.
     */
    private static final int COOLDOWN_TICKS = 200;
    /** Ticks an item must rest inside the basket before it is consumed. */
    private static final int DWELL_TICKS = 30;

    /**
     * Units of the request item taken so far; it never exceeds requestCount, because each take is
     * capped at the remaining amount.
     */
    private int currentCount = 0;
    /** Ticks left before a new request is rolled. */
    private int cooldownTicksLeft = 0;
    /** The rolled deal; null when none is active. */
    private Item requestItem = null;
    /**
     * Units the request needs. It is only meaningful while requestItem is set and is 0 once
     * cleared.
     */
    private int requestCount = 0;
    /**
     * Reward item and count for the active deal. They are read by collectReward, so they must stay
     * set until the reward has been handed out.
     */
    private Item rewardItem = null;
    private int rewardCount = 0;
    /** The mob that owns this basket; null if unowned. */
    private UUID ownerId = null;
    /** Archetype of the owner from {@link BasketOwner}; null when unowned. */
    private BasketOwner.Type ownerType = null;
    /** True once the request is filled, until the reward is deposited or consumed. */
    private boolean rewardPending = false;
    /** True while the reward waits for a player to collect it. */
    private boolean rewardStored = false;
    /** Per-item dwell tracking: entityId -> ticks the item has rested inside. */
    private final Map<Integer, Integer> dwellTicks = new HashMap<>();

    public GiftBasketBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.GIFT_BASKET.get(), pos, state);
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getCooldownTicksLeft() {
        return cooldownTicksLeft;
    }

    public boolean isAcceptingDeposits() {
        // Deposits are closed during cooldown and while a reward is pending or stored, so a filled
        // request cannot be overfilled.
        return cooldownTicksLeft <= 0 && !rewardPending && !rewardStored;
    }

    /** Whether this basket has an owner. */
    public boolean hasOwner() {
        return ownerId != null;
    }

    /** Whether the given UUID matches this basket's owner. */
    public boolean isOwnedBy(UUID id) {
        return ownerId != null && ownerId.equals(id);
    }

    /** Assigns ownership and rolls a fresh deal from the owner's archetype pool. */
    public void setOwner(UUID id, BasketOwner.Type type) {
        this.ownerId = id;
        this.ownerType = type;
        // Marks the entity dirty first so the new owner is saved even when generateRequest returns
        // early on the client.
        this.m_6596_();
        // This replaces any deal in progress. currentCount resets, but the reward flags do not.
        generateRequest();
    }

    /** Releases ownership and clears any pending request. */
    public void clearOwner() {
        this.ownerId = null;
        this.ownerType = null;
        // clearRequest syncs only on the server, so the dirty mark below also covers the
        // client-side call.
        clearRequest();
        this.m_6596_();
    }

    public boolean isRewardPending() {
        return rewardPending;
    }

    public boolean isRewardStored() {
        return rewardStored;
    }

    /** The rolled request item, or null when none is active. */
    public Item getRequestItem() {
        return requestItem;
    }

    public int getRequestCount() {
        return requestCount;
    }

    /** The rolled reward item, or null. */
    public Item getRewardItem() {
        return rewardItem;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    /** True while a request item is set. */
    public boolean hasActiveRequest() {
        return requestItem != null;
    }

    /**
     * Rolls a deal for the owner's archetype and syncs to the client.
     * Warplings use {@link GiftBasketPool#rollWarplinger}; traders use
     * {@link GiftBasketPool#rollTrader}.
     */
    private void generateRequest() {
        Level level = this.m_58904_();
        // Deals are rolled only on the server and only for an owned basket; the client receives
        // the result through the sync packet.
        if (level == null || level.f_46443_ || ownerId == null) return;

        // Any owner type other than WARPLINGER, including null, gets the trader pool.
        GiftBasketPool.RolledDeal deal = (ownerType == BasketOwner.Type.WARPLINGER)
                ? GiftBasketPool.rollWarplinger(level.m_213780_())
                : GiftBasketPool.rollTrader(level.m_213780_());

        this.requestItem = deal.requestItem();
        this.requestCount = deal.requestCount();
        this.rewardItem = deal.rewardItem();
        this.rewardCount = deal.rewardCount();
        this.currentCount = 0;
        this.m_6596_();
        // Flag 2 sends the block update to clients, which triggers the data packet from
        // getUpdateTag.
        level.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
    }

    /** Clears the active request and syncs to the client. */
    private void clearRequest() {
        this.requestItem = null;
        this.requestCount = 0;
        // A stored reward keeps its item and count until a player collects it.
        if (!rewardStored) {
            this.rewardItem = null;
            this.rewardCount = 0;
        }
        this.currentCount = 0;
        Level level = this.m_58904_();
        if (level != null && !level.f_46443_) {
            this.m_6596_();
            level.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
        }
    }

    /** Collects matching dropped items resting inside the basket (server side). */
    private void collectItems(Level level, BlockPos pos, BlockState state) {
        // The box is the basket's interior, inset 3/16 of a block on each side (0.1875 to 0.8125),
        // from just below the floor to 0.85 high. Items lying next to the basket are not counted.
        AABB inner = new AABB(
                pos.m_123341_() + 0.1875, pos.m_123342_() - 0.05, pos.m_123343_() + 0.1875,
                pos.m_123341_() + 0.8125, pos.m_123342_() + 0.85, pos.m_123343_() + 0.8125
        );
        List<ItemEntity> items = level.m_6443_(
                ItemEntity.class,
                inner,
                e -> e.m_6084_() && e.m_32055_().m_150930_(requestItem)
        );

        boolean changed = false;
        Set<Integer> inside = new HashSet<>();
        for (ItemEntity item : items) {
            int id = item.m_19879_();
            // Every matching entity is recorded as inside, even after the quota is reached. This
            // keeps its dwell entry through the retainAll below.
            inside.add(id);
            if (currentCount >= requestCount) continue;

            // Adds one tick per call and starts at 1 for a new entity. The item is taken on the
            // 30th consecutive tick inside.
            int dwell = dwellTicks.merge(id, 1, Integer::sum);
            if (dwell < DWELL_TICKS) continue;

            ItemStack stack = item.m_32055_();
            int remaining = requestCount - currentCount;
            // Example: if 12 are needed, 5 are already taken and the stack holds 10, then 7 are
            // taken and 3 are left on the ground.
            int take = Math.min(remaining, stack.m_41613_());
            if (take <= 0) continue;

            stack.m_41774_(take);
            currentCount += take;
            changed = true;

            // An emptied entity is removed and dropped from the tracked set. A partial stack is
            // written back and must dwell the full time again.
            if (stack.m_41619_()) {
                item.m_146870_();
                inside.remove(id);
            } else {
                item.m_32045_(stack);
                dwellTicks.put(id, 0);
            }
            level.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.6f, 1.2f);

            // Stopping here leaves the remaining entities untouched once the quota is filled.
            if (currentCount >= requestCount) {
                completeRequest(level, pos);
                break;
            }
        }
        // Drops dwell entries for items that left, were removed or were consumed, so entity ids
        // never build up in the map.
        dwellTicks.keySet().retainAll(inside);

        if (changed) {
            this.m_6596_();
            level.m_7260_(pos, state, state, 2);
        }
    }

    /**
     * Rolled quota reached. The reward is not instant; it waits for
     * {@link #depositReward} or {@link #restockConsume}.
     */
    private void completeRequest(Level level, BlockPos pos) {
        // Setting this closes deposits and stops the ticker calling collectItems until
        // depositReward or restockConsume clears it.
        this.rewardPending = true;
        level.m_5594_(null, f_58858_, CustomSounds.AURIC_MELT_COMPLETE_SOUND.get(),
                SoundSource.BLOCKS, 0.6f, 1.4f);
    }

    /**
     * Advances from "request filled" to "reward ready" so a player can
     * collect it. Server side only.
     */
    public void depositReward() {
        Level level = this.m_58904_();
        // Does nothing unless a reward is pending, so repeated calls cannot store it twice.
        if (level == null || level.f_46443_ || !rewardPending) return;
        this.rewardPending = false;
        this.rewardStored = true;
        this.m_6596_();
        level.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
        level.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.7f, 1.0f);
    }

    /**
     * Consumes a filled request without storing a reward and starts the
     * cooldown. Server side only.
     */
    public void restockConsume() {
        Level level = this.m_58904_();
        // The request item and reward stay set. The cooldown expiry then overwrites them with a
        // new roll.
        if (level == null || level.f_46443_ || !rewardPending) return;
        this.rewardPending = false;
        this.currentCount = 0;
        this.cooldownTicksLeft = COOLDOWN_TICKS;
        this.m_6596_();
        level.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
        level.m_5594_(null, f_58858_, SoundEvents.f_12574_, SoundSource.BLOCKS, 0.7f, 1.0f);
    }

    /**
     * Gives the stored reward stack to the player (dropping it if the
     * inventory is full), resets state, and starts the cooldown.
     * @return true if the reward was granted, false if none was waiting.
     */
    public boolean collectReward(Player player) {
        Level level = this.m_58904_();
        if (level == null || level.f_46443_ || !rewardStored) return false;

        // rewardItem is expected to be non-null here because rewardStored is only set after a
        // rolled deal was filled.
        ItemStack reward = new ItemStack(rewardItem, rewardCount);
        // If the stack does not fit in the inventory, it is dropped at the player instead, so the
        // reward is never lost.
        if (!player.m_150109_().m_36054_(reward)) {
            player.m_36176_(reward, false);
        }

        this.rewardStored = false;
        this.currentCount = 0;
        this.cooldownTicksLeft = COOLDOWN_TICKS;
        this.m_6596_();
        level.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
        level.m_5594_(null, f_58858_, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8f, 1.2f);
        return true;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GiftBasketBlockEntity entity) {
        if (level.f_46443_) {
            // The client counts down only to keep its displayed cooldown smooth. New requests are
            // always rolled on the server.
            if (entity.cooldownTicksLeft > 0) entity.cooldownTicksLeft--;
            return;
        }

        // Cooldown phase: wait, then roll a new request.
        if (entity.cooldownTicksLeft > 0) {
            entity.cooldownTicksLeft--;
            // A new request is rolled exactly when the count reaches 0. A basket loaded with
            // cooldown 0 and no request stays idle until setOwner is called.
            if (entity.cooldownTicksLeft == 0) entity.generateRequest();
            return;
        }

        // Active deposit phase: only while a request is set and no reward is
        // pending or stored.
        if (entity.rewardPending || entity.rewardStored || entity.requestItem == null) return;

        entity.collectItems(level, pos, state);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("CurrentCount", currentCount);
        tag.m_128405_("CooldownTicksLeft", cooldownTicksLeft);
        tag.m_128379_("RewardPending", rewardPending);
        tag.m_128379_("RewardStored", rewardStored);
        // Optional fields are written only when set. The loader treats a missing key as null or 0.
        if (ownerId != null) tag.m_128362_("OwnerId", ownerId);
        if (ownerType != null) tag.m_128359_("OwnerType", ownerType.name());
        if (requestItem != null) {
            tag.m_128359_("RequestItem", BuiltInRegistries.f_257033_.m_7981_(requestItem).toString());
            tag.m_128405_("RequestCount", requestCount);
        }
        if (rewardItem != null) {
            tag.m_128359_("RewardItem", BuiltInRegistries.f_257033_.m_7981_(rewardItem).toString());
            tag.m_128405_("RewardCount", rewardCount);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        currentCount = tag.m_128451_("CurrentCount");
        cooldownTicksLeft = tag.m_128451_("CooldownTicksLeft");
        rewardPending = tag.m_128471_("RewardPending");
        rewardStored = tag.m_128471_("RewardStored");
        // The UUID is saved as an int array, so the presence check looks for an int-array tag.
        ownerId = tag.m_128403_("OwnerId") ? tag.m_128342_("OwnerId") : null;
        // The name must match a BasketOwner.Type constant; any other string makes valueOf throw.
        ownerType = tag.m_128441_("OwnerType") ? BasketOwner.Type.valueOf(tag.m_128461_("OwnerType")) : null;
        if (tag.m_128441_("RequestItem")) {
            // Item ids are stored as registry names, so saves do not depend on numeric ids.
            requestItem = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(tag.m_128461_("RequestItem")));
            requestCount = tag.m_128451_("RequestCount");
        } else {
            requestItem = null;
            requestCount = 0;
        }
        if (tag.m_128441_("RewardItem")) {
            rewardItem = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(tag.m_128461_("RewardItem")));
            rewardCount = tag.m_128451_("RewardCount");
        } else {
            rewardItem = null;
            rewardCount = 0;
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The full save data is sent to clients, so the owner and both items are mirrored as well.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(BlockEntityType<T> type) {
        return createTickerHelper(
                type,
                ModBlockEntityTypes.GIFT_BASKET.get(),
                (l, p, s, e) -> tick(l, p, s, e)
        );
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> createTickerHelper(
            BlockEntityType<T> given, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) {
        // Returns a ticker only for the gift basket type; any other type gets null and does not
        // tick.
        return given == expected ? (BlockEntityTicker<T>) ticker : null;
    }
}
