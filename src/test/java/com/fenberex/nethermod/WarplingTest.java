/*
 * Drives the warpling mob through a running test game, one behaviour per test: group spawning, the
 * carrier's hat drop when watched, hiding or fleeing, befriending with a mush hat and the gifts
 * that follow, escaping lava, group and carrier-location state across a simulated restart, lantern
 * wind, hanging clusters breaking, rescue spawns, client rendering and despawn distance. The
 * helpers build scenes for the tests: group spawns linked warplings, hatless brings a group to the
 * dropped-hat stage in front of a player, and restart round-trips entities through tags. Time
 * passes only through tick, so each assertion rests on the tick budget before it. Tests that call
 * hatless more than once share one player through a one-element array, so the player is created
 * once and keeps its state.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.client.particle.WarplingFootprintParticle;
import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;
import com.fenberex.nethermod.worldgen.CarrierLocationData;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;

import org.junit.jupiter.api.Test;

/** Jobs D1-D9: the warplings. */
class WarplingTest extends TestGame {

    /** A group spawned as the mod's spawners do: one group data threaded through finalizeSpawn; the first is the carrier. */
    private static List<Warpling> group(ServerLevel level, BlockPos pos, int size) {
        List<Warpling> out = new ArrayList<>();
        // Starts null and takes each call's return value into the next, so the first warpling has
        // no group to join and the later ones get what the earlier calls returned; the tests rely
        // on this order to read index 0 as the carrier.
        SpawnGroupData data = null;
        for (int i = 0; i < size; i++) {
            Warpling w = ModEntityTypes.WARPLING.get().m_20615_(level);
            // Each warpling is shifted i blocks along x from the block centre, e.g. size 3 at x =
            // 10 gives 10.5, 11.5 and 12.5, so none start overlapped.
            w.m_7678_(pos.m_123341_() + 0.5 + i, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
            data = w.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, data, null);
            level.m_7967_(w);
            out.add(w);
        }
        return out;
    }

    /** A player standing at pos, facing the entity's feet. */
    private static ServerPlayer facing(ServerLevel level, BlockPos pos, Warpling target) {
        return face(player(level, pos), target);
    }

    private static ServerPlayer face(ServerPlayer player, Warpling target) {
        // Only the horizontal offsets are used, so the player's pitch and height are left alone;
        // the player is returned for chaining.
        double dx = target.m_20185_() - player.m_20185_(), dz = target.m_20189_() - player.m_20189_();
        // The angle is atan2(dz, dx) in degrees less 90: a target straight along +z (dx 0, dz 1)
        // gives 90 - 90 = 0, and one along +x gives 0 - 90 = -90.
        player.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        return player;
    }

