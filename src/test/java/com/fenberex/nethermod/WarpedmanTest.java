/*
 * Tests for the warpedman mob, the Warp Shield effect and the spore-poison rules, run against the
 * live server and client that TestGame provides. Each test lays a floor in a fresh area, walls
 * mobs in with pen, spawns mobs and a player, then advances the world with tick or tickUntil and
 * checks targets, carried blocks, effects and health. The renderer tests draw a frame with
 * gameRenderer.render and read back the vertices that drawnWith records for a texture. Tests that
 * change a game rule or load a client config undo the change in a finally block, so a failed
 * assertion does not leave it in place.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.fenberex.nethermod.entity.custom.goal.WarpedmanStalkGoal;
import com.fenberex.nethermod.potion.NetherPotions;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs F1-F4: the warpedman, Warp Shield and the effect rules. */
class WarpedmanTest extends TestGame {

    /**
     * Creates the entity in the level, moves it to the middle of the block's x and z at the
     * block's own y, and adds it to the world, so the caller gets the live instance to watch.
     */
    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, BlockPos pos) {
        T entity = type.m_20615_(level);
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(entity);
        return entity;
    }

    /** Ticks until the condition holds, at most max ticks; returns the ticks taken. */
    private static int tickUntil(int max, BooleanSupplier condition) {
        // The condition is checked before each tick, so a condition that already holds returns 0
        // without ticking; one that first holds after 3 ticks returns 3.
        for (int t = 0; t < max; t++) {
            if (condition.getAsBoolean()) return t;
            tick(1);
        }
        // After max ticks the condition gets one last check, and the test fails here with the
        // limit in the message if it still does not hold.
        assertTrue(condition.getAsBoolean(), "not within " + max + " ticks");
        return max;
    }

    /**
     * True only while a WarpedmanStalkGoal is among the running goals; a goal that is only
     * registered does not count.
     */
    private static boolean stalking(Warpedman warpedman) {
        return warpedman.f_21345_.getRunningGoals().stream().anyMatch(g -> g instanceof WarpedmanStalkGoal);
    }

    /** A wall two blocks high, r blocks around pos, that keeps a mob in. */
    private static void pen(ServerLevel level, BlockPos pos, int r) {
        // Walks the box from pos minus r to pos plus r at heights 0 and 1, but places blocks only
        // where the x or z distance is exactly r, so the inside stays free; r = 2 gives a ring of
        // 16 columns, 32 blocks.
        BlockPos.m_121940_(pos.m_7918_(-r, 0, -r), pos.m_7918_(r, 1, r)).forEach(p -> {
            if (Math.abs(p.m_123341_() - pos.m_123341_()) == r || Math.abs(p.m_123343_() - pos.m_123343_()) == r) {
                level.m_46597_(p, Blocks.f_50069_.m_49966_());
            }
        });
    }

    /**
     * Counts fungus blocks in the 5 by 5 layer two above pos, which is the layer on top of an r =
     * 2 pen's wall; the count lives in a one-slot array because a lambda cannot assign a local.
     */
    private static int fungi(ServerLevel level, BlockPos pos) {
        int[] count = {0};
        BlockPos.m_121940_(pos.m_7918_(-2, 2, -2), pos.m_7918_(2, 2, 2))
                .forEach(p -> count[0] += level.m_8055_(p).m_60713_(Blocks.f_50691_) ? 1 : 0);
        return count[0];
    }

    /** The player turns to look at the entity's eyes. */
    private static void lookAt(ServerPlayer player, Entity entity) {
        // Yaw is atan2(-dx, dz) in degrees, so an entity straight along +z gives 0 and one along
        // +x gives -90.
        double dx = entity.m_20185_() - player.m_20185_(), dz = entity.m_20189_() - player.m_20189_();
        player.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
        // Pitch is the negated angle from the horizontal distance up to the eye height difference,
        // so an entity whose eyes are higher gives a negative pitch, which looks up.
        player.m_146926_((float) -Math.toDegrees(Math.atan2(entity.m_20188_() - player.m_20188_(), Math.sqrt(dx * dx + dz * dz))));
    }

    /**
     * A Warp Shield instance that lasts the given number of ticks.
     */
    private static MobEffectInstance shield(int ticks) {
        return new MobEffectInstance(CustomEffect.WARP_SHIELD.get(), ticks);
    }

    @Test
    void warpedmanStaresFollowsAttacksAndRalliesEndermenUntilItDies() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 12, Blocks.f_50069_);
        Warpedman warpedman = spawn(level, ModEntityTypes.WARPEDMAN.get(), pos);
        // The enderman stands in its own one-block pen three blocks away, so it stays close enough
        // to be rallied.
        EnderMan enderman = spawn(level, EntityType.ENDERMAN, pos.m_7918_(0, 0, -3));
        pen(level, pos.m_7918_(0, 0, -3), 1);
        ServerPlayer player = player(level, pos.m_7918_(7, 0, 0));
        // Distance before any tick, used to show that the warpedman holds still while it stares.
        double start = warpedman.m_20270_(player);

        // Stalking must start within 20 ticks; 30 ticks later it is still stalking and has moved
        // no more than 0.3 blocks.
        tickUntil(20, () -> stalking(warpedman));
        tick(30);
        assertTrue(stalking(warpedman));
        assertEquals(start, warpedman.m_20270_(player), 0.3, "stares before following");
        // followed > 0 proves the player did not become the target on the first check, so the
        // stare came before the pursuit.
        int followed = tickUntil(200, () -> warpedman.m_5448_() == player);
        assertTrue(warpedman.m_20270_(player) <= 6.5 && followed > 0);
        // Two more ticks let the anger and the rally of the enderman take effect.
        tick(2);
        assertTrue(warpedman.isAngry());
        assertSame(player, enderman.m_5448_());
        // Health below 20 means one of the attacks has landed.
        tickUntil(100, () -> player.m_21223_() < 20);

        // 100 damage from the player; once the warpedman dies the rallied enderman drops its
        // target and the aggro mark leaves its persistent data.
        warpedman.m_6469_(player.m_269291_().m_269075_(player), 100);
        assertNull(enderman.m_5448_());
        assertFalse(enderman.getPersistentData().m_128441_("nether_awakened_warpedman_aggro"));
    }

    @Test
    void warpedFungusIsTakenOnlyWithMobGriefingAndTheCarriedBlockIsSaved() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        // The floor and, further down, the top of the pen wall are nylium, so fungi can stand on
        // the wall.
        floor(level, pos, 12, Blocks.f_50690_);
        // A pen, so it stays, with fungi growing on the wall's nylium top.
        pen(level, pos, 2);
        // Every stone block at height 1 is part of the r = 2 wall: it becomes nylium with a fungus
        // above it, which gives the 16 fungi counted later.
        BlockPos.m_121940_(pos.m_7918_(-2, 1, -2), pos.m_7918_(2, 1, 2)).forEach(p -> {
            if (level.m_8055_(p).m_60713_(Blocks.f_50069_)) {
                level.m_46597_(p, Blocks.f_50690_.m_49966_());
                level.m_46597_(p.m_7494_(), Blocks.f_50691_.m_49966_());
            }
        });
        // The player stands 11 blocks off, so the warpedman has a player present without being
        // provoked into a fight.
        player(level, pos.m_7918_(11, 0, 0));
        Warpedman warpedman = spawn(level, ModEntityTypes.WARPEDMAN.get(), pos);
        var griefing = level.m_46469_().m_46170_(GameRules.f_46132_);
        // With the griefing rule off, 200 ticks must pass with no block picked up and all 16 fungi
        // still in place.
        griefing.m_46246_(false, GAME.server());
        try {
            tick(200);
            assertNull(warpedman.getCarriedBlock());
            assertEquals(16, fungi(level, pos));
        } finally {
            // Restored in finally so a failure above cannot leave the rule off for other tests.
            griefing.m_46246_(true, GAME.server());
        }
        // Once the rule is back on, a fungus is taken within 300 ticks, leaving 15 on the wall.
        tickUntil(300, () -> warpedman.getCarriedBlock() != null);
        assertSame(Blocks.f_50691_.m_49966_(), warpedman.getCarriedBlock());
        assertEquals(15, fungi(level, pos));

        // A fresh entity loaded from the saved tag of the first must carry the same block state,
        // which checks that the carried block is written and read back.
        Warpedman loaded = ModEntityTypes.WARPEDMAN.get().m_20615_(level);
        loaded.m_20258_(warpedman.m_20240_(new CompoundTag()));
        assertSame(warpedman.getCarriedBlock(), loaded.getCarriedBlock());
    }

    @Test
    void angerDropsTheCarriedBlockAndCalmingDownCalmsTheRalliedEndermen() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 12, Blocks.f_50069_);
        Warpedman warpedman = spawn(level, ModEntityTypes.WARPEDMAN.get(), pos);
        warpedman.setCarriedBlock(Blocks.f_50691_.m_49966_());
        EnderMan enderman = spawn(level, EntityType.ENDERMAN, pos.m_7918_(0, 0, -3));
        pen(level, pos.m_7918_(0, 0, -3), 1);
        // Four blocks away is close enough for the warpedman to turn angry and rally the enderman.
        ServerPlayer player = player(level, pos.m_7918_(4, 0, 0));
        tickUntil(100, () -> enderman.m_5448_() == player);
        // By the time the enderman targets the player, the warpedman has already dropped its
        // carried fungus.
        assertNull(warpedman.getCarriedBlock());

        // Moving the player 30 blocks off lets the warpedman calm down within 20 ticks, and the
        // enderman's target is cleared with it.
        player.m_6034_(player.m_20185_() + 30, player.m_20186_(), player.m_20189_());
        tickUntil(20, () -> !warpedman.isAngry());
        assertNull(enderman.m_5448_());
    }

    @Test
    void endermenAndWarpedmenLeaveAShieldedPlayerAloneWhileTheShieldLasts() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 5, Blocks.f_50069_);
        // The player in one pen; the enderman in the next, seen over the wall.
        pen(level, pos, 2);
        pen(level, pos.m_7918_(0, 0, 3), 1);
        ServerPlayer player = player(level, pos.m_7918_(0, 0, -1));
        EnderMan enderman = spawn(level, EntityType.ENDERMAN, pos.m_7918_(0, 0, 3));
        player.m_7292_(shield(80));
        // The player stares every tick for 60 of the 80 shield ticks, and the enderman must stay
        // calm after each of them.
        for (int t = 0; t < 60; t++) {
            lookAt(player, enderman);
            tick(1);
            assertFalse(enderman.m_5448_() != null || enderman.m_21674_(player));
        }
        // Once it wears off, staring angers the enderman, and a warpedman comes.
        tickUntil(100, () -> {
            lookAt(player, enderman);
            return enderman.m_21674_(player);
        });
        // Spawned inside the player's pen, so the warpedman can reach the player without any path
        // around the walls.
        Warpedman warpedman = spawn(level, ModEntityTypes.WARPEDMAN.get(), pos.m_7918_(1, 0, 1));
        tickUntil(100, () -> warpedman.m_5448_() == player);
        // A new 200-tick shield must clear the enderman's target and anger and the warpedman's
        // target within 4 ticks.
        player.m_7292_(shield(200));
        tickUntil(4, () -> enderman.m_5448_() == null && !enderman.m_21674_(player) && warpedman.m_5448_() == null);
    }

    @Test
    void aShieldedPlayerWhoHitsAnEndermanOrAWarpedmanIsTheirTarget() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 5, Blocks.f_50069_);
        // One r = 4 pen holds the player and both mobs.
        pen(level, pos, 4);
        Warpedman warpedman = spawn(level, ModEntityTypes.WARPEDMAN.get(), pos.m_7918_(-2, 0, 0));
        EnderMan enderman = spawn(level, EntityType.ENDERMAN, pos.m_7918_(2, 0, 2));
        ServerPlayer player = player(level, pos);
        player.m_7292_(shield(1000));
        // Hitting the enderman makes the shielded player its target despite the shield, but 60
        // ticks later health is still 20, and the warpedman has not joined in.
        player.f_8941_.attack(enderman);
        tick(60);
        assertSame(player, enderman.m_5448_());
        assertTrue(enderman.m_21674_(player));
        assertEquals(20, player.m_21223_(), "an enderman's blows do not reach a shielded player");
        assertNull(warpedman.m_5448_());

        // Hitting the warpedman makes the player its target at once, with no tick between.
        player.f_8941_.attack(warpedman);
        assertSame(player, warpedman.m_5448_());
        // Lost, the recorded provoker is found again while the shield lasts.
        warpedman.m_6710_(null);
        tickUntil(100, () -> warpedman.m_5448_() == player);
        // Unlike the enderman's, the warpedman's blows do hurt a shielded player.
        tickUntil(100, () -> player.m_21223_() < 20);
    }

    @Test
    void sporePoisonAndPoisonAreRefusedWhereTheRulesSayAndWarpShieldCuresThem() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 5, Blocks.f_50069_);
        // The warped spore pod is set into the floor under pos, so the cloud forms among the mobs
        // placed around pos.
        level.m_46597_(pos.m_7495_(), NetherBlocks.WARPED_SPORE_POD.get().m_49966_());
        List<LivingEntity> refused = List.of(spawn(level, ModEntityTypes.WARPEDMAN.get(), pos.m_7918_(-1, 0, 0)),
                spawn(level, EntityType.ENDERMAN, pos.m_7918_(0, 0, 1)), spawn(level, ModEntityTypes.WARPLING.get(), pos.m_7918_(0, 0, -1)));
        // The creeper is the control: it is not on the refused list, so it must catch the spores.
        Creeper creeper = spawn(level, EntityType.CREEPER, pos.m_7918_(-1, 0, -1));
        // Held in place, so every mob stays inside the cloud.
        refused.forEach(e -> ((Mob) e).m_21557_(true));
        creeper.m_21557_(true);
        ServerPlayer player = player(level, pos.m_7918_(1, 0, 0));
        player.m_7292_(shield(1000));
        MobEffect spores = CustomEffect.WARPED_SPORE_POISON.get();
        // Once the creeper is poisoned the cloud has reached the area; 20 more ticks give the
        // refused mobs time to catch it too.
        tickUntil(40, () -> creeper.m_21023_(spores));
        tick(20);
        assertTrue(refused.stream().noneMatch(e -> e.m_21023_(spores)));
        assertFalse(player.m_21023_(spores));
        // With the shield on, adding poison is refused, so the call returns false.
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));

        // Without the shield, both poison and spore poison are accepted.
        player.m_21195_(CustomEffect.WARP_SHIELD.get());
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
        assertTrue(player.m_7292_(new MobEffectInstance(spores, 100)));
        // A Warp Shield potion is put in the main hand and used; drinking takes several ticks, so
        // the test waits up to 40 for the effect.
        ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), NetherPotions.WARP_SHIELD.get());
        player.m_21008_(InteractionHand.MAIN_HAND, potion);
        player.f_8941_.m_6261_(player, level, potion, InteractionHand.MAIN_HAND);
        tickUntil(40, () -> player.m_21023_(CustomEffect.WARP_SHIELD.get()));
        // Once the shield is on, both poisons the player had are gone.
        assertFalse(player.m_21023_(spores) || player.m_21023_(MobEffects.f_19614_));
    }

    /** The vertices the last frame drew with the texture of this file name. */
    private static List<BufferBuilder.Vertex> drawn(String texture) {
        return drawnWith(path -> path.endsWith("/" + texture));
    }

    private static int red(String texture) {
        // Red channel of the first vertex's packed ARGB colour; a colour of 0xFF7F0000 gives 127;
        // the call throws if nothing was drawn with the texture.
        return drawn(texture).get(0).color() >> 16 & 255;
    }

    private static double height(String texture) {
        // Vertical extent of all vertices drawn with the texture: highest y minus lowest y.
        DoubleSummaryStatistics y = drawn(texture).stream().mapToDouble(BufferBuilder.Vertex::y).summaryStatistics();
        return y.getMax() - y.getMin();
    }

    @Test
    void warpedmanRendererDrawsAHalfScaleBodyItsGlowLayersAndTheCarriedBlock(@TempDir Path dir) throws Exception {
        Minecraft mc = GAME.client();
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 5, Blocks.f_50069_);
        Warpedman warpedman = spawn(level, ModEntityTypes.WARPEDMAN.get(), pos);
        warpedman.setCarriedBlock(Blocks.f_50691_.m_49966_());
        // A client-side copy of the warpedman stands 3 blocks from the client player; the renderer
        // draws this copy, not the server entity.
        Warpedman seen = ModEntityTypes.WARPEDMAN.get().m_20615_(mc.f_91073_);
        seen.m_6034_(mc.f_91074_.m_20185_() + 3, mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());
        mc.f_91073_.m_7967_(seen);
        // Index 1 of the mod's configs is the client config, loaded from a temporary directory
        // below.
        ModConfig client = ModLoadingContext.get().getConfigs().get(1);
        try {
            // Copies the server warpedman's synced data, including its carried block, onto the
            // client copy.
            seen.m_20088_().assignValues(warpedman.m_20088_());
            int blocks = mc.blockRenderer.drawn.size();
            mc.gameRenderer.render(0);
            // The model is 50 pixels tall: 25/16 of a block at half scale.
            assertEquals(25 / 16.0, height("warpedman.png"), 0.01);
            // With the default settings the eye and limb-tip glows are drawn with red 127.
            assertEquals(127, red("warpedman_eyes_glow.png"));
            assertEquals(127, red("warpedman_limbtip_glow.png"));
            // The vein glow is not drawn at all while the warpedman is calm.
            assertTrue(drawn("warpedman_veins_glow.png").isEmpty());
            // The pulse glow's red is (int)(0.45 * 0.5 * 255) = (int)57.375 = 57.
            assertEquals((int) (0.45f * 0.5f * 255), red("warpedman_pulse_glow.png"));
            // Exactly one more block is drawn, and it is the carried fungus.
            assertEquals(blocks + 1, mc.blockRenderer.drawn.size());
            assertSame(Blocks.f_50691_.m_49966_(), mc.blockRenderer.drawn.get(blocks).state());

            // A player three blocks away angers the server warpedman, and its new state is copied
            // to the client copy.
            player(level, pos.m_7918_(3, 0, 0));
            tickUntil(100, warpedman::isAngry);
            seen.m_20088_().assignValues(warpedman.m_20088_());
            tick(21); // the vein glow fades in over 20 client ticks
            blocks = mc.blockRenderer.drawn.size();
            // A client config with full glow brightness and the pulse turned off is written and
            // loaded.
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config").resolve(client.getFileName()),
                    "[warpedman]\nglowBrightness = 1.0\npulseEnabled = false\n");
            client.load(dir);
            mc.gameRenderer.render(0);
            // With brightness 1.0 the eyes and veins glow at red 255, and the pulse is not drawn.
            assertEquals(255, red("warpedman_eyes_glow.png"));
            assertEquals(255, red("warpedman_veins_glow.png"));
            assertTrue(drawn("warpedman_pulse_glow.png").isEmpty());
            // No block is drawn any more, because the anger made the warpedman drop its carried
            // block.
            assertEquals(blocks, mc.blockRenderer.drawn.size());
        } finally {
            // Loading from a path with no file written undoes the config change; the client copy
            // is then removed.
            client.load(dir.resolve("none"));
            seen.m_146870_();
            mc.m_91398_();
        }
    }

    @Test
    void aShieldedPlayerShowsTheRingWhileTheShieldFormsAndEndsAndSeesTheVignette() throws Exception {
        Minecraft mc = GAME.client();
        LocalPlayer player = mc.f_91074_;
        // The third-person camera makes the client draw the player's own model, and so the shield
        // ring around it.
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        try {
            player.m_7292_(shield(16));
            mc.gameRenderer.render(0);
            // Alpha is the top byte of the colour, read with an unsigned shift; while the shield
            // forms it is about 0.35, within 0.06.
            assertEquals(0.35, (drawn("warp_shield.png").get(0).color() >>> 24) / 255.0, 0.06, "forming");
            // No tick runs between these two renders, only 350 ms of wall-clock time, so the
            // forming phase is timed by the clock rather than by game ticks.
            Thread.sleep(350);
            mc.gameRenderer.render(0);
            assertTrue(drawn("warp_shield.png").isEmpty());
            // After 8 ticks only 8 of the 16 shield ticks are left, and the ring shows again for
            // the ending at 0.35 * 0.8 = 0.28 alpha.
            tick(8);
            mc.gameRenderer.render(0);
            assertEquals(0.35 * 0.8, (drawn("warp_shield.png").get(0).color() >>> 24) / 255.0, 0.06, "ending");

            // In first person the ring is not drawn; instead one extra Tesselator draw, the
            // vignette, appears.
            mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
            List<Tesselator.Draw> draws = Tesselator.m_85913_().draws;
            int before = draws.size();
            mc.gameRenderer.render(0);
            assertEquals(before + 1, draws.size());
            List<BufferBuilder.Vertex> vignette = draws.get(before).vertices();
            // The vignette has 16 vertices, and at least one of them has a non-zero alpha.
            assertEquals(16, vignette.size());
            assertTrue(vignette.stream().anyMatch(v -> v.color() >>> 24 > 0));
        } finally {
            mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
            player.m_21195_(CustomEffect.WARP_SHIELD.get());
        }
    }
}
