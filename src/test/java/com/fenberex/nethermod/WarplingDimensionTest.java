/*
 * Tests for the warpling dimension: its portal, the village placed on the first arrival,
 * warplinger and trader behaviour, gift baskets, chest loot built from the common config, and
 * client rendering. Before any test, villageTemplate puts a small known template under the
 * warpling_village id, so the village that arrive builds has known walls and a known chest spot.
 * Tests in the dimension share its one village, and WarplingSpawnData keeps it from being spawned
 * twice. Loot tests write config text, reload the loot tables through config and roll chests
 * through open with a fixed seed, and restore the defaults in finally.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.custom.WarplingPortalBlock;
import com.fenberex.nethermod.block.entity.GiftBasketBlockEntity;
import com.fenberex.nethermod.block.entity.GiftBasketPool;
import com.fenberex.nethermod.client.particle.WarpMistParticle;
import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.dimension.WarplingSpawnData;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.custom.VillagePanicky;
import com.fenberex.nethermod.entity.custom.WarplingTrader;
import com.fenberex.nethermod.entity.custom.Warplinger;

import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.goal.ApproachPlayerGoal;
import com.fenberex.nethermod.entity.custom.goal.WarplingerIdleGoal;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.potion.NetherPotions;
import com.fenberex.nethermod.sound.CustomSounds;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs E1-E10: the warpling dimension and its village, in a run. */
class WarplingDimensionTest extends TestGame {

    /**
     * Where the village chest lands: the template puts it at CHEST + (18, 64, 20), and placing the
     * template shifted by (-18, -64, -20) brings it back to (2, -62, 12).
     */
    private static final BlockPos CHEST = new BlockPos(2, -62, 12);
    /**
     * A spot inside the walled village, used for a return portal.
     */
    private static final BlockPos RETURN_PORTAL = new BlockPos(-15, -62, -15);
    /**
     * Box used to count villagers; it is wider than the village's ±18 by ±20 footprint so mobs
     * standing near the wall still count.
     */
    private static final AABB VILLAGE = new AABB(-26, -128, -28, 26, 64, 28);

