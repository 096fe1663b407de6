package com.fenberex.nethermod.event;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.custom.AuricCauldronBlock;
import com.fenberex.nethermod.block.entity.ModBlockEntityTypes;
import com.fenberex.nethermod.block.entity.WarpedLampBlockEntity;
import com.fenberex.nethermod.block.entity.WarpedLampLocationData;
import com.fenberex.nethermod.config.NetherConfig;
import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.dimension.WarplingInitialSpawns;
import com.fenberex.nethermod.dimension.WarplingSpawnData;
import com.fenberex.nethermod.dimension.WarplingVillagePlacer;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.custom.VillagePanicky;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.entity.custom.WarplingGroupData;
import com.fenberex.nethermod.entity.custom.WarplingTrader;
import com.fenberex.nethermod.entity.custom.Warplinger;
import com.fenberex.nethermod.entity.custom.goal.AggroEndermenGoal;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.network.GoldenHeartSyncPacket;
import com.fenberex.nethermod.network.NetherNetwork;
import com.fenberex.nethermod.network.VineWrapSyncPacket;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;
import com.fenberex.nethermod.util.WarplingEffectUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.MissingMappingsEvent;

@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {

    private static final float WARPED_POISON_CHANCE = 0.05F;   // 5% chance for warped fungus
    private static final float CRIMSON_BURN_CHANCE  = 0.02F;   // 2% chance for crimson fungus
    private static final int   POISON_DURATION      = 100;     // 5 seconds
    private static final int   WARP_SHIELD_DURATION = 200;     // 10 seconds
    private static final int   WARP_SHIELD_HOLD_DURATION = 60;

    private static final int WARPED_LAMP_PARTICLE_INTERVAL = 2;
    /** Search radius (in chunks) for the nearest old warped tree structure. */
    private static final int WARPED_LAMP_SEARCH_RADIUS_CHUNKS = 50;
    private static final int WARPED_LAMP_SEARCH_RETRY_TICKS = 20 * 30;
    /** Number of particle "buds" launched per emission tick toward the guide target. */
    private static final int    WARPED_LAMP_BUD_COUNT     = 1;
    private static final double WARPED_LAMP_BUD_SPEED     = 0.07D;
    private static final double WARPED_LAMP_BUD_SPREAD    = 0.015D;
    /** How often (in ticks) to re-check whether the player has reached the break area. */
    private static final int    WARPED_LAMP_ARRIVAL_CHECK_INTERVAL = 10;
    private static final int    WARPED_LAMP_BREAK_MIN = -2;
    private static final int    WARPED_LAMP_BREAK_MAX = 1;
    private static final int    WARPED_LAMP_BREAK_HALF_Y = 1;
    private static final ResourceLocation OLD_WARPED_TREE_ID =
            new ResourceLocation("nether_awakened", "old_warped_tree");
    private static final int WARP_SHIELD_DIMENSION_DURATION = 200;
    private static final int CRIMSON_BURN_SECONDS = 4;
    /** Vine Root: 3 seconds at level 1, +6 seconds per additional level. */
    private static final int VINE_ROOT_BASE_DURATION = 60;
    private static final int VINE_ROOT_DURATION_PER_LEVEL = 120;
    private static final double WARP_SHIELD_UNAGGRO_RADIUS = 16.0D;
    private static final String ENDERMAN_PLAYER_HIT_TAG =
            "nether_awakened_enderman_player_hit";
    private static final int PERMANENT_ANGER_TICKS = Integer.MAX_VALUE;
    /**
     * Right-click duration ticks at or below this threshold are treated as a quick tap
     * and will place the item. Longer holds keep the normal eating behavior.
     */
    private static final int PLACE_TAP_THRESHOLD_TICKS = 2;

    private record PendingFungusClick(BlockHitResult hitResult, InteractionHand hand) {}

    /**
     * Right-click click events are fired on both the logical server and the local client.
     * Those two copies hold independent player instances with the same UUID, so a shared
     * map would let whichever side clicks first clobber the other. Keep a dedicated map
     * per logical side.
     */
    private static final Map<UUID, PendingFungusClick>
            SERVER_PENDING_FUNGUS_CLICKS = new ConcurrentHashMap<>();
    private static final Map<UUID, PendingFungusClick>
            CLIENT_PENDING_FUNGUS_CLICKS = new ConcurrentHashMap<>();

    /** Game time before which each player's next tree search is skipped. */
    private static final Map<UUID, Long> WARPED_LAMP_NEXT_SEARCH = new ConcurrentHashMap<>();

    /** Returns the pending-click map belonging to the logical side this player is on. */
    private static Map<UUID, PendingFungusClick> pendingFungusClicksFor(Player player) {
        // Client levels report isClientSide, which picks the client map; this keeps
        // integrated-server and local-client state apart.
        return player.m_9236_().m_5776_() ? CLIENT_PENDING_FUNGUS_CLICKS : SERVER_PENDING_FUNGUS_CLICKS;
    }

    /** An existing Warp Shield with more than this many ticks left is not refreshed. */
    private static final int WARP_SHIELD_REFRESH_THRESHOLD_TICKS = 30;

    private static void refreshWarpShield(Player player, int duration) {
        MobEffectInstance existing = player.m_21124_(CustomEffect.WARP_SHIELD.get());
        // Skips refreshing while more than 30 ticks remain, so calling this every tick does not
        // re-add the effect and fire Added events each tick.
        if (existing != null && existing.m_19557_() > WARP_SHIELD_REFRESH_THRESHOLD_TICKS) return;
        // Ambient with no particles but a visible icon; amplifier 0. This replaces any shorter
        // existing instance.
        player.m_7292_(new MobEffectInstance(CustomEffect.WARP_SHIELD.get(), duration, 0, true, false, true));
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        WarplingGroupData.clearRegistry();
        GOLDEN_HEART_LAST_SYNCED.clear();
        GOLDEN_REGEN_TICKS.clear();
        WARPED_LAMP_NEXT_SEARCH.clear();
        // All static per-player maps are cleared so state does not carry into the next world
        // loaded in the same game session.
        SERVER_PENDING_FUNGUS_CLICKS.clear();
        CLIENT_PENDING_FUNGUS_CLICKS.clear();
        // Holds creeper references that belong to the stopping server's levels.
        VINE_ROOTED_CREEPERS.clear();
    }

    /** Playable horizontal bounds inside the warpling dimension. */
    private static final double WARPLING_X_MIN =  -18.0;
    private static final double WARPLING_X_MAX =  18.0;
    private static final double WARPLING_Z_MIN =  -20.0;
    private static final double WARPLING_Z_MAX =  20.0;

    /**
     * Server-side player tick. Inside the warpling dimension this grants the entry
     * advancement, keeps Warp Shield up, places the village once and pushes the player
     * back inside the playable X/Z bounds. In every dimension it also drives the warped
     * lamp guides, enderman de-aggro under Warp Shield and golden heart regen.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, after vanilla player logic, on the server only.
        if (event.side != LogicalSide.SERVER || event.phase != TickEvent.Phase.END) return;

        final Player player = event.player;
        if (player.m_9236_().m_46472_() == ModDimensions.WARPLING_DIMENSION) {
            // Entering the warpling world grants the "What Is This Place" advancement.
            if (player instanceof ServerPlayer serverPlayer) {
                grantWhatIsThisPlace(serverPlayer);
            }

            refreshWarpShield(player, WARP_SHIELD_DIMENSION_DURATION);

            // First arrival in the Warpling dimension: place the Warpling Village
            // and spawn its mobs. The flag prevents doing it again.
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // The spawned flag is saved per level, so the village is placed once per world
                // rather than once per player.
                WarplingSpawnData spawnData = WarplingSpawnData.get(serverLevel);
                if (!spawnData.isSpawned()) {
                    WarplingVillagePlacer.place(serverLevel);
                    WarplingInitialSpawns.spawnAll(serverLevel);
                    spawnData.markSpawned();
                }
            }

            // Clamps to the playable box; when the player was outside it, the code below teleports
            // them to the edge.
            double x = Mth.m_14008_(player.m_20185_(), WARPLING_X_MIN, WARPLING_X_MAX);
            double z = Mth.m_14008_(player.m_20189_(), WARPLING_Z_MIN, WARPLING_Z_MAX);

            if (x != player.m_20185_() || z != player.m_20189_()) {
                player.m_6021_(x, player.m_20186_(), z);
                // Zeroes horizontal velocity so the player does not keep pushing past the wall
                // next tick, while vertical motion stays as it was.
                player.m_20334_(0.0D, player.m_20184_().f_82480_, 0.0D);
            }
        }

        ItemStack mainHandStack = player.m_21205_();
        ItemStack offHandStack = player.m_21206_();
        boolean holdingMainHandLamp = mainHandStack.m_150930_(NetherItems.WARPED_LAMP_ITEM.get());
        boolean holdingOffHandLamp = offHandStack.m_150930_(NetherItems.WARPED_LAMP_ITEM.get());
        boolean lampInHand = holdingMainHandLamp || holdingOffHandLamp;
        // The inventory scan only runs when neither hand holds a lamp, because the ||
        // short-circuits.
        if (lampInHand || hasWarpedLampInInventory(player)) {
            boolean arrived = player.m_9236_() instanceof ServerLevel guideLevel
                    && WarpedLampLocationData.get(guideLevel).isPlayerArrived(player.m_20148_());
            // A held lamp keeps a short Warp Shield up until the player has reached the tree's
            // break area.
            if (lampInHand && !arrived) {
                refreshWarpShield(player, WARP_SHIELD_HOLD_DURATION);
            }
            tickWarpedLampGuide(player, lampInHand, holdingMainHandLamp);
        }

        boolean holdingDormantOrAwakenedLamp = isDormantOrAncientLamp(mainHandStack);
        boolean holdingDormantOrAwakenedLampOffHand = isDormantOrAncientLamp(offHandStack);
        // Dormant or awakened lamps only guide when no lit lamp is in either hand, so two guides
        // never emit at once.
        if (!lampInHand && (holdingDormantOrAwakenedLamp || holdingDormantOrAwakenedLampOffHand)) {
            tickDormantOrAncientLampGuide(player, holdingDormantOrAwakenedLamp);
        }

        // While Warp Shield is active, wipe any nearby enderman aggro at the player.
        if (player.m_21023_(CustomEffect.WARP_SHIELD.get())) {
            clearNearbyEndermanAggro(player);
        }
        // Golden Heart regen + syncing
        tickGoldenHeart(player);
    }

    /** Granted when a player enters the warpling dimension. */
    private static final ResourceLocation WHAT_IS_THIS_PLACE =
            new ResourceLocation("nether_awakened", "what_is_this_place");

    private static void grantWhatIsThisPlace(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        Advancement advancement =
                server.m_129889_().m_136041_(WHAT_IS_THIS_PLACE);
        if (advancement == null) return;
        AdvancementProgress progress =
                player.m_8960_().m_135996_(advancement);
        // Awards the criterion only once; later ticks in the dimension find the advancement done
        // and skip it.
        if (!progress.m_8193_()) {
            player.m_8960_().m_135988_(advancement, "entered");
        }
    }

    /**
     * While the player carries a Warped Lamp, find the nearest old warped tree within
     * {@link #WARPED_LAMP_SEARCH_RADIUS_CHUNKS} (retrying periodically if none is found),
     * remember its location, and, while the lamp is held, trickle particles from the lamp
     * toward the guide target. When the player reaches the break area in the overworld,
     * one lamp is extinguished and a fizz sound plays.
     */
    private static void tickWarpedLampGuide(Player player, boolean lampInHand, boolean mainHand) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        WarpedLampLocationData data = WarpedLampLocationData.get(level);
        BlockPos target = data.getTreePos();

        if (target == null) {
            long currentTime = level.m_46467_();
            long nextSearchTime = WARPED_LAMP_NEXT_SEARCH.getOrDefault(player.m_20148_(), 0L);
            // Tree locating is expensive, so a failed search is retried no sooner than every 30
            // seconds (600 ticks) per player.
            if (currentTime < nextSearchTime) return;

            // The next search time is set before searching, so a failed search is throttled too.
            WARPED_LAMP_NEXT_SEARCH.put(player.m_20148_(), currentTime + WARPED_LAMP_SEARCH_RETRY_TICKS);
            BlockPos found = level.m_215011_(
                    WarpedLampBlockEntity.OLD_WARPED_TREE,
                    player.m_20183_(),
                    WARPED_LAMP_SEARCH_RADIUS_CHUNKS,
                    false
            );
            if (found == null) return; // No tree nearby; retry later instead of every tick.
            target = found;
            data.setTreePos(target);
            // Once a tree is found its position is stored in level data and the throttle entry is
            // no longer needed.
            WARPED_LAMP_NEXT_SEARCH.remove(player.m_20148_());
        }

        BlockPos treeOrigin = data.getTreeOrigin();
        // Origin resolution and arrival only happen in the overworld, which is the level compared
        // against here.
        if (treeOrigin == null && level.m_46472_() == Level.f_46429_) {
            treeOrigin = resolveTreeOrigin(level, target);
            if (treeOrigin != null) data.setTreeOrigin(treeOrigin);
        }

        if (!data.isPlayerArrived(player.m_20148_()) && treeOrigin != null && level.m_46472_() == Level.f_46429_) {
            // The arrival check runs every 10 game ticks, not every tick.
            if (level.m_46467_() % WARPED_LAMP_ARRIVAL_CHECK_INTERVAL == 0L) {
                BlockPos breakOrigin = data.getBreakPos();
                BlockPos playerPos = player.m_20183_();
                int relX = playerPos.m_123341_() - breakOrigin.m_123341_();
                int relZ = playerPos.m_123343_() - breakOrigin.m_123343_();
                // The break area is a 4x4 column from -2 to +1 around the break origin on X and Z,
                // and within one block vertically.
                if (relX >= WARPED_LAMP_BREAK_MIN && relX <= WARPED_LAMP_BREAK_MAX
                        && relZ >= WARPED_LAMP_BREAK_MIN && relZ <= WARPED_LAMP_BREAK_MAX
                        && Math.abs(playerPos.m_123342_() - breakOrigin.m_123342_()) <= WARPED_LAMP_BREAK_HALF_Y) {
                    // Marking arrival first stops this from firing again on later checks and also
                    // stops the hold-shield refresh.
                    data.setPlayerArrived(player.m_20148_());
                    // The hand origin is captured before the lamp is swapped out, so the sound
                    // still comes from where the lamp was held.
                    Vec3 extinguishOrigin = lampInHand
                            ? WarplingEffectUtil.handOrigin(player, mainHand)
                            : player.m_20182_().m_82520_(0.0, player.m_20206_() * 0.5, 0.0);
                    extinguishOneWarpedLamp(player, lampInHand, mainHand);
                    level.m_6263_(null,
                            extinguishOrigin.f_82479_,
                            extinguishOrigin.f_82480_,
                            extinguishOrigin.f_82481_,
                            CustomSounds.WARPED_LAMP_FIZZ_SOUND.get(),
                            SoundSource.PLAYERS, 1.0F, 2.0F);
                    // Returns so no guide particles are emitted on the tick the lamp goes out.
                    return;
                }
            }
        }

        // Particles only trail from a lamp actually held in a hand; a lamp carried in the
        // inventory just tracks state.
        if (!lampInHand) return;
        // Particles are sent every second tick.
        if (level.m_46467_() % WARPED_LAMP_PARTICLE_INTERVAL != 0L) return;

        Vec3 origin = WarplingEffectUtil.handOrigin(player, mainHand);
        WarplingEffectUtil.sendSwarmToward(level, origin, Vec3.m_82512_(data.getGuideTarget()),
                WARPED_LAMP_BUD_COUNT, WARPED_LAMP_BUD_SPEED, WARPED_LAMP_BUD_SPREAD,
                ModParticleTypes.WARPED_DUST.get());
    }

    private static boolean isDormantOrAncientLamp(ItemStack stack) {
        return stack.m_150930_(NetherItems.WARPED_LAMP_OFF_ITEM.get())
                || stack.m_150930_(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get());
    }

    private static void tickDormantOrAncientLampGuide(Player player, boolean mainHand) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        // The throttle comes before any search, so even the tree search only happens on even ticks
        // here.
        if (level.m_46467_() % WARPED_LAMP_PARTICLE_INTERVAL != 0L) return;

        WarpedLampLocationData data = WarpedLampLocationData.get(level);
        BlockPos target = data.getTreePos();
        if (target == null) {
            long currentTime = level.m_46467_();
            long nextSearchTime = WARPED_LAMP_NEXT_SEARCH.getOrDefault(player.m_20148_(), 0L);
            if (currentTime < nextSearchTime) return;

            WARPED_LAMP_NEXT_SEARCH.put(player.m_20148_(), currentTime + WARPED_LAMP_SEARCH_RETRY_TICKS);
            BlockPos found = level.m_215011_(
                    WarpedLampBlockEntity.OLD_WARPED_TREE,
                    player.m_20183_(),
                    WARPED_LAMP_SEARCH_RADIUS_CHUNKS,
                    false
            );
            if (found == null) return;

            target = found;
            data.setTreePos(target);
            WARPED_LAMP_NEXT_SEARCH.remove(player.m_20148_());
        }

        if (data.getTreeOrigin() == null && level.m_46472_() == Level.f_46429_) {
            BlockPos treeOrigin = resolveTreeOrigin(level, target);
            if (treeOrigin != null) data.setTreeOrigin(treeOrigin);
        }

        Vec3 origin = WarplingEffectUtil.handOrigin(player, mainHand);
        WarplingEffectUtil.sendSwarmToward(level, origin, Vec3.m_82512_(data.getGuideTarget()),
                WARPED_LAMP_BUD_COUNT, WARPED_LAMP_BUD_SPEED, WARPED_LAMP_BUD_SPREAD,
                ModParticleTypes.WARPED_DUST.get());
    }

    private static boolean hasWarpedLampInInventory(Player player) {
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (inventory.m_8020_(i).m_150930_(NetherItems.WARPED_LAMP_ITEM.get())) return true;
        }
        return false;
    }

    private static void consumeOneWarpedLamp(Player player) {
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_150930_(NetherItems.WARPED_LAMP_ITEM.get())) {
                stack.m_41774_(1);
                return;
            }
        }
    }

    private static void extinguishOneWarpedLamp(Player player, boolean lampInHand, boolean mainHand) {
        ItemStack extinguished = new ItemStack(NetherItems.WARPED_LAMP_OFF_ITEM.get());
        if (lampInHand) {
            InteractionHand hand = mainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack held = player.m_21120_(hand);
            // A single lamp is swapped in place for the dormant one; a larger stack loses one and
            // the dormant lamp goes to the inventory below.
            if (held.m_41613_() == 1) {
                player.m_21008_(hand, extinguished);
                return;
            }
            held.m_41774_(1);
        } else {
            consumeOneWarpedLamp(player);
        }
        // When the inventory is full the dormant lamp is dropped into the world rather than lost.
        if (!player.m_150109_().m_36054_(extinguished)) {
            player.m_36176_(extinguished, false);
        }
    }

    /**
     * Resolves the old warped tree structure's origin as the lower corner of its
     * bounding box, or null if the structure or its chunk is not available.
     */
    @Nullable
    private static BlockPos resolveTreeOrigin(ServerLevel level, BlockPos locatePos) {
        Structure structure = level.m_9598_()
                .m_175515_(Registries.f_256944_)
                .m_7745_(OLD_WARPED_TREE_ID);
        if (structure == null) return null;

        ChunkPos cp = new ChunkPos(locatePos);
        // Passing false means the chunk is not loaded or generated, so the call returns null when
        // it is absent and the origin is tried again later.
        ChunkAccess chunk = level.m_6522_(cp.f_45578_, cp.f_45579_, ChunkStatus.f_62315_, false);
        if (chunk == null) return null;

        StructureStart start = chunk.m_213652_(structure);
        // An invalid start means no structure of this type in that chunk.
        if (start == null || !start.m_73603_()) return null;

        BoundingBox bb = start.m_73601_();
        // Lower corner of the bounding box: min X, min Y, min Z.
        return new BlockPos(bb.m_162395_(), bb.m_162396_(), bb.m_162398_());
    }

    /**
     * While Warp Shield is active, sweep nearby endermen and clear their target, anger
     * and warpedman-aggro data against the player, unless the player has hit them.
     */
    private static void clearNearbyEndermanAggro(Player player) {
        AABB area = player.m_20191_().m_82400_(WARP_SHIELD_UNAGGRO_RADIUS);
        List<EnderMan> endermen = player.m_9236_().m_45976_(EnderMan.class, area);
        for (EnderMan enderman : endermen) {
            // Endermen the player has hit with the shield on stay hostile; the sweep leaves them
            // alone.
            if (enderman.getPersistentData().m_128471_(ENDERMAN_PLAYER_HIT_TAG)) continue;

            boolean targetingPlayer = enderman.m_5448_() == player;
            boolean angryAtPlayer = enderman.m_21674_(player);
            if (!targetingPlayer && !angryAtPlayer) continue;

            if (targetingPlayer) {
                enderman.m_6710_(null);
            }
            // Clears both the persistent anger target and the remaining anger time, so the
            // enderman does not re-acquire the player.
            enderman.m_6925_(null);
            enderman.m_7870_(0);
            enderman.getPersistentData().m_128473_(AggroEndermenGoal.WARPEDMAN_AGGRO_TAG);
        }
    }

    /**
     * When a shielded player hurts an enderman, mark it as hit and make it permanently
     * angry at and targeting that player.
     */
    @SubscribeEvent
    public static void onEndermanHurtByPlayer(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof EnderMan enderman)) return;
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        // Any player hit clears warpedman aggro, even without the shield.
        enderman.getPersistentData().m_128473_(AggroEndermenGoal.WARPEDMAN_AGGRO_TAG);
        if (!player.m_21023_(CustomEffect.WARP_SHIELD.get())) return;

        enderman.getPersistentData().m_128379_(ENDERMAN_PLAYER_HIT_TAG, true);
        enderman.m_6925_(player.m_20148_());
        // Integer.MAX_VALUE anger ticks makes the anger effectively permanent.
        enderman.m_7870_(PERMANENT_ANGER_TICKS);
        enderman.m_6710_(player);
    }

    /**
     * When a shielded player damages a Warpedman, record the provoker and target them
     * immediately.
     */
    @SubscribeEvent
    public static void onWarpedmanHurtByPlayer(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Warpedman warpedman)) return;
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!player.m_21023_(CustomEffect.WARP_SHIELD.get())) return;
        warpedman.setShieldedProvoker(player.m_20148_());
        warpedman.m_6710_(player);
    }

    /**
     * Old ids that are remapped to the single fungus block/item.
     */
    private static final List<String> REMAPPED_TO_ONE_FUNGUS = List.of(
            "two_funguses",
            "three_funguses"
    );

    /** How long the village panics after a village mob is hit. */
    private static final int WARPLING_PANIC_TICKS = 1200;
    private static final String GOLDEN_HEART_NBT_KEY = "NetherAwakenedGoldenHeartCurrent";

    @SubscribeEvent
    public static void onMissingMappings(MissingMappingsEvent event) {
        // Remaps saved block ids from older names to current blocks so existing worlds keep them.
        for (var mapping : event.getMappings(Registries.f_256747_, "nether_awakened")) {
            String path = mapping.getKey().m_135815_();
            if (path.equals("gilding_cauldron")) {
                mapping.remap(NetherBlocks.AURIC_CAULDRON.get());
            } else if (REMAPPED_TO_ONE_FUNGUS.contains(path)) {
                mapping.remap(NetherBlocks.ONE_FUNGUS.get());
            }
        }

        for (var mapping : event.getMappings(Registries.f_256913_, "nether_awakened")) {
            switch (mapping.getKey().m_135815_()) {
                case "gilding_cauldron":
                    mapping.remap(NetherItems.AURIC_CAULDRON_ITEM.get());
                    break;
                case "gilded_netherite_helmet":
                    mapping.remap(NetherItems.AURIC_NETHERITE_HELMET.get());
                    break;
                case "gilded_netherite_chestplate":
                    mapping.remap(NetherItems.AURIC_NETHERITE_CHESTPLATE.get());
                    break;
                case "gilded_netherite_leggings":
                    mapping.remap(NetherItems.AURIC_NETHERITE_LEGGINGS.get());
                    break;
                case "gilded_netherite_boots":
                    mapping.remap(NetherItems.AURIC_NETHERITE_BOOTS.get());
                    break;
                default:
                    // Reached only for names not matched above; the two old multi-fungus item ids
                    // collapse into the single fungus item.
                    if (REMAPPED_TO_ONE_FUNGUS.contains(mapping.getKey().m_135815_())) {
                        mapping.remap(NetherItems.ONE_FUNGUS_ITEM.get());
                    }
            }
        }

        for (var mapping : event.getMappings(Registries.f_256922_, "nether_awakened")) {
            if (mapping.getKey().m_135815_().equals("gilding_cauldron")) {
                mapping.remap(ModBlockEntityTypes.AURIC_CAULDRON.get());
            }
        }
    }

    /**
     * If a player hits a village mob in the warpling dimension, every Warplinger and
     * trader in the village panics, and the traders double their prices.
     */
    @SubscribeEvent
    public static void onWarplingVillageHit(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof VillagePanicky)) return;

        if (!(event.getSource().m_7639_() instanceof Player)) return;

        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;
        if (level.m_46472_() != ModDimensions.WARPLING_DIMENSION) return;

        long endTick = level.m_46467_() + WARPLING_PANIC_TICKS;

        // Box around the village area, centered on the origin.
        double halfX = 26.0;
        double halfZ = 28.0;
        // The box is fixed in world coordinates around 0,0, not around the mob that was hit; it
        // spans Y from -128 to 64.
        AABB scan = new AABB(-halfX, -128.0, -halfZ, halfX, 64.0, halfZ);

        for (Warplinger warplinger : level.m_45976_(Warplinger.class, scan)) {
            warplinger.setPanicEndTick(endTick);
        }
        for (WarplingTrader trader : level.m_45976_(WarplingTrader.class, scan)) {
            trader.setPanicEndTick(endTick);
            // Prices double for every trader in the box on every qualifying hit, so repeated hits
            // stack.
            trader.doublePrices();
        }
    }

    /**
     * Endermen do not get angry from being looked at by a player with Warp Shield.
     */
    @SubscribeEvent
    public static void onEndermanAngerCheck(EnderManAngerEvent event) {
        if (event.getPlayer().m_21023_(CustomEffect.WARP_SHIELD.get())) {
            // Cancelling stops the look-at anger trigger entirely.
            event.setCanceled(true);
        }
    }

    /**
     * Endermen, and Warpedmen the player has not provoked, cannot attack a player
     * with Warp Shield.
     */
    @SubscribeEvent
    public static void onWarpShieldMeleeCancel(LivingAttackEvent event) {
        Entity direct = event.getSource().m_7640_();
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(CustomEffect.WARP_SHIELD.get())) return;

        // The direct entity is checked, so an enderman's hit is cancelled but a projectile is not.
        if (direct instanceof EnderMan) {
            event.setCanceled(true);
        } else if (direct instanceof Warpedman warpedman
                && !warpedman.isShieldedProvoker(player)) {
            event.setCanceled(true);
        }
    }

    /**
     * Right-clicking a block with a warped or crimson fungus while able to eat it
     * denies the item use on the block and remembers the click, so a quick tap can
     * place the fungus once the use stops.
     */
    @SubscribeEvent
    public static void onFungusRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!isPlaceableFungus(stack)) return;

        // Only clicks that would start eating are intercepted; when the player cannot eat, the
        // normal block interaction is left alone.
        if (!player.m_36391_(stack.getFoodProperties(player).m_38747_())) return;

        // Denying the item use on the block stops immediate placement, so eating starts and the
        // tap check decides later.
        event.setUseItem(Event.Result.DENY);
        pendingFungusClicksFor(player)
                .put(player.m_20148_(),
                        new PendingFungusClick(event.getHitVec(), event.getHand()));
    }

    /** A short right-click hold is the "tap to place" gesture. */
    @SubscribeEvent
    public static void onFungusUseStop(LivingEntityUseItemEvent.Stop event) {
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack stack = event.getItem();
        if (!isPlaceableFungus(stack)) return;

        PendingFungusClick pending =
                pendingFungusClicksFor(player).remove(player.m_20148_());
        if (pending == null) return;

        // getUseDuration minus the remaining duration gives ticks actually held; e.g. 32 total
        // with 31 remaining is 1 tick, which counts as a tap.
        int elapsedTicks = stack.m_41779_() - event.getDuration();
        // The pending click was already removed above, so a long hold discards it and eating
        // proceeds normally.
        if (elapsedTicks > PLACE_TAP_THRESHOLD_TICKS) return;

        UseOnContext context = new UseOnContext(
                player,
                pending.hand(),
                pending.hitResult());
        // Re-runs the block use that onFungusRightClickBlock denied, with the original hand and
        // hit result, which places the fungus.
        player.m_21120_(pending.hand()).m_41661_(context);
    }

    /** Clean up click state if the item finished eating instead of stopping early. */
    @SubscribeEvent
    public static void onFungusUseFinishCleanup(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player player) {
            pendingFungusClicksFor(player).remove(player.m_20148_());
        }
    }

    private static boolean isPlaceableFungus(ItemStack stack) {
        return stack.m_150930_(Items.f_41955_) ||
                stack.m_150930_(Items.f_41954_);
    }

    /**
     * Eating warped fungus grants Warp Shield, or with a 5% chance removes Warp Shield
     * and poisons instead. Eating crimson fungus has a 2% chance of removing Fire
     * Resistance and setting the eater on fire briefly.
     */
    @SubscribeEvent
    public static void onFungusEaten(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().m_5776_()) return;

        ItemStack item = event.getItem();

        if (item.m_150930_(Items.f_41955_)) {
            // Checks the 5% chance first; on a hit, the shield is removed before poison is
            // applied, so the shield does not block this poison.
            if (entity.m_217043_().m_188501_() < WARPED_POISON_CHANCE) {
                entity.m_21195_(CustomEffect.WARP_SHIELD.get());
                entity.m_7292_(new MobEffectInstance(
                        MobEffects.f_19614_, POISON_DURATION, 0));
            } else {
                grantWarpShield(entity);
            }
        } else if (item.m_150930_(Items.f_41954_)) {
            if (entity.m_217043_().m_188501_() < CRIMSON_BURN_CHANCE) {
                entity.m_21195_(MobEffects.f_19607_);
                // Fire Resistance is removed first so the 4 seconds of fire do damage.
                entity.m_20254_(CRIMSON_BURN_SECONDS);
            }
        }
    }

    private static void grantWarpShield(LivingEntity entity) {
        MobEffectInstance existing = entity.m_21124_(CustomEffect.WARP_SHIELD.get());
        int existingDuration = existing != null ? existing.m_19557_() : 0;
        // Stacks duration: an existing 150 ticks plus 200 gives 350 ticks.
        entity.m_7292_(new MobEffectInstance(CustomEffect.WARP_SHIELD.get(),
                existingDuration + WARP_SHIELD_DURATION, 0));
        // Eating cures spore poison whether or not the shield was already present.
        entity.m_21195_(CustomEffect.WARPED_SPORE_POISON.get());
    }

    /**
     * Warped Spore Poison cannot be applied to Warpedmen, endermen, Warplings, or
     * anything with Warp Shield.
     */
    @SubscribeEvent
    public static void onWarpedSporeApplicable(MobEffectEvent.Applicable event) {
        if (!event.getEffectInstance().m_19544_()
                .equals(CustomEffect.WARPED_SPORE_POISON.get())) return;

        LivingEntity entity = event.getEntity();
        if (entity instanceof Warpedman
                || entity instanceof EnderMan
                || entity instanceof Warpling
                || entity.m_21023_(CustomEffect.WARP_SHIELD.get())) {
            // DENY blocks the effect regardless of other handlers' defaults.
            event.setResult(Event.Result.DENY);
        }
    }


    private static List<MobEffect> shieldBlockedPoisons() {
        return List.of(MobEffects.f_19614_, CustomEffect.WARPED_SPORE_POISON.get());
    }

    /**
     * Poison/Spore Poison effects cannot be inflicted on entities
     * while they have the Warp Shield effect
     */
    @SubscribeEvent
    public static void onShieldPoisonApplicable(MobEffectEvent.Applicable event) {
        if (!shieldBlockedPoisons().contains(event.getEffectInstance().m_19544_())) return;
        if (event.getEntity().m_21023_(CustomEffect.WARP_SHIELD.get())) {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Any poison already present is purged the moment warp shield lands.
     */
    @SubscribeEvent
    public static void onWarpShieldAdded(MobEffectEvent.Added event) {
        // Removing effects is left to the server; the client copy follows through sync.
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!event.getEffectInstance().m_19544_().equals(CustomEffect.WARP_SHIELD.get())) return;

        for (MobEffect poison : shieldBlockedPoisons()) {
            event.getEntity().m_21195_(poison);
        }
    }

    /**
     * On non-player mobs, Vine Grip is not applied; it vine-roots them instead.
     */
    @SubscribeEvent
    public static void onVineGripApplicable(MobEffectEvent.Applicable event) {
        if (!event.getEffectInstance().m_19544_()
                .equals(CustomEffect.VINE_GRIP.get())) return;
        if (event.getEntity() instanceof Player) return;

        // Vine Grip itself never lands on non-players; its amplifier becomes root strength
        // instead.
        event.setResult(Event.Result.DENY);
        // The root duration comes from Vine Grip's amplifier through applyVineRoot.
        applyVineRoot(event.getEntity(), event.getEffectInstance().m_19564_());
    }

    /**
     * Melee hits from a Vine-Gripped player vine-root the target.
     */
    @SubscribeEvent
    public static void onVineGripMeleeHit(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getSource().m_7640_() instanceof Player attacker)) return;

        MobEffectInstance vineGrip = attacker.m_21124_(CustomEffect.VINE_GRIP.get());
        if (vineGrip == null) return;

        applyVineRoot(event.getEntity(), vineGrip.m_19564_());
    }

    /**
     * Thrown Harming potions from a Vine-Gripped player vine-root the non-player
     * mobs they hurt.
     */
    @SubscribeEvent
    public static void onVineGripHarmingSplash(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        // Only non-player mobs are rooted by harming splashes.
        if (event.getEntity() instanceof Player) return;
        if (!(event.getSource().m_7640_() instanceof ThrownPotion thrownPotion)) return;
        if (!(event.getSource().m_7639_() instanceof Player thrower)) return;

        MobEffectInstance vineGrip = thrower.m_21124_(CustomEffect.VINE_GRIP.get());
        if (vineGrip == null) return;
        if (!hasInstantDamage(thrownPotion.m_7846_())) return;

        applyVineRoot(event.getEntity(), vineGrip.m_19564_());
    }

    private static boolean hasInstantDamage(ItemStack potionStack) {
        for (MobEffectInstance effect : PotionUtils.m_43547_(potionStack)) {
            if (effect.m_19544_() == MobEffects.f_19602_) return true;
        }
        return false;
    }

    private static void applyVineRoot(LivingEntity target, int amplifier) {
        // Amplifier 0 gives 60 ticks (3 s) and amplifier 1 gives 180 ticks (9 s), adding 120 ticks
        // per level.
        int duration = VINE_ROOT_BASE_DURATION + amplifier * VINE_ROOT_DURATION_PER_LEVEL;
        // The root is always applied at amplifier 0; level only changes its length.
        target.m_7292_(new MobEffectInstance(CustomEffect.VINE_ROOT.get(), duration, 0));
        if (target instanceof Creeper creeper) {
            // Creepers are tracked so their swell can be forced down each server tick.
            VINE_ROOTED_CREEPERS.add(creeper);
        }
    }

    /**
     * Vine-rooted creepers; their swell direction is forced to -1 each server tick
     * while the effect lasts.
     */
    private static final Set<Creeper> VINE_ROOTED_CREEPERS =
            ConcurrentHashMap.newKeySet();

    @SubscribeEvent
    public static void onServerTickVineRootCreeper(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || VINE_ROOTED_CREEPERS.isEmpty()) return;
        var it = VINE_ROOTED_CREEPERS.iterator();
        while (it.hasNext()) {
            Creeper creeper = it.next();
            // Drops creepers that were removed or whose root expired; otherwise the set would keep
            // them alive in memory.
            if (creeper.m_213877_() || !creeper.m_21023_(CustomEffect.VINE_ROOT.get())) {
                it.remove();
            } else {
                // A swell direction of -1 makes the creeper defuse instead of exploding while
                // rooted.
                creeper.m_32283_(-1);
            }
        }
    }

    @SubscribeEvent
    public static void onVineRootAttack(LivingAttackEvent event) {
        Entity attacker = event.getSource().m_7639_();
        if (!(attacker instanceof LivingEntity livingAttacker)) return;
        // Rooted entities cannot land attacks; this covers anything whose cause entity is rooted,
        // including projectiles.
        if (livingAttacker.m_21023_(CustomEffect.VINE_ROOT.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * Sync an existing vine-root wrap to a player who starts tracking the entity.
     */
    @SubscribeEvent
    public static void onStartTrackingVineRoot(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        if (!target.m_21023_(CustomEffect.VINE_ROOT.get())) return;

        CompoundTag data = target.getPersistentData();
        // Without a recorded start tick there is no wrap animation to sync, so nothing is sent.
        if (!data.m_128441_("nether_awakened_vine_root_wrap_start_tick")) return;
        long startTick = data.m_128454_("nether_awakened_vine_root_wrap_start_tick");
        MobEffectInstance vineRoot = target.m_21124_(CustomEffect.VINE_ROOT.get());
        // Expected end is now plus remaining duration; an effect missing here adds 0.
        long endTick = target.m_9236_().m_46467_() + (vineRoot != null ? vineRoot.m_19557_() : 0);
        NetherNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new VineWrapSyncPacket(target.m_19879_(), true, startTick, endTick));
    }

    private static final Map<UUID, Integer> GOLDEN_REGEN_TICKS = new ConcurrentHashMap<>();

    /** Last packed heart value (current + capacity*1000) sent per player for change dedup. */
    private static final Map<UUID, Float> GOLDEN_HEART_LAST_SYNCED = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;
        float current = getGoldenHeartCurrent(serverPlayer);
        float capacity = goldenHeartCapacity(serverPlayer);
        // Seeds the dedup map with the same packing used in syncGoldenHeartIfChanged, so the next
        // tick does not resend identical values.
        GOLDEN_HEART_LAST_SYNCED.put(serverPlayer.m_20148_(), current + capacity * 1000f);
        NetherNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> serverPlayer),
                new GoldenHeartSyncPacket(current, capacity));
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getEntity().m_20148_();
        GOLDEN_HEART_LAST_SYNCED.remove(id);
        GOLDEN_REGEN_TICKS.remove(id);
        WARPED_LAMP_NEXT_SEARCH.remove(id);
        // Logging out clears both sides' pending clicks, since the same UUID can appear in each.
        SERVER_PENDING_FUNGUS_CLICKS.remove(id);
        CLIENT_PENDING_FUNGUS_CLICKS.remove(id);
    }

    @SubscribeEvent
    public static void onGoldenHeartDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        float current = getGoldenHeartCurrent(player);
        if (current <= 0f) return;
        float amount = event.getAmount();
        // Golden hearts absorb only the damage that would reach red health
        // after absorption hearts.
        float redBound = Math.max(amount - player.m_6103_(), 0f);
        if (redBound <= 0f) return;
        // Never drains below zero: with 1 golden health and a bound of 2, only 1 is absorbed and
        // the event keeps 5 of the original 6.
        float absorbed = Math.min(current, redBound);
        setGoldenHeartCurrent(player, current - absorbed);
        event.setAmount(amount - absorbed);
    }

    /**
     * Regenerate golden hearts and sync current/max to client on heart changes.
     * Runs on the server only; caps current at max so it self-corrects when pieces
     * are unequipped. Regen speed is modulated by {@link NetherConfig#GOLDEN_HEART_REGEN_SPEED}.
     */
    private static void tickGoldenHeart(Player player) {
        float capacity = goldenHeartCapacity(player);
        float current = getGoldenHeartCurrent(player);
        // Capacity shrinks as auric pieces are removed, so stored current is clamped down here and
        // nothing else happens this tick.
        if (current > capacity) {
            setGoldenHeartCurrent(player, capacity);
            return;
        }
        double regenSpeed = NetherConfig.GOLDEN_HEART_REGEN_SPEED.get();
        boolean regenOk = regenSpeed > 0.0D
                && capacity > 0.0F
                && current < capacity
                && player.m_21223_() >= player.m_21233_()
                && player.m_36324_().m_38702_() >= 18
                && player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_);
        if (!regenOk) {
            GOLDEN_REGEN_TICKS.remove(player.m_20148_());
            syncGoldenHeartIfChanged(player, current, capacity);
            return;
        }
        boolean fastRegen = player.m_36324_().m_38722_() > 0.0F
                && player.m_36324_().m_38702_() >= 20;
        // With saturation and a full food bar regen is 8 times faster: 40 ticks per point instead
        // of 320.
        int baseInterval = fastRegen ? 40 : 320;
        // 1x -> baseInterval, 2x -> half (rounded), 0.5x -> double, higher values clamp to 1 tick.
        int interval = Math.max(1, (int) Math.round(baseInterval / regenSpeed));
        // Counts ticks per player while regen conditions hold; the counter is dropped whenever
        // they fail, so an interrupted regen starts over.
        int ticks = GOLDEN_REGEN_TICKS.merge(player.m_20148_(), 1, Integer::sum);
        if (ticks >= interval) {
            GOLDEN_REGEN_TICKS.put(player.m_20148_(), 0);
            setGoldenHeartCurrent(player, Math.min(capacity, current + 1f));
            // Each regenerated point costs 3 exhaustion, the price paid in hunger.
            player.m_36324_().m_38703_(3.0F);
        }
        syncGoldenHeartIfChanged(player, getGoldenHeartCurrent(player), capacity);
    }

    private static void syncGoldenHeartIfChanged(Player player, float current, float capacity) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // Packs current and capacity into one float so either changing triggers a sync; e.g. 3
        // current with 8 capacity packs to 8003. This relies on current staying below 1000.
        float packed = current + capacity * 1000f;
        Float last = GOLDEN_HEART_LAST_SYNCED.get(player.m_20148_());
        // Unboxed float comparison; an exact match means the client already has these numbers, so
        // no packet is sent.
        if (last != null && last == packed) return;
        // Storing before sending means a failed send is not retried until the packed value changes
        // again.
        GOLDEN_HEART_LAST_SYNCED.put(player.m_20148_(), packed);
        NetherNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> serverPlayer),
                new GoldenHeartSyncPacket(current, capacity));
    }

    public static float getGoldenHeartCurrent(Player player) {
        // An absent key reads as 0, so players who never had golden hearts start empty.
        return player.getPersistentData().m_128457_(GOLDEN_HEART_NBT_KEY);
    }

    private static void setGoldenHeartCurrent(Player player, float value) {
        player.getPersistentData().m_128350_(GOLDEN_HEART_NBT_KEY, value);
    }

    public static float goldenHeartCapacity(Player player) {
        int auricPieces = 0;
        for (ItemStack armor : player.m_150109_().f_35975_) {
            if (AuricCauldronBlock.isAuricArmor(armor)) auricPieces++;
        }
        // Each auric armor piece adds 2 golden health, so a full set of four gives 8.
        return auricPieces * 2f;
    }
}
