/*
 * Runs a two-step server-side ritual for each player. Using the pedestal raises a core, which is
 * recorded in RAISED_CORES and announced to that player's client with CoreRaisePacket. Once the
 * core has risen for RISE_TICKS, claimRaisedCore spends one pedestal charge and schedules an
 * awakening in PENDING_AWAKENINGS. tickPendingAwakening later swaps one dormant lamp for an
 * awakened one and grants an advancement criterion. The real charge count lives in the block
 * entity; the CHARGES block-state property only mirrors it as a display level from 0 to
 * MAX_CHARGE_LEVEL.
 */
package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.block.entity.WarpedPedestalBlockEntity;
import com.fenberex.nethermod.config.NetherConfig;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.network.CoreAwakenPacket;
import com.fenberex.nethermod.network.CoreRaisePacket;
import com.fenberex.nethermod.network.NetherNetwork;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

public class WarpedPedestalBlock extends Block implements EntityBlock {
    public static final int RISE_TICKS = 30; // 1.5 seconds
    public static final int AWAKEN_TRAVEL_TICKS = 20; // 1 second from core claim to awakening
    public static final double HOVER_Y = 1.4; // world-y above pedestal block
    public static final double CORE_HIT_HALF_SIZE = 0.25; // half the edge length of the core hit box
    public static final int MAX_CHARGE_LEVEL = 4;
    public static final IntegerProperty CHARGES = IntegerProperty.m_61631_("charges", 0, MAX_CHARGE_LEVEL);

    private static final ResourceLocation IS_THIS_REUSABLE = new ResourceLocation("nether_awakened", "is_this_reusable");
    /**
     * The claim compares this against the squared distance to the core's hover point, so the reach
     * is 8 blocks.
     */
    private static final double MAX_CLAIM_DISTANCE_SQR = 8.0 * 8.0;
    /**
     * Static and keyed by player UUID, so each player has at most one raised core across every
     * pedestal. Entries leave only on a successful claim, on a new raise that replaces them, or
     * through forgetPlayer.
     */
    private static final Map<UUID, RaisedCore> RAISED_CORES = new ConcurrentHashMap<>();
    /**
     * Holds the game time at which a player's awakening fires. While a player has an entry, the
     * use handler refuses to raise another core for them.
     */
    private static final Map<UUID, Long> PENDING_AWAKENINGS = new ConcurrentHashMap<>();

    /**
     * Combines three boxes in sixteenths of a block: a 12x12 base 3 high, a 6x6 column up to 12,
     * and a 12x12 top from 12 to 16.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(2.0, 0.0, 2.0, 14.0, 3.0, 14.0),
            Block.m_49796_(5.0, 3.0, 5.0, 11.0, 12.0, 11.0),
            Block.m_49796_(2.0, 12.0, 2.0, 14.0, 16.0, 14.0)
    );

    public WarpedPedestalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New pedestal states start at the top display level, 4; the block entity's own charge
        // count is separate and is not set here.
        m_49959_(this.f_49792_.m_61090_().m_61124_(CHARGES, MAX_CHARGE_LEVEL));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CHARGES);
    }

    /**
     * Without this call, both entries stay until they are claimed or fired.
     */
    public static void forgetPlayer(UUID playerId) {
        RAISED_CORES.remove(playerId);
        PENDING_AWAKENINGS.remove(playerId);
    }

    /**
     * Builds a cube centred over the block's middle at HOVER_Y. For pos (10, 64, -3) it runs x
     * 10.25 to 10.75, y 65.15 to 65.65 and z -2.75 to -2.25.
     */
    public static AABB getCoreHitBox(BlockPos pos) {
        double cx = pos.m_123341_() + 0.5;
        double cy = pos.m_123342_() + HOVER_Y;
        double cz = pos.m_123343_() + 0.5;
        return new AABB(
                cx - CORE_HIT_HALF_SIZE, cy - CORE_HIT_HALF_SIZE, cz - CORE_HIT_HALF_SIZE,
                cx + CORE_HIT_HALF_SIZE, cy + CORE_HIT_HALF_SIZE, cz + CORE_HIT_HALF_SIZE
        );
    }