    @Test
    void aSpawnedGroupHasOneCarrierAndFollowersSharingItsGroup() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 16, Blocks.f_50690_);
        List<Warpling> group = group(level, pos, 3);
        player(level, pos.m_7918_(0, 0, 20)); // a player far off: warplings despawn beyond 512 blocks of the nearest one
        // Forty ticks pass before roles are checked, so the checks cover state after the group has
        // run, not just right after spawning.
        tick(40);
        assertEquals(List.of(true, false, false), group.stream().map(Warpling::isCarrier).toList());
        for (Warpling w : group) {
            assertSame(group.get(0).getGroupData(), w.getGroupData());
        }
        assertSame(group.get(0), group.get(0).getGroupData().getCarrierRef());
        // The carrier's UUID must already be registered in the level's saved carrier locations.
        assertTrue(CarrierLocationData.get(level).contains(group.get(0).m_20148_()));
        // A follower that strayed 12 blocks heads back to its carrier.
        group.get(2).m_6034_(pos.m_123341_() + 12.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        tick(100);
        // The follower started 12 blocks from the carrier (12.5 against 0.5); after 100 ticks it
        // must be under 8.
        assertTrue(group.get(2).m_20270_(group.get(0)) < 8);
    }

    @Test
    void aPlayerLookingAtTheCarrierMakesItDropItsHat() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 8, Blocks.f_50690_);
        Warpling carrier = group(level, pos, 3).get(0);
        // The player stands 5 blocks along +z and is turned toward the carrier before being turned
        // away below.
        ServerPlayer player = facing(level, pos.m_7918_(0, 0, 5), carrier);
        // Turned away, the player is near but not seen looking: the hat stays on.
        player.m_146922_(player.m_146908_() + 180);
        // Twenty ticks with the back turned at 5 blocks must not even start the drop, which shows
        // gaze, not nearness, sets it off.
        tick(20);
        assertFalse(carrier.getGroupData().isHatDropping() || carrier.getGroupData().isHatDropped());
        player.m_146922_(player.m_146908_() - 180);
        // The sound count is taken here so only sounds played after the player looks are searched.
        int sounds = level.playedSounds.size();
        boolean dropping = false;
        // The loop ends once the hat is dropped, at most 40 ticks, while dropping records whether
        // the dropping stage was seen on any tick in between; a jump straight to dropped would
        // fail the next assertion.
        for (int i = 0; i < 40 && !carrier.getGroupData().isHatDropped(); i++) {
            tick(1);
            dropping |= carrier.getGroupData().isHatDropping();
        }
        assertTrue(dropping);
        assertTrue(carrier.getGroupData().isHatDropped());
        // Exactly one item entity may lie within 8 blocks, and it must be the mush hat, so the
        // drop makes nothing else.
        List<ItemEntity> hats = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(8));
        assertEquals(1, hats.size());
        assertSame(NetherItems.MUSH_HAT.get(), hats.get(0).m_32055_().m_41720_());
        // One more tick lets the shock sound play by the tick after the drop completes.
        tick(1);
        assertTrue(level.playedSounds.subList(sounds, level.playedSounds.size()).stream()
                .anyMatch(s -> s.sound() == CustomSounds.WARPLING_SHOCK_SOUND.get()));
    }

    /** A group on a nylium floor whose carrier has dropped its hat before a player (new if none) 5 blocks off. */
    private static List<Warpling> hatless(ServerLevel level, BlockPos pos, ServerPlayer[] player) {
        // A 32-block floor leaves room for the fleeing and hiding the callers test.
        floor(level, pos, 32, Blocks.f_50690_);
        List<Warpling> group = group(level, pos, 3);
        // The player is made only when the slot is empty, so a test calling hatless twice keeps
        // the same player and whatever it has already earned.
        if (player[0] == null) player[0] = player(level, pos);
        // The carrier sits at z + 0.5 and the player at z - 4.5, which gives the 5 blocks in the
        // description.
        player[0].m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() - 4.5);
        face(player[0], group.get(0));
        // If 40 ticks were not enough the assertion below fails the test rather than handing back
        // a group with its hat on.
        for (int i = 0; i < 40 && !group.get(0).getGroupData().isHatDropped(); i++) tick(1);
        assertTrue(group.get(0).getGroupData().isHatDropped());
        return group;
    }

    @Test
    void aTooClosePlayerMakesHatlessWarplingsHideBehindALogOrFleeWhenThereIsNone() {
        ServerLevel level = overworld();
        ServerPlayer[] player = new ServerPlayer[1];
        BlockPos pos = area();
        List<Warpling> group = hatless(level, pos, player);
        // A two-block log 9 blocks along +z puts cover on the far side of the group from the
        // player.
        BlockPos log = pos.m_7918_(0, 0, 9);
        level.m_46597_(log, Blocks.f_50686_.m_49966_());
        level.m_46597_(log.m_7494_(), Blocks.f_50686_.m_49966_());
        // Moving the player to z - 1.5 leaves it 2 blocks from the carrier, close enough to set
        // off hiding.
        player[0].m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() - 1.5);
        Warpling carrier = group.get(0);
        boolean hid = false;
        for (int i = 0; i < 60 && !hid; i++) {
            tick(1);
            // Hidden means past the log's far face (z above the log's z + 1) and within 3 blocks
            // of the log's centre, so the log stands between carrier and player.
            hid = carrier.m_20189_() > log.m_123343_() + 1 && carrier.m_20182_().m_82554_(Vec3.m_82512_(log)) < 3;
        }
        assertTrue(hid, carrier.m_20182_().toString());

        // A fresh area with no log; the same player comes along through the array.
        BlockPos open = area();
        group = hatless(level, open, player);
        player[0].m_6034_(open.m_123341_() + 0.5, open.m_123342_(), open.m_123343_() - 1.5);
        // With no log they run off: each gets farther than the 8 blocks within which FleeGoal starts.
        float[] far = new float[group.size()];
        for (int i = 0; i < 60; i++) {
            tick(1);
            // Each slot keeps that warpling's largest distance over the 60 ticks, so one that runs
            // off and later wanders back still passes.
            for (int j = 0; j < far.length; j++) far[j] = Math.max(far[j], group.get(j).m_20270_(player[0]));
        }
        for (float f : far) assertTrue(f > 8, Float.toString(f));
    }

    /** Gives the hat-less carrier a mush hat from the player's hand; true when the group became friendly. */
    private static boolean giveHat(ServerPlayer player, Warpling carrier) {
        // A stack of 2 lets callers tell outcomes apart: one left means one hat was taken, two
        // left means none was.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NetherItems.MUSH_HAT.get(), 2));
        player.m_36157_(carrier, InteractionHand.MAIN_HAND);
        // Friendliness is read straight after the interaction, with no tick between.
        return carrier.getGroupData().isFriendly();
    }

    /** Items of the given kind the player got: picked up or lying within 8 blocks. */
    private static long got(ServerPlayer player, Item item) {
        // Counts matching stacks and item entities, not item amounts: a gift picked up and one
        // still on the ground each add one whatever their size.
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).count() + player.m_9236_()
                .m_45976_(ItemEntity.class, player.m_20191_().m_82400_(8)).stream().filter(e -> e.m_32055_().m_150930_(item)).count();
    }

    @Test
    void aMushHatBefriendsTheGroupWhichFollowsThePlayerAndGiftsShovelAndLamp() {
        ServerLevel level = overworld();
        ServerPlayer[] player = new ServerPlayer[1];
        BlockPos pos = area();
        List<Warpling> group = hatless(level, pos, player);
        assertTrue(giveHat(player[0], group.get(0)));
        assertEquals(1, player[0].m_21205_().m_41613_());
        // The advancement is looked up by the id fungy_friend in the mod's namespace and must be
        // complete for this player.
        Advancement friend = GAME.server().m_129889_().m_136041_(new ResourceLocation(NetherMod.MODID, "fungy_friend"));
        assertTrue(player[0].m_8960_().m_135996_(friend).m_8193_());
        assertEquals(player[0].m_20148_(), group.get(0).getGroupData().getPlayerId());
        // Sixty ticks for every warpling to come within 3.5 blocks of the player.
        tick(60);
        for (Warpling w : group) {
            assertTrue(w.m_20270_(player[0]) < 3.5, w.m_20182_().toString());
        }
        // Another 200 ticks, so the gifts must arrive within 260 ticks of befriending.
        tick(200);
        assertEquals(1, got(player[0], NetherItems.MAGICAL_SHOVEL.get()));
        assertEquals(1, got(player[0], NetherItems.WARPED_LAMP_ITEM.get()));
        // A player's first befriending gives the lit lamp and never the off one.
        assertEquals(0, got(player[0], NetherItems.WARPED_LAMP_OFF_ITEM.get()));
    }

    @Test
    void aWarplingInLavaSwimsOutOntoLand() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 24, Blocks.f_50690_);
        floor(level, pos.m_7495_(), 3, Blocks.f_50690_);
        floor(level, pos, 3, Blocks.f_49991_);
        // The player is 20 blocks along -z from the warpling, keeping it from despawning; 180 by
        // the convention worked out in face points toward -z, away from the warpling, so the hat
        // stays on.
        player(level, pos.m_7918_(0, 0, -20)).m_146922_(180);
        // Spawned one level lower, inside the lava patch laid over the lower nylium.
        Warpling w = group(level, pos.m_7495_(), 1).get(0);
        tick(2);
        // Two ticks in, it must be in lava, so the later check shows it got out rather than never
        // entered.
        assertTrue(w.m_20077_());
        tick(200);
        assertTrue(w.m_6084_());
        assertFalse(w.m_20077_(), w.m_20182_().toString());
        // It must end on the ground with nylium directly below.
        assertTrue(w.m_20096_() && level.m_8055_(w.m_20183_().m_7495_()).m_60713_(Blocks.f_50690_), w.m_20182_().toString());
    }

    /** Saves the group, unloads it, restarts the server's state (saved data, group registry) and loads it back. */
    private static List<Warpling> restart(ServerLevel level, List<Warpling> group) {
        List<CompoundTag> tags = new ArrayList<>();
        for (Warpling w : group) {
            // Tags are taken before each entity is removed, so they hold its live state.
            tags.add(w.m_20240_(new CompoundTag()));
            w.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            level.removeEntity(w);
        }
        // Group links must be rebuilt from the tags alone, since the stopping event and reload
        // come before anything is read back.
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        level.saveAndReloadData();
        List<Warpling> out = new ArrayList<>();
        for (CompoundTag tag : tags) {
            Warpling w = ModEntityTypes.WARPLING.get().m_20615_(level);
            // A new entity object is loaded from each tag, so later identity checks compare fresh
            // objects.
            w.m_20258_(tag);
            level.m_7967_(w);
            out.add(w);
        }
        // One tick lets the reloaded warplings relink into a group before the caller inspects
        // them.
        tick(1);
        return out;
    }

    @Test
    void groupStateAndCarrierLocationSurviveSaveAndLoad() {
        ServerLevel level = overworld();
        ServerPlayer[] player = new ServerPlayer[1];
        BlockPos pos = area();
        List<Warpling> group = hatless(level, pos, player);
        // Forty more ticks after the drop, so the saved state is that of a settled hatless group.
        tick(40);
        group = restart(level, group);
        Warpling carrier = group.get(0);
        assertEquals(List.of(true, false, false), group.stream().map(Warpling::isCarrier).toList());
        assertTrue(group.stream().allMatch(w -> w.getGroupData() == carrier.getGroupData()));
        assertSame(carrier, carrier.getGroupData().getCarrierRef());
        assertTrue(carrier.isHatDropped());
        assertTrue(CarrierLocationData.get(level).contains(carrier.m_20148_()));

        assertTrue(giveHat(player[0], carrier));
        group = restart(level, group);
        // Checked through a follower, not the carrier, to show the friendship was saved and
        // relinked for the whole group.
        assertTrue(group.get(2).getGroupData().isFriendly());
        assertEquals(player[0].m_20148_(), group.get(2).getGroupData().getPlayerId());
        // Befriending gives the hat back, and that survives the restart too.
        assertFalse(group.get(2).isHatDropped());
        // A carrier that dies leaves the saved locations; one that unloads (above) stays.
        group.get(0).m_6469_(level.m_269111_().m_269264_(), 100);
        // Twenty-one ticks cover the 20-tick death before the entity is removed.
        tick(21);
        assertFalse(CarrierLocationData.get(level).contains(group.get(0).m_20148_()));
    }

    /** Counts the wind particles sent since index from, starting within 1 block of origin and heading for target. */
    private static long windToward(ServerLevel level, int from, Vec3 origin, Vec3 target) {
        // Only particles sent since index from are scanned, so earlier ticks and earlier loop
        // passes don't count.
        return level.sentParticles.subList(from, level.sentParticles.size()).stream()
                .filter(p -> p.type() == ModParticleTypes.WARPLING_WIND.get() && origin.m_82554_(new Vec3(p.x(), p.y(), p.z())) < 1)
                .filter(p -> new Vec3(p.dx(), p.dy(), p.dz()).m_82526_(target.m_82546_(origin).m_82541_()) > 0.07).count();
    }

    @Test
    void aClusterLanternAndTheLanternInHandBlowWindTowardTheNearestLiveElseSavedCarrier() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 12, Blocks.f_50690_);
        BlockPos lantern = pos.m_6630_(2);
        level.m_46597_(lantern.m_6630_(2), Blocks.f_50692_.m_49966_());
        level.m_46597_(lantern.m_7494_(), NetherBlocks.WARPLING_CLUSTER.get().m_49966_());
        // Built bottom to top as lantern, cluster and wart block, the same stack hang makes.
        level.m_46597_(lantern, NetherBlocks.WARPLING_CLUSTER_LANTERN.get().m_49966_());
        // The carrier stands 6 blocks along +x and the player 8 along -x, so lantern and hand must
        // both point the same way, +x.
        Warpling carrier = group(level, pos.m_7918_(6, 0, 0), 1).get(0);
        carrier.m_21557_(true); // NoAI: it stays put, so the wind's direction can be checked against where it is
        ServerPlayer player = player(level, pos.m_7918_(-8, 0, 0));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NetherItems.WARPLING_CLUSTER_LANTERN_ITEM.get()));
        // The hand origin is 1.08 above the player's feet; hand particles are counted only within
        // 1 block of it.
        Vec3 hand = player.m_20182_().m_82520_(0, 1.08, 0);
        // First pass with the carrier present, second after it unloaded, when only its saved
        // location can give the direction.
        for (boolean live : new boolean[] {true, false}) {
            int from = level.sentParticles.size();
            tick(160);
            // At least 5 matching particles from each source within the 160 ticks.
            assertTrue(windToward(level, from, Vec3.m_82512_(lantern), carrier.m_20182_()) >= 5, "lantern, live " + live);
            assertTrue(windToward(level, from, hand, carrier.m_20182_()) >= 5, "hand, live " + live);
            // The carrier unloads: its saved location is still known.
            carrier.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            tick(1);
        }
    }

    /** Hangs wart block / cluster / cluster / lantern downward from top; returns the lantern's position. */
    private static BlockPos hang(ServerLevel level, BlockPos top) {
        level.m_46597_(top, Blocks.f_50692_.m_49966_());
        level.m_46597_(top.m_6625_(1), NetherBlocks.WARPLING_CLUSTER.get().m_49966_());
        level.m_46597_(top.m_6625_(2), NetherBlocks.WARPLING_CLUSTER.get().m_49966_());
        level.m_46597_(top.m_6625_(3), NetherBlocks.WARPLING_CLUSTER_LANTERN.get().m_49966_());
        // The lantern is the bottom block, three below the wart block.
        return top.m_6625_(3);
    }

    private static List<Item> drops(ServerLevel level, BlockPos pos) {
        // Items within 3 blocks of pos, which the drop checks treat as from this stack alone.
        return level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(3)).stream().map(e -> e.m_32055_().m_41720_()).toList();
    }

    @Test
    void clustersAndLanternsBreakWhenWhatTheyHangFromGoes() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 8, Blocks.f_50690_);
        // The wart block goes: both clusters fall without drops, the lantern drops itself.
        BlockPos lantern = hang(level, pos.m_6630_(4));
        // Removing the wart block must clear all three blocks below it at once.
        level.m_46597_(pos.m_6630_(4), Blocks.f_50016_.m_49966_());
        for (int i = 0; i < 3; i++) assertTrue(level.m_8055_(lantern.m_6630_(i)).m_60795_());
        // Exactly one item: the lantern drops itself and the clusters drop nothing.
        assertEquals(List.of(NetherItems.WARPLING_CLUSTER_LANTERN_ITEM.get()), drops(level, lantern));
        // A player breaks the lantern: the clusters above it go without drops, the wart block stays.
        lantern = hang(level, pos.m_7918_(6, 4, 0));
        ServerPlayer player = player(level, pos);
        // Broken through the player's game mode, as a player breaking the block.
        player.f_8941_.breakBlock(lantern);
        for (int i = 0; i < 3; i++) assertTrue(level.m_8055_(lantern.m_6630_(i)).m_60795_());
        // The wart block three above the lantern stays, so breaking spreads upward only to the
        // clusters.
        assertTrue(level.m_8055_(lantern.m_6630_(3)).m_60713_(Blocks.f_50692_));
        assertEquals(List.of(NetherItems.WARPLING_CLUSTER_LANTERN_ITEM.get()), drops(level, lantern));
    }

    private static List<Warpling> warplings(ServerLevel level, BlockPos pos) {
        return level.m_45976_(Warpling.class, new AABB(pos).m_82400_(48));
    }

    @Test
    void aPlayerInAWarpedForestWithNoCarrierNearGetsARescueGroupOncePerCooldown() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 41, Blocks.f_50690_);
        // The biome is set so the rescue check sees a player in a warped forest.
        level.setBiome(pos, Biomes.f_48200_);
        ServerPlayer player = player(level, pos);
        // Three hundred ticks for the rescue group to arrive.
        tick(300);
        List<Warpling> group = warplings(level, pos);
        assertEquals(List.of(true, false), group.stream().map(Warpling::isCarrier).toList());
        assertSame(group.get(0).getGroupData(), group.get(1).getGroupData());
        double distance = Math.sqrt(group.get(0).m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
        // The carrier lands 23 to 41 blocks from the player's spot, inside the 41-block floor.
        assertTrue(distance >= 23 && distance <= 41, Double.toString(distance));
        assertTrue(CarrierLocationData.get(level).contains(group.get(0).m_20148_()));
        // Both die and leave no carrier near, but the cooldown holds off the next group.
        group.forEach(w -> w.m_6469_(level.m_269111_().m_269264_(), 100));
        // Another 300 ticks with no carrier near; the cooldown must keep the next group away.
        tick(300);
        assertTrue(warplings(level, pos).isEmpty());
        // The dead carrier must also have left the saved locations within 64 blocks.
        assertFalse(CarrierLocationData.get(level).hasNearby(player.m_20185_(), player.m_20189_(), 64));
    }

    /** Draws a frame; the heights of the vertices drawn with the warpling texture. */
    private static double[] frame(Minecraft mc) {
        mc.gameRenderer.render(0);
        // Only vertices drawn with a texture path ending in /warpling.png are kept, as their
        // heights.
        return drawnWith(path -> path.endsWith("/warpling.png")).stream().mapToDouble(BufferBuilder.Vertex::y).toArray();
    }

    @Test
    void theClientModelDropsAndHidesTheHatThenHopsAndLeavesFootprints() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 32, Blocks.f_50690_);
        Warpling carrier = group(level, pos, 3).get(0);
        // The client's copy of the carrier, taking the server's synced data each tick, seen by a player standing by.
        Minecraft mc = GAME.client();
        mc.f_91074_.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() - 2.5);
        Warpling copy = ModEntityTypes.WARPLING.get().m_20615_(mc.f_91073_);
        copy.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        mc.f_91073_.m_7967_(copy);
        ServerPlayer player = facing(level, pos.m_7918_(0, 0, -5), carrier);
        player.m_146922_(player.m_146908_() + 180); // turned away first
        tick(1);
        // Copying the server entity's data values into the client entity gives the copy its state
        // for this frame.
        copy.m_20088_().assignValues(carrier.m_20088_());
        double[] rest = frame(mc);
        assertEquals(48, rest.length); // body and hat, 24 vertices each
        boolean dropPose = false, hop = false;
        player.m_146922_(player.m_146908_() - 180);
        for (int i = 0; i < 40; i++) {
            tick(1);
            copy.m_20088_().assignValues(carrier.m_20088_());
            double[] drawn = frame(mc);
            // Dropping pose: still body and hat, but drawn at heights unlike the resting frame.
            dropPose |= copy.isHatDropping() && drawn.length == 48 && !Arrays.equals(drawn, rest);
            if (copy.isHatDropped()) {
                // Once dropped only the body's 24 vertices are drawn, so the hat is hidden.
                assertEquals(24, drawn.length);
                // A hop counts when the lowest vertex is more than 0.1 above the resting frame's
                // lowest.
                hop |= Arrays.stream(drawn).min().getAsDouble() > Arrays.stream(rest).min().getAsDouble() + 0.1;
            }
        }
        assertTrue(dropPose);
        assertTrue(hop);
        // Footprint particles must have been added to the client's particle engine.
        assertTrue(mc.particleEngine.particles.stream().anyMatch(p -> p instanceof WarplingFootprintParticle));
        mc.f_91073_.removeEntity(copy);
    }

    @Test
    void onlyAHatlessCarrierTakesTheHatACreativePlayerKeepsItAndTheLitLampComesOnce() {
        ServerLevel level = overworld();
        ServerPlayer[] player = new ServerPlayer[1];
        BlockPos pos = area();
        List<Warpling> first = hatless(level, pos, player);
        // A second, single warpling 20 blocks off still wears its hat.
        Warpling hatted = group(level, pos.m_7918_(0, 0, -20), 1).get(0);
        assertFalse(giveHat(player[0], hatted));
        // The refused hat is not used up: both remain.
        assertEquals(2, player[0].m_21205_().m_41613_());
        player[0].f_8941_.m_143473_(GameType.CREATIVE);
        assertTrue(giveHat(player[0], first.get(0)));
        // In creative the gift succeeds and the stack stays at 2.
        assertEquals(2, player[0].m_21205_().m_41613_());
        // Two hundred sixty ticks for the first group's gifts before the second group is made.
        tick(260);
        // The same player befriends a second group: this one gives the dormant lamp.
        List<Warpling> second = hatless(level, area(), player);
        assertTrue(giveHat(player[0], second.get(0)));
        tick(260);
        assertEquals(2, got(player[0], NetherItems.MAGICAL_SHOVEL.get()));
        assertEquals(1, got(player[0], NetherItems.WARPED_LAMP_ITEM.get()));
        // Each group gives a shovel, but the lit lamp comes only once; the second group gives the
        // off lamp.
        assertEquals(1, got(player[0], NetherItems.WARPED_LAMP_OFF_ITEM.get()));
    }

    @Test
    void warplingsDespawnOnlyBeyond512BlocksOfTheNearestPlayer() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 2, Blocks.f_50690_);
        Warpling warpling = group(level, pos, 1).get(0);
        // Five hundred blocks along z is within 512, so after 2 ticks the warpling must still be
        // there.
        ServerPlayer player = player(level, pos.m_7918_(0, 0, 500));
        tick(2);
        assertFalse(warpling.m_213877_());
        // Twenty more blocks makes 520, beyond 512, and two ticks later it must be removed.
        player.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 20);
        tick(2);
        assertTrue(warpling.m_213877_());
    }
}