    /** The village template (a walled floor over the playable box, a chest holding a gold block), before anyone arrives. */
    @BeforeAll
    static void villageTemplate() {
        List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
        // Wall columns, where x is 0 or 36 or z is 0 or 40, get heights 1 to 3; every other column
        // gets only height 1, so the template is a floor with a three-high wall around it.
        for (int x = 0; x < 37; x++) {
            for (int z = 0; z < 41; z++) {
                // Once placed at y -64 these heights become -63 to -61, which matches the wall
                // corners checked in the e2 test.
                for (int y = 1; y < (x % 36 == 0 || z % 40 == 0 ? 4 : 2); y++) {
                    blocks.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), null));
                }
            }
        }
        // The chest's saved contents hold one gold block, so the e2 test can show that the placed
        // chest does not keep the template's items.
        CompoundTag gold = new CompoundTag();
        gold.m_128359_("id", "minecraft:gold_block");
        gold.m_128344_("Count", (byte) 1);
        ListTag items = new ListTag();
        items.add(gold);
        CompoundTag chest = new CompoundTag();
        chest.m_128365_("Items", items);
        blocks.add(new StructureTemplate.StructureBlockInfo(CHEST.m_7918_(18, 64, 20), Blocks.f_50087_.m_49966_(), chest));
        GAME.server().m_236738_().put(new ResourceLocation(NetherMod.MODID, "warpling_village"),
                new StructureTemplate(new Vec3i(37, 4, 41), blocks));
    }

    private static ServerLevel dimension() {
        return GAME.server().m_129880_(ModDimensions.WARPLING_DIMENSION);
    }

    private static BlockPos spawn() {
        Vec3 at = ModDimensions.WARPLING_SPAWN_POS;
        // Block position that holds WARPLING_SPAWN_POS, used as the block the player helper puts a
        // player at.
        return BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
    }

    /** A player arrives in the dimension at its spawn position (the first arrival builds the village). */
    private static ServerPlayer arrive() {
        ServerPlayer player = player(dimension(), spawn());
        // One tick lets the arrival be handled; the first arrival also builds the village.
        tick(1);
        return player;
    }

    /** How many warplingers and traders live in the village. */
    private static List<Integer> villagers(ServerLevel level) {
        // Returns [warplingers, traders] found inside VILLAGE; a full village reads [6, 1].
        return List.of(level.m_45976_(Warplinger.class, VILLAGE).size(), level.m_45976_(WarplingTrader.class, VILLAGE).size());
    }

    /** Ticks until the player has left the level, at most max ticks; returns how many it took. */
    private static int tickUntilMoved(ServerPlayer player, Level from, int max) {
        int ticks = 0;
        // Compares by level identity; unlike tickUntil it never fails the test, and it returns max
        // when the player has not left by then.
        while (player.m_9236_() == from && ticks < max) {
            tick(1);
            ticks++;
        }
        return ticks;
    }

    @Test
    void e1PortalTakesAPlayerToTheDimensionAndBackToTheStoredPosition() {
        // The portal stands in the nether (the warped forest's), and leads back there.
        ServerLevel nether = GAME.server().m_129880_(Level.f_46429_);
        BlockPos pos = area();
        floor(nether, pos, 1, Blocks.f_50069_);
        // The portal block sits on a one-block floor, and the player stands right in it.
        nether.m_46597_(pos, NetherBlocks.WARPLING_PORTAL.get().m_49966_());
        ServerPlayer player = player(nether, pos);
        tickUntilMoved(player, nether, 5);
        assertSame(dimension(), player.m_9236_());
        assertEquals(ModDimensions.WARPLING_SPAWN_POS.f_82479_, player.m_20185_(), 1e-9);
        assertEquals(ModDimensions.WARPLING_SPAWN_POS.f_82481_, player.m_20189_(), 1e-9);
        // The entry portal's block coordinates are stored as X, Y and Z in the player's persistent
        // data.
        CompoundTag stored = player.getPersistentData().m_128469_(WarplingPortalBlock.RETURN_POS_TAG);
        assertEquals(List.of(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()),
                List.of(stored.m_128451_("X"), stored.m_128451_("Y"), stored.m_128451_("Z")));

        // A portal there (in a corner of the village) waits out the cooldown, then sends the player back
        // to the stored spot + the offset.
        dimension().m_46597_(RETURN_PORTAL, NetherBlocks.WARPLING_PORTAL.get().m_49966_());
        player.m_6034_(RETURN_PORTAL.m_123341_() + 0.5, RETURN_PORTAL.m_123342_(), RETURN_PORTAL.m_123343_() + 0.5);
        // The move back takes between 250 and 300 ticks, which is the portal's cooldown.
        int waited = tickUntilMoved(player, dimension(), 400);
        assertTrue(waited > 250 && waited < 300, "waited " + waited);
        assertSame(nether, player.m_9236_());
        // The player lands at the stored spot plus a fixed offset: x - 0.071, z + 9.348, and about
        // 4 blocks up.
        assertEquals(pos.m_123341_() - 0.071, player.m_20185_(), 1e-9);
        assertEquals(pos.m_123343_() + 9.348, player.m_20189_(), 1e-9);
        assertEquals(pos.m_123342_() + 4.0, player.m_20186_(), 0.5);
    }

    @Test
    void e1WithoutAStoredEntryThePortalLeadsToTheNetherSpawn() {
        ServerLevel nether = GAME.server().m_129880_(Level.f_46429_);
        dimension().m_46597_(RETURN_PORTAL, NetherBlocks.WARPLING_PORTAL.get().m_49966_());
        ServerPlayer player = player(dimension(), RETURN_PORTAL);
        // A fresh player has no stored entry, so the portal sends it to the nether's shared spawn.
        tickUntilMoved(player, dimension(), 3);
        assertSame(nether, player.m_9236_());
        // The y here is copied from the spawn block, so only x and z are compared, not the height
        // the player lands at.
        assertEquals(Vec3.m_82539_(nether.m_220360_()), new Vec3(player.m_20185_(), nether.m_220360_().m_123342_(), player.m_20189_()));
    }

    @Test
    void e2ArrivalGrantsTheAdvancementKeepsWarpShieldOnAndPlacesTheVillageOnce() {
        ServerLevel level = dimension();
        ServerPlayer player = arrive();
        // The first arrival grants the what_is_this_place advancement.
        Advancement advancement = GAME.server().m_129889_().m_136041_(new ResourceLocation(NetherMod.MODID, "what_is_this_place"));
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());
        // Removing the shield and ticking once shows the dimension puts it back.
        player.m_21195_(CustomEffect.WARP_SHIELD.get());
        tick(1);
        assertTrue(player.m_21023_(CustomEffect.WARP_SHIELD.get()));

        // The template sits centred on the origin at y -64.
        assertTrue(WarplingSpawnData.get(level).isSpawned());
        // Opposite corners of the placed wall: the low floor corner at -63 and the top of the wall
        // at -61.
        for (BlockPos corner : List.of(new BlockPos(-18, -63, -20), new BlockPos(18, -61, 20))) {
            assertSame(Blocks.f_50069_, level.m_8055_(corner).m_60734_());
        }
        // Its chest lost the template's gold block and rolls the village table (nuggets or fungi come first).
        List<ItemStack> loot = open(player, CHEST);
        assertEquals(0, count(loot, Items.f_41912_));
        assertTrue(loot.stream().anyMatch(s -> List.of(Items.f_42587_, Items.f_41955_, Items.f_41954_).contains(s.m_41720_())));
        // The first arrival spawns six warplingers and one trader.
        assertEquals(List.of(6, 1), villagers(level));
        // A later arrival (after a save and load) spawns no second set; a player walking out is put back on the edge,
        // on the server and on its client.
        level.saveAndReloadData();
        player = arrive();
        assertEquals(List.of(6, 1), villagers(level));
        // Moved to (40, -50), well outside the village; after one tick the player is put back at
        // (18, -20), the nearest point on the ±18 by ±20 edge, on both server and client.
        player.m_6034_(40, -62, -50);
        tick(1);
        LocalPlayer seen = GAME.client().f_91074_;
        assertEquals(List.of(18.0, -20.0, 18.0, -20.0), List.of(player.m_20185_(), player.m_20189_(), seen.m_20185_(), seen.m_20189_()));
    }

    /** Six warplingers around a player: over their roll intervals one sleeps, one walks up, one wanders. */
    @Test
    void e3WarplingersSleepThroughTheirPhasesWalkUpToAPlayerAndWander() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 12, Blocks.f_50069_);
        ServerPlayer player = player(level, pos);
        List<Warplinger> mobs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Six mobs on a circle of radius 8, at angles 0 to 5 radians, all around the player.
            mobs.add(spawn(ModEntityTypes.WARPLINGER.get(), level, Vec3.m_82539_(pos).m_82520_(8 * Math.cos(i), 0, 8 * Math.sin(i))));
        }
        Map<Warplinger, List<Integer>> phases = new HashMap<>();
        boolean slept = false, approached = false, wandered = false;
        // Runs for up to 4000 ticks and stops early once a sleep, an approach and a wander have
        // all been seen.
        for (int t = 0; t < 4000 && !(slept && approached && wandered); t++) {
            tick(1);
            for (Warplinger mob : mobs) {
                // Each mob's history starts at phase 0, and a new entry is added only when its
                // phase changes.
                List<Integer> seen = phases.computeIfAbsent(mob, m -> new ArrayList<>(List.of(0)));
                if (seen.get(seen.size() - 1) != mob.getSleepPhase()) {
                    seen.add(mob.getSleepPhase());
                }
                // A sleeper walks nowhere.
                assertTrue(mob.getSleepPhase() == 0 || mob.m_21573_().m_26571_());
                // Only a history of exactly 0, 1, 2, 3, 0 counts as a full sleep; after any later
                // change the history no longer equals that list.
                slept |= seen.equals(List.of(0, 1, 2, 3, 0));
                List<Goal> running = mob.f_21345_.getRunningGoals();
                // The approach goal only counts once the mob is within 2 blocks of the player.
                approached |= running.stream().anyMatch(g -> g instanceof ApproachPlayerGoal) && mob.m_20270_(player) <= 2;
                wandered |= running.stream().anyMatch(g -> g instanceof WarplingerIdleGoal) && mob.m_21573_().m_26570_() != null;
            }
        }
        tick(2); // the approach goal's next update greets the player
        mobs.forEach(Mob::m_146870_);
        assertTrue(slept && approached && wandered, slept + " " + approached + " " + wandered + " " + phases.values());
        // A friendly sound must have played within 3 blocks of the player, since the squared
        // distance is at most 9.
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == CustomSounds.WARPLING_FRIENDLY_SOUND.get()
                && player.m_20275_(s.x(), s.y(), s.z()) <= 9));
    }

    @Test
    void e4AWarplingersBasketTakesTheRequestedItemsAndTheWarplingerDeliversTheReward() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 8, Blocks.f_50069_);
        level.m_46597_(pos, NetherBlocks.GIFT_BASKET.get().m_49966_());
        ServerPlayer player = player(level, pos.m_7918_(0, 0, -3));
        Warplinger mob = spawn(ModEntityTypes.WARPLINGER.get(), level, Vec3.m_82539_(pos.m_7918_(1, 0, 0)));
        tick(1);
        GiftBasketBlockEntity basket = (GiftBasketBlockEntity) level.m_7702_(pos);
        // One tick after the warplinger spawns next to it, the basket has claimed it as owner.
        assertTrue(basket.isOwnedBy(mob.m_20148_()));
        int count = basket.getRequestCount();
        GiftBasketPool.TieredDeal deal = GiftBasketPool.WARPLINGER_DEALS.stream()
                .filter(d -> d.requestItem() == basket.getRequestItem()).findFirst().orElseThrow();
        // The rolled count must lie in its deal's range; a count below the deal's threshold gives
        // rewardLow, and any other count gives rewardHigh.
        assertTrue(count >= deal.requestMin() && count <= deal.requestMax());
        assertEquals(count < deal.threshold() ? deal.rewardLow() : deal.rewardHigh(), basket.getRewardCount());
        // The client gets the rolled request and draws its item and count over the basket.
        Minecraft mc = GAME.client();
        mc.itemRenderer.drawn.clear();
        mc.f_91062_.drawn.clear();
        mc.gameRenderer.render(0);
        // The client draws exactly the request item, with the count as its only text.
        assertEquals(List.of(basket.getRequestItem()), mc.itemRenderer.drawn.stream().map(d -> d.stack().m_41720_()).toList());
        assertEquals(List.of(String.valueOf(count)), mc.f_91062_.drawn.stream().map(Font.Drawn::text).toList());

        // Two more than asked, dropped on the basket, fall in and are taken on their 30th tick inside.
        mob.m_6034_(pos.m_123341_() + 6.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // count + 2 of the requested item, released half a block above the basket's top with no
        // velocity, so it falls straight in.
        ItemEntity drop = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                new ItemStack(basket.getRequestItem(), count + 2));
        drop.m_20256_(Vec3.f_82478_);
        level.m_7967_(drop);
        // Ticks until the drop has sunk below y + 0.85, at most 20 ticks.
        for (int t = 0; t < 20 && drop.m_20186_() >= pos.m_123342_() + 0.85; t++) {
            tick(1);
        }
        tick(28);
        assertEquals(0, basket.getCurrentCount());
        tick(1);
        // Only the requested count is taken; the 2 extra items stay in the dropped stack, and a
        // reward is now pending.
        assertEquals(List.of(count, 2), List.of(basket.getCurrentCount(), drop.m_32055_().m_41613_()));
        assertTrue(basket.isRewardPending());

        // The warplinger walks over, and after its little ritual the reward lies in the basket.
        for (int t = 0; t < 400 && !basket.isRewardStored(); t++) {
            tick(1);
        }
        assertTrue(basket.isRewardStored());
        // When the reward is stored, the warplinger stands within 2 blocks of the basket's centre.
        assertTrue(mob.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 4);
        // The client draws the stored reward floating above the basket.
        mc.itemRenderer.drawn.clear();
        mc.gameRenderer.render(0);
        // The stored reward is read from the frame's second item draw, drawn in the ground
        // context.
        ItemRenderer.Drawn reward = mc.itemRenderer.drawn.get(1);
        assertEquals(List.of(basket.getRewardItem(), basket.getRewardCount(), ItemDisplayContext.GROUND),
                List.of(reward.stack().m_41720_(), reward.stack().m_41613_(), reward.context()));
        // The warplinger is gone and its basket freed; the stored reward is still the player's to collect.
        mob.m_146870_();
        assertFalse(basket.hasOwner());
        // The player can still collect the reward from a basket with no owner, and the whole count
        // goes into the inventory.
        rightClick(player, pos);
        assertEquals(reward.stack().m_41613_(), player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() == reward.stack().m_41720_()).mapToInt(ItemStack::m_41613_).sum());
        assertFalse(basket.isRewardStored());
        // Collecting starts the basket's 200-tick cooldown.
        assertEquals(200, basket.getCooldownTicksLeft());
    }

    /** A trader of the village with its own basket: trades, a doubled price after hits, then a restock. */
    @Test
    void e5TheTraderTradesDoublesItsPricesOnceWhenHitAndItsBasketRestocksIt() {
        ServerLevel level = dimension();
        ServerPlayer player = arrive();
        BlockPos basketPos = new BlockPos(12, -62, -15);
        level.m_46597_(basketPos, NetherBlocks.GIFT_BASKET.get().m_49966_());
        // The trader stands next to a fresh basket, so that basket becomes its own.
        WarplingTrader trader = spawn(ModEntityTypes.WARPLING_TRADER.get(), level, new Vec3(13.5, -62, -14.5));
        player.m_6034_(12.5, -62, -12.5);
        tick(1);
        MerchantOffers offers = trader.m_6616_();
        // Base prices of the seven offers; the first sells fungal leaves.
        assertEquals(List.of(4, 4, 4, 4, 8, 16, 24), offers.stream().map(o -> o.m_45358_().m_41613_()).toList());
        assertSame(NetherItems.FUNGAL_LEAVES_ITEM.get(), offers.get(0).getResult().m_41720_());

        // A trade gives the offer's result and drops 3-6 XP at the trader.
        player.m_36157_(trader, InteractionHand.MAIN_HAND);
        ItemStack gold = new ItemStack(Items.f_42417_, 64);
        ItemStack result = trade(trader, offers.get(0), gold);
        // The first offer costs 4 of the 64 gold, leaving 60, and gives 16.
        assertEquals(List.of(16, 60), List.of(result.m_41613_(), gold.m_41613_()));
        // XP orbs are summed within one block around the trader.
        int xp = level.m_45976_(ExperienceOrb.class, trader.m_20191_().m_82400_(1)).stream().mapToInt(ExperienceOrb::m_20801_).sum();
        assertTrue(xp >= 3 && xp <= 6, "xp " + xp);

        // Two hits double the prices once; the first offer is then traded out.
        player.f_8941_.attack(trader);
        player.f_8941_.attack(trader);
        // The two hits double every price only once: 4 becomes 8, not 16.
        assertEquals(List.of(8, 8, 8, 8, 16, 32, 48), offers.stream().map(o -> o.m_45358_().m_41613_()).toList());
        // Trades until the first offer is used up, so the restock has uses to reset.
        while (!offers.get(0).m_45380_()) {
            trade(trader, offers.get(0), gold);
        }
        trader.m_7189_(null);

        // Its basket filled, the trader (once the panic is over) walks over and restocks: uses and prices reset.
        GiftBasketBlockEntity basket = (GiftBasketBlockEntity) level.m_7702_(basketPos);
        assertTrue(basket.isOwnedBy(trader.m_20148_()));
        // Exactly the requested count is dropped onto the trader's basket.
        ItemEntity drop = new ItemEntity(level, 12.5, -61.5, -14.5, new ItemStack(basket.getRequestItem(), basket.getRequestCount()));
        drop.m_20256_(Vec3.f_82478_);
        level.m_7967_(drop);
        // Waits up to 2000 ticks for the restock, which shows as the first offer's uses back at 0.
        for (int t = 0; t < 2000 && offers.get(0).getUses() > 0; t++) {
            tick(1);
        }
        assertEquals(List.of(4, 4, 4, 4, 8, 16, 24), offers.stream().map(o -> o.m_45358_().m_41613_()).toList());
        assertTrue(offers.stream().allMatch(o -> o.getUses() == 0));
        // A restock leaves no reward behind in the basket, only a running cooldown.
        assertFalse(basket.isRewardPending() || basket.isRewardStored());
        assertTrue(basket.getCooldownTicksLeft() > 0);
        trader.m_146870_();
    }

    @Test
    void e6HittingAWarplingerSendsTheWholeVillageToHideAndDoublesTheTradersPrices() {
        ServerLevel level = dimension();
        ServerPlayer player = arrive();
        List<Mob> village = new ArrayList<>(level.m_45976_(Warplinger.class, VILLAGE));
        WarplingTrader trader = level.m_45976_(WarplingTrader.class, VILLAGE).get(0);
        village.add(trader);
        // One hit on a single warplinger must make every warplinger and the trader panic.
        player.f_8941_.attack(village.get(0));
        assertTrue(village.stream().allMatch(mob -> ((VillagePanicky) mob).isPanicking(level)));
        assertEquals(List.of(8, 8, 8, 8, 16, 32, 48), trader.m_6616_().stream().map(o -> o.m_45358_().m_41613_()).toList());
        Vec3 hide = ModDimensions.WARPLING_HIDE_SPOT;
        // Waits up to 1000 ticks until every mob is within 2 blocks of the hide spot, since the
        // squared distance is at most 4.
        for (int t = 0; t < 1000 && village.stream().anyMatch(mob -> mob.m_20275_(hide.f_82479_, hide.f_82480_, hide.f_82481_) > 4); t++) {
            tick(1);
        }
        assertTrue(village.stream().allMatch(mob -> mob.m_20275_(hide.f_82479_, hide.f_82480_, hide.f_82481_) <= 4));
    }

    @Test
    void e7AWarplingerAndTheTraderThatDieRespawnAtTheirSpawnPoints100TicksLaterTheTraderWithItsTrades() {
        ServerLevel level = dimension();
        arrive();
        Warplinger warplinger = level.m_45976_(Warplinger.class, VILLAGE).get(0);
        // The warplinger's spawn point, kept in its persistent data, is where it should reappear.
        CompoundTag spawned = warplinger.getPersistentData().m_128469_("nether_awakened_dimension_spawn_pos");
        WarplingTrader trader = level.m_45976_(WarplingTrader.class, VILLAGE).get(0);
        // A trade on offer 2 before the death, so the trader's offers have uses for the respawn to
        // keep.
        trade(trader, trader.m_6616_().get(2), new ItemStack(Items.f_42417_, 64));
        List<String> trades = offers(trader);
        for (Mob mob : List.of(warplinger, trader)) {
            mob.m_6469_(level.m_269111_().m_269264_(), 1000);
        }
        // Saving and loading before the respawn is due shows that pending respawns survive it.
        level.saveAndReloadData();
        // After 99 ticks both are still missing; on the 100th tick the village is full again.
        tick(99);
        assertEquals(List.of(5, 0), villagers(level));
        tick(1);
        assertEquals(List.of(6, 1), villagers(level));
        Warplinger newWarplinger = level.m_45976_(Warplinger.class, VILLAGE).stream().filter(m -> m != warplinger && m.f_19797_ <= 1).findFirst().orElseThrow();
        assertEquals(List.of(spawned.m_128459_("X"), spawned.m_128459_("Z")), List.of(newWarplinger.m_20185_(), newWarplinger.m_20189_()));
        WarplingTrader newTrader = level.m_45976_(WarplingTrader.class, VILLAGE).get(0);
        // The trader respawns at a fixed point, not at a stored one.
        assertEquals(List.of(-7.501, -6.536), List.of(newTrader.m_20185_(), newTrader.m_20189_()));
        // The new trader's offers match the snapshot exactly: results, uses and prices.
        assertEquals(trades, offers(newTrader));
    }

    /** Each offer's result, uses and price now. */
    private static List<String> offers(WarplingTrader trader) {
        // One line per offer as "item x count uses price".
        return trader.m_6616_().stream().map(o -> o.getResult().m_41720_() + "x" + o.getResult().m_41613_() + " "
                + o.getUses() + " " + o.m_45358_().m_41613_()).toList();
    }

    /** Chests as templates carry them, opened after a reload under a config file; the village switch off keeps the data table. */
    @Test
    void e8VillageInnAndTreasureChestsHoldTheLootBuiltFromTheConfig(@TempDir Path dir) throws Exception {
        ServerPlayer player = player(overworld(), area());
        List<ItemStack> village, inn, treasure;
        try {
            // Turns the village table off, and fixes the inn nuggets at 3 and the treasure gold
            // blocks at 5 (min equals max), so those amounts do not depend on the roll.
            config(dir, "[warpling_village]\nenableCustomLoot = false\n[warpling_inn.goldNuggets]\nmin = 3\nmax = 3\n"
                    + "[warpling_inn_treasure.goldBlocks]\nmin = 5\nmax = 5\n");
            // Each chest is placed at a different distance from the player, all with seed 1.
            village = open(player, 2, "chests/warpling_village", 1);
            inn = open(player, 4, "chests/warpling_inn", 1);
            treasure = open(player, 6, "chests/warpling_inn_treasure", 1);
        } finally {
            // A path with no config file written brings back the defaults for later tests.
            config(dir.resolve("none"), null);
        }
        // With custom loot switched off, the village chest is empty.
        assertTrue(village.isEmpty());
        assertEquals(12, count(inn, Items.f_42587_));
        assertTrue(count(inn, NetherItems.FUNGUS_KEBAB.get()) >= 1);
        assertEquals(10, count(treasure, Items.f_41912_));
        assertTrue(treasure.stream().anyMatch(s -> PotionUtils.m_43579_(s) == NetherPotions.VINE_GRIP.get()));
        // With the switch on (the default), the village table is the built one: nuggets or fungi, gold or kebabs.
        village = open(player, 8, "chests/warpling_village", 1);
        assertTrue(village.stream().anyMatch(s -> List.of(Items.f_42587_, Items.f_41955_, Items.f_41954_).contains(s.m_41720_())));
        assertTrue(village.stream().anyMatch(s -> List.of(Items.f_42417_, NetherItems.FUNGUS_KEBAB.get()).contains(s.m_41720_())));
    }

    /** Global loot modifiers on inn chests: an empty roll gets the fallback, potions of one kind are capped at one. */
    @Test
    void e9InnChestsGetAFallbackWhenEmptyAndOnePotionPerKind(@TempDir Path dir) throws Exception {
        ServerPlayer player = player(overworld(), area());
        String none = "[warpling_inn.chances]\nwarpShieldPotion = 0\nvineGripPotion = 0\nsplashVineGripPotion = 0\n"
                + "splashWarpShieldPotion = 0\nfungusKebab = 0\n";
        List<ItemStack> fallback, potions;
        try {
            // Only a 1% gold block roll, which this seed misses: the fallback (weighted by the chances) is a gold block.
            config(dir, none + "goldBlock = 1\n[warpling_inn.goldNuggets]\nmin = 0\nmax = 0\n");
            fallback = open(player, 2, "chests/warpling_inn", 1);
            // Replacing "Potion = 0" turns all four potion chances to 100 while the kebab stays 0
            // and goldBlock is set to 0.
            config(dir, none.replace("Potion = 0", "Potion = 100") + "goldBlock = 0\n[warpling_inn.goldNuggets]\nmin = 0\nmax = 0\n");
            potions = open(player, 4, "chests/warpling_inn", 1);
        } finally {
            config(dir.resolve("none"), null);
        }
        assertEquals(List.of(Items.f_41912_ + " 1"), fallback.stream().map(s -> s.m_41720_() + " " + s.m_41613_()).toList());
        // Four rolls of each of the four potions leave one of each.
        assertEquals(4, potions.stream().map(s -> s.m_41720_() + " " + PotionUtils.m_43579_(s) + " " + s.m_41613_()).distinct().count());
        // Every stack is a different potion, one of each of the four.
        assertEquals(4, potions.size());
    }

    /** Loads the common config from dir (with this file text) and reloads the loot tables. */
    private static void config(Path dir, String toml) throws Exception {
        // Index 0 of the mod's configs is the common config.
        ModConfig common = ModLoadingContext.get().getConfigs().get(0);
        // A null text writes nothing and only loads from dir; the tests pass a path with no file
        // there to bring back the defaults.
        if (toml != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config").resolve(common.getFileName()), toml);
        }
        common.load(dir);
        // The loot tables are rebuilt from the loaded values, so the next chest roll uses them.
        LootDataManager.reload(GAME.server());
    }

    /** A chest with this loot table (as a template's chest loads) x blocks along, opened by the player. */
    private static List<ItemStack> open(ServerPlayer player, int x, String table, long seed) {
        // The chest goes x blocks along +x from the player.
        BlockPos pos = player.m_20183_().m_7918_(x, 0, 0);
        player.m_284548_().m_46597_(pos, Blocks.f_50087_.m_49966_());
        CompoundTag tag = new CompoundTag();
        // Table and seed are loaded into the chest's block entity, so the same seed gives the same
        // roll.
        tag.m_128359_("LootTable", NetherMod.MODID + ":" + table);
        tag.m_128356_("LootTableSeed", seed);
        player.m_284548_().m_7702_(pos).m_142466_(tag);
        return open(player, pos);
    }

    /** The player right-clicks the chest; what it holds then. */
    private static List<ItemStack> open(ServerPlayer player, BlockPos pos) {
        // Right-clicking is what rolls the table into the chest; after that, only the slots that
        // are not empty are collected.
        rightClick(player, pos);
        ChestBlockEntity chest = (ChestBlockEntity) player.m_284548_().m_7702_(pos);
        List<ItemStack> items = new ArrayList<>();
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            if (!chest.m_8020_(slot).m_41619_()) {
                items.add(chest.m_8020_(slot));
            }
        }
        return items;
    }

    private static int count(List<ItemStack> items, Item item) {
        // Total item count across every stack of this item, not the number of stacks.
        return items.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void e10TheClientDrawsSleepZzzAndHopAndMakesMistAndSnoring() {
        // A trader walking back to its basket on the server, whose synced data a client copy takes.
        ServerLevel server = overworld();
        BlockPos pos = area();
        floor(server, pos, 12, Blocks.f_50069_);
        server.m_46597_(pos, NetherBlocks.GIFT_BASKET.get().m_49966_());
        WarplingTrader walker = spawn(ModEntityTypes.WARPLING_TRADER.get(), server, Vec3.m_82539_(pos.m_7918_(1, 0, 0)));
        tick(1);
        // Moved 9 blocks off its basket, the trader walks back; the loop waits up to 40 ticks for
        // it to start.
        walker.m_6034_(pos.m_123341_() + 9.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        for (int t = 0; t < 40 && !walker.isNavigating(); t++) {
            tick(1);
        }
        Minecraft mc = GAME.client();
        ClientLevel overworld = mc.f_91073_;
        LocalPlayer overworldPlayer = mc.f_91074_;
        try {
            // The client's level and player are swapped for a fresh dimension level and player,
            // and the finally block puts the originals back.
            ClientLevel level = new ClientLevel(ModDimensions.WARPLING_DIMENSION);
            mc.f_91073_ = level;
            mc.f_91074_ = new LocalPlayer(level);
            mc.f_91074_.m_6034_(0.5, -62, 0.5);
            level.m_7967_(mc.f_91074_);
            Warplinger sleeper = spawn(ModEntityTypes.WARPLINGER.get(), level, new Vec3(3.5, -62, 0.5));
            WarplingTrader trader = spawn(ModEntityTypes.WARPLING_TRADER.get(), level, new Vec3(-3.5, -62, 0.5));
            mc.m_91398_();
            // Warp mist particles appear in the dimension after a client tick.
            assertTrue(mc.particleEngine.particles.stream().anyMatch(p -> p instanceof WarpMistParticle));

            // Only deep sleep shows the three Zs (30 cubes) and snores; waking hides them and stops the snore.
            int awake = frame(mc, "warplinger").size();
            sleeper.setSleepPhase(1);
            // Phase 1 adds no vertices.
            assertEquals(awake, frame(mc, "warplinger").size());
            sleeper.setSleepPhase(2);
            mc.m_91398_();
            // Phase 2 shows the Zs: 30 cubes at 24 vertices each (6 faces of 4) add 720 vertices,
            // and the snore is playing.
            assertEquals(awake + 30 * 24, frame(mc, "warplinger").size());
            SoundInstance snore = mc.soundManager.played.stream()
                    .filter(sound -> sound.m_7904_().equals(CustomSounds.WARPLING_SNORE_SOUND.get().m_11660_())).findFirst().orElseThrow();
            assertTrue(mc.soundManager.m_120403_(snore));
            // Phase 3 hides the Zs again and stops the snore.
            sleeper.setSleepPhase(3);
            mc.m_91398_();
            assertEquals(awake, frame(mc, "warplinger").size());
            assertFalse(mc.soundManager.m_120403_(snore));
            sleeper.setSleepPhase(0);

            // The walking trader's copy hops: its model rises off the ground.
            for (int t = 0; t < 2; t++) {
                mc.m_91398_();
                trader.m_6034_(trader.m_20185_() + 0.25, trader.m_20186_(), trader.m_20189_());
                frame(mc, "warpling_trader");
            }
            double rest = frame(mc, "warpling_trader").stream().mapToDouble(BufferBuilder.Vertex::y).average().orElseThrow();
            // Copies the walking server trader's synced data onto the client trader, whose model
            // must then be drawn higher on average.
            trader.m_20088_().assignValues(walker.m_20088_());
            assertTrue(frame(mc, "warpling_trader").stream().mapToDouble(BufferBuilder.Vertex::y).average().orElseThrow() > rest);
        } finally {
            mc.particleEngine.particles.clear();
            mc.f_91073_ = overworld;
            mc.f_91074_ = overworldPlayer;
            walker.m_146870_();
        }
    }

    /** Draws a frame; returns the vertices drawn with the entity texture of this name. */
    private static List<BufferBuilder.Vertex> frame(Minecraft mc, String texture) {
        mc.gameRenderer.render(0);
        return drawnWith(path -> path.endsWith("/" + texture + ".png"));
    }

    /** The host's trade: the payment taken from the stack, the result handed over, the trader told. */
    private static ItemStack trade(WarplingTrader trader, MerchantOffer offer, ItemStack payment) {
        // The test fails here if the payment cannot pay for the offer; the second payment slot is
        // given as ItemStack.f_41583_.
        assertTrue(offer.satisfiedBy(payment, ItemStack.f_41583_));
        offer.take(payment, ItemStack.f_41583_);
        ItemStack result = offer.getResult().m_41777_();
        trader.m_6996_(offer);
        return result;
    }

    private static <T extends Mob> T spawn(EntityType<T> type, Level level, Vec3 at) {
        T mob = type.m_20615_(level);
        // Unlike the spawn in the other test class, this places the mob at the exact position with
        // zero rotation, with no half-block offset.
        mob.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0, 0);
        level.m_7967_(mob);
        return mob;
    }
}