    /**
     * Most failed checks return silently; only an empty pedestal or a missing lamp sends the
     * player a message. The raised core stays recorded after any failure, so the claim can be
     * retried.
     */
    public static void claimRaisedCore(ServerPlayer player, BlockPos pos) {
        UUID id = player.m_20148_();
        RaisedCore raised = RAISED_CORES.get(id);
        if (raised == null) return;

        Level level = player.m_9236_();
        if (!raised.dimension().equals(level.m_46472_()) || !raised.pos().equals(pos)) {
            return;
        }
        // Measured in game time: a core raised at tick 1000 can first be claimed at tick 1030.
        if (level.m_46467_() - raised.startTick() < RISE_TICKS) {
            return; // core is still rising
        }
        BlockState state = level.m_8055_(pos);
        // Rechecks the block and its entity, since the pedestal may have been broken or replaced
        // after the core rose.
        if (!(state.m_60734_() instanceof WarpedPedestalBlock)
                || !(level.m_7702_(pos) instanceof WarpedPedestalBlockEntity be)) {
            return;
        }
        if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + HOVER_Y, pos.m_123343_() + 0.5)
                > MAX_CLAIM_DISTANCE_SQR) {
            return;
        }
        int charges = be.getCharges();
        // Another player's claim may have drained the charges after this core rose.
        if (charges == 0) {
            showDepleted(player);
            return;
        }
        // Only the two hands are checked here, although awakenOneDormantLamp later searches the
        // whole inventory.
        boolean canDraw = player.m_21205_().m_150930_(NetherItems.WARPED_LAMP_OFF_ITEM.get())
                || player.m_21206_().m_150930_(NetherItems.WARPED_LAMP_OFF_ITEM.get());
        if (!canDraw) {
            player.m_5661_(Component.m_237115_("message.nether_awakened.warped_pedestal.needs_dormant_lamp"), true);
            return;
        }
        setCharges(level, pos, state, be, charges - 1);
        showCharges(player, charges - 1);
        // Removing the core before scheduling stops it being claimed twice; the pending entry then
        // blocks new raises until it fires.
        RAISED_CORES.remove(id);
        // A claim at tick 2000 schedules the awakening for tick 2020.
        PENDING_AWAKENINGS.put(id, level.m_46467_() + AWAKEN_TRAVEL_TICKS);
        NetherNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new CoreAwakenPacket(pos));
        player.m_6330_(SoundEvents.f_11739_, SoundSource.BLOCKS, 0.8F, 1.4F);
    }

    /**
     * Needs to be called regularly for each player, since nothing else here consumes
     * PENDING_AWAKENINGS. A due entry is removed even when no dormant lamp is found; the charge
     * spent on the claim stays spent, and no sound or advancement follows.
     */
    public static void tickPendingAwakening(ServerPlayer player) {
        UUID id = player.m_20148_();
        Long awakenTick = PENDING_AWAKENINGS.get(id);
        if (awakenTick == null) return;
        if (player.m_9236_().m_46467_() < awakenTick) return;
        PENDING_AWAKENINGS.remove(id);
        if (!awakenOneDormantLamp(player)) return;
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12376_, SoundSource.PLAYERS, 1.0F, 1.3F);
        awardAwakeningAdvancement(player);
    }

    private static void awardAwakeningAdvancement(ServerPlayer player) {
        // Looks the advancement up by IS_THIS_REUSABLE on the server and skips it quietly when it
        // isn't loaded; "awakened" is the criterion granted.
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(IS_THIS_REUSABLE);
        if (advancement == null) return;
        player.m_8960_().m_135988_(advancement, "awakened");
    }

    /**
     * Searches the hands first, in InteractionHand order, then every inventory slot. A lone lamp
     * is replaced in place; from a larger stack one lamp is removed and the awakened lamp goes to
     * the inventory or is dropped. Returns false only when no dormant lamp is found anywhere.
     */
    private static boolean awakenOneDormantLamp(ServerPlayer player) {
        ItemStack awakened = new ItemStack(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get());
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (!stack.m_150930_(NetherItems.WARPED_LAMP_OFF_ITEM.get())) continue;
            if (stack.m_41613_() == 1) {
                player.m_21008_(hand, awakened);
                return true;
            }
            stack.m_41774_(1);
            giveOrDrop(player, awakened);
            return true;
        }
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_150930_(NetherItems.WARPED_LAMP_OFF_ITEM.get())) continue;
            if (stack.m_41613_() == 1) {
                inv.m_6836_(i, awakened);
                return true;
            }
            stack.m_41774_(1);
            giveOrDrop(player, awakened);
            return true;
        }
        return false;
    }

    /**
     * The entity stores the exact count. The state is rewritten only when the display level
     * changes, with flags 3 so neighbours and clients are updated.
     */
    private static void setCharges(Level level, BlockPos pos, BlockState state,
                                   WarpedPedestalBlockEntity be, int charges) {
        be.setCharges(charges);
        int renderLevel = chargeLevelFor(charges);
        if (state.m_61143_(CHARGES) != renderLevel) {
            level.m_7731_(pos, state.m_61124_(CHARGES, renderLevel), 3);
        }
    }

    /**
     * Takes the ceiling of charges * 4 / max, clamped to 1..4, so any charge shows at least level
     * 1. With max 10: 1 charge gives (4+9)/10 = 1, 5 gives 29/10 = 2 and 10 gives 49/10 = 4. The
     * configured max must be positive.
     */
    private static int chargeLevelFor(int charges) {
        if (charges <= 0) return 0;
        int max = NetherConfig.ANCIENT_PEDESTAL_MAX_CHARGES.get();
        int renderLevel = (charges * MAX_CHARGE_LEVEL + max - 1) / max;
        return Math.min(MAX_CHARGE_LEVEL, Math.max(1, renderLevel));
    }

    /**
     * Shows "charges of max" as an action-bar message rather than in chat.
     */
    private static void showCharges(ServerPlayer player, int charges) {
        player.m_5661_(Component.m_237110_("message.nether_awakened.warped_pedestal.charges", charges,
                NetherConfig.ANCIENT_PEDESTAL_MAX_CHARGES.get()), true);
    }

    private static void showDepleted(ServerPlayer player) {
        player.m_5661_(Component.m_237115_("message.nether_awakened.warped_pedestal.depleted"), true);
    }

    /**
     * Whatever the inventory can't take is dropped at the player.
     */
    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * The client just reports success; all the logic runs on the server. The checks run in order:
     * a refill wins over a raise, an empty pedestal stops a raise, a pending awakening blocks a
     * raise, and raising the same pedestal again is ignored.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.CONSUME;
        if (!(level.m_7702_(pos) instanceof WarpedPedestalBlockEntity be)) return InteractionResult.CONSUME;

        int charges = be.getCharges();
        ItemStack held = player.m_21120_(hand);
        // Refills one charge per use up to the configured maximum, and creative players keep the
        // item. At full charge, the held item falls through to the raise path.
        if (held.m_150930_(Items.f_42754_)
                && charges < NetherConfig.ANCIENT_PEDESTAL_MAX_CHARGES.get()) {
            setCharges(level, pos, state, be, charges + 1);
            if (!player.m_150110_().f_35937_) {
                held.m_41774_(1);
            }
            level.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 1.0F, 0.8F);
            showCharges(serverPlayer, charges + 1);
            return InteractionResult.CONSUME;
        }
        if (charges == 0) {
            showDepleted(serverPlayer);
            return InteractionResult.CONSUME;
        }
        if (PENDING_AWAKENINGS.containsKey(player.m_20148_())) return InteractionResult.CONSUME;
        RaisedCore raised = RAISED_CORES.get(player.m_20148_());
        // A core raised on a different pedestal or dimension isn't matched here, so the put below
        // overwrites it.
        if (raised != null && raised.dimension().equals(level.m_46472_()) && raised.pos().equals(pos)) {
            return InteractionResult.CONSUME;
        }

        // Records the current game time, from which claimRaisedCore measures RISE_TICKS.
        RAISED_CORES.put(player.m_20148_(),
                new RaisedCore(level.m_46472_(), pos.m_7949_(), level.m_46467_()));
        NetherNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new CoreRaisePacket(pos));
        serverPlayer.m_6330_(SoundEvents.f_11887_, SoundSource.BLOCKS, 0.8F, 1.2F);
        return InteractionResult.CONSUME;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WarpedPedestalBlockEntity(pos, state);
    }

    /**
     * The dimension key stops a pedestal at the same coordinates in another world from matching.
     */
    private record RaisedCore(ResourceKey<Level> dimension, BlockPos pos, long startTick) {}
}
