/*
 * Runs the game through the vine, spore, nylium and fungus behaviour and checks the results seen
 * on the server and the client. Each test takes its own area from TestGame and builds a floor
 * there. It then logs in a fresh player, which logs the previous test's player out, places mobs or
 * blocks, and advances the one shared game with tick. The private helpers spawn creepers, count
 * recorded sounds, read the root time left, click with a given stack and eat with a fixed random
 * roll. Recorded sounds and particles pile up across the whole run, so checks filter them by
 * position or by what was added during the test.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.custom.WarpedSporePodBlock;
import com.fenberex.nethermod.block.custom.WarpedVinePileBlock;
import com.fenberex.nethermod.client.ClientVineWrapData;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.ModEntityTypes;
import com.fenberex.nethermod.entity.custom.Warpedman;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs G1-G7: vines, spores, nylium and fungi. */
class VinesSporesFungiTest extends TestGame {

    /**
     * Looked up once, when the class is initialised, from the registered effects. TestGame's
     * static initialiser runs first, because a superclass is initialised before its subclass, so
     * the game is already loaded by then.
     */
    private static final MobEffect GRIP = CustomEffect.VINE_GRIP.get();
    private static final MobEffect ROOT = CustomEffect.VINE_ROOT.get();
    private static final MobEffect SPORE = CustomEffect.WARPED_SPORE_POISON.get();
    private static final MobEffect SHIELD = CustomEffect.WARP_SHIELD.get();

    /**
     * Returns 0 when the mob has no root at all, so an absent root and a root that has run out
     * read the same. The player check below depends on that.
     */
    private static int rootTicks(LivingEntity entity) {
        MobEffectInstance root = entity.m_21124_(ROOT);
        return root == null ? 0 : root.m_19557_();
    }

    /**
     * Centres the creeper on the block. The ai flag is passed negated, so false gives the still
     * mobs that the distance and health checks rely on.
     */
    private static Creeper creeper(ServerLevel level, BlockPos pos, boolean ai) {
        Creeper creeper = new Creeper(EntityType.CREEPER, level);
        creeper.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        creeper.m_21557_(!ai);
        level.m_7967_(creeper);
        return creeper;
    }

    /**
     * Counts matches in the level's record of played sounds. It compares squared distance against
     * 1e-6, so only sounds at that exact point count. Because the record spans every test, the
     * position is what keeps one test's sounds apart from another's.
     */
    private static long sounds(Level level, SoundEvent sound, Vec3 at) {
        return level.playedSounds.stream().filter(s -> s.sound() == sound && at.m_82531_(s.x(), s.y(), s.z()) < 1e-6).count();
    }

    /**
     * The caller keeps its reference to the stack it put in the hand, so it can read afterwards
     * what the click used up, such as the bone meal count or the axe damage.
     */
    private static InteractionResult click(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return rightClick(player, pos);
    }

    /**
     * The root time follows the grip amplifier. Amplifier 0 gives 60 ticks, 1 gives 180 and 2
     * gives 300, whether the grip is given straight to a mob or carried by a player who hurts it.
     */
    @Test
    void vineGripGivenToAMobOrCarriedByAPlayerWhoHurtsItRootsIt() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 3, Blocks.f_50069_);
        ServerPlayer player = player(level, pos);
        // Placed 30 blocks off, so only the effect given directly to it can root it.
        Creeper given = creeper(level, pos.m_7918_(30, 0, 0), false);
        given.m_7292_(new MobEffectInstance(GRIP, 100, 1));
        // The grip does not stay on the mob; applying it leaves a root instead.
        assertFalse(given.m_21023_(GRIP));
        assertEquals(180, rootTicks(given));

        Creeper hit = creeper(level, pos.m_7918_(1, 0, 0), false);
        player.m_7292_(new MobEffectInstance(GRIP, 600, 0));
        player.f_8941_.attack(hit);
        assertEquals(60, rootTicks(hit));

        // A harming splash at the player's feet from a stronger grip roots every mob it hurts, not the player.
        Creeper splashed = creeper(level, pos.m_7918_(0, 0, -2), false);
        player.m_7292_(new MobEffectInstance(GRIP, 600, 2));
        ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.HARMING);
        player.m_21008_(InteractionHand.MAIN_HAND, potion);
        // Looking straight down makes the thrown potion land at the player's own feet.
        player.m_146926_(90.0F);
        player.f_8941_.m_6261_(player, level, potion, InteractionHand.MAIN_HAND);
        tick(10);
        // Amplifier 2 gives 300 ticks, some of them gone by now.
        assertTrue(rootTicks(splashed) > 180);
        // The hit creeper's first root was 60 ticks. A value above 180 shows the splash's longer
        // root replaced it rather than adding nothing.
        assertTrue(rootTicks(hit) > 180);
        assertEquals(0, rootTicks(player));
    }

    @Test
    void aRootedMobKeepsItsPlaceCannotAttackOrSwellAndTheClientDrawsTheWrap() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 5, Blocks.f_50069_);
        ServerPlayer player = player(level, pos);
        // In reach of the player it targets, facing away; the creeper is close enough to swell.
        Warpedman warpedman = new Warpedman(ModEntityTypes.WARPEDMAN.get(), level);
        warpedman.m_6034_(pos.m_123341_() + 1.7, pos.m_123342_(), pos.m_123343_() + 0.5);
        warpedman.m_146922_(-90.0F);
        level.m_7967_(warpedman);
        Creeper creeper = creeper(level, pos.m_7918_(0, 0, 2), true);
        for (LivingEntity mob : List.of(warpedman, creeper)) {
            mob.m_7292_(new MobEffectInstance(GRIP, 100, 0));
        }
        // Taken before any tick, so the sound checks look at the exact spots where each mob was
        // rooted.
        List<Vec3> rootedAt = List.of(warpedman.m_20182_(), creeper.m_20182_());
        ClientVineWrapData.ActiveWrap wrap = ClientVineWrapData.getActive(warpedman.m_19879_());
        // A 60-tick wrap matches the amplifier 0 root.
        assertEquals(60, wrap.endTick() - wrap.startTick());

        // The client is told of the mob under the server's id.
        ClientLevel clientLevel = GAME.client().f_91073_;
        // The wrap's start and end ticks come from the server clock. The client compares them with
        // its own clock to choose a frame, so the two clocks must agree.
        assertEquals(level.m_46467_(), clientLevel.m_46467_(), "the client's clock follows the server's");
        // A client copy with the same id, so the client looks up the wrap stored under the server
        // mob's id and draws it.
        Warpedman seen = new Warpedman(ModEntityTypes.WARPEDMAN.get(), clientLevel);
        seen.m_20234_(warpedman.m_19879_());
        seen.m_6034_(warpedman.m_20185_(), warpedman.m_20186_(), warpedman.m_20189_());
        clientLevel.m_7967_(seen);
        List<Integer> frames = new ArrayList<>();
        // 58 ticks stay inside the 60-tick wrap, so every rendered frame should show it.
        for (int i = 0; i < 58; i++) {
            tick(1);
            GAME.client().gameRenderer.render(0.0F);
            GAME.client().levelRenderer.buffers.buffers.forEach((type, buffer) -> {
                String texture = String.valueOf(type.texture());
                if (texture.contains("vine_wrap_")) {
                    // Each wrap texture in a frame is drawn with 16 vertices.
                    assertEquals(16, buffer.vertices.size());
                    // Reads the two digits before a four-character extension. For
                    // "vine_wrap_07.png", length-6 to length-4 gives "07", which is frame 7.
                    int frame = Integer.parseInt(texture.substring(texture.length() - 6, texture.length() - 4));
                    // Records a frame only when it differs from the last one, so frames shown on
                    // several ticks collapse to one entry.
                    if (frames.isEmpty() || frames.get(frames.size() - 1) != frame) frames.add(frame);
                }
            });
            // Checked on every tick: the rooted mob keeps its x position and yaw, and the
            // creeper's swell stays at zero.
            assertEquals(pos.m_123341_() + 1.7, warpedman.m_20185_(), 1e-9);
            assertEquals(-90.0F, warpedman.m_146908_());
            assertEquals(0.0F, creeper.m_32320_(1.0F));
        }
        // Frames 0 to 11 play first, then 8 to 11 repeat once, then 12 to 15 finish, 20 entries in
        // all.
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 8, 9, 10, 11, 12, 13, 14, 15), frames);
        assertEquals(20.0F, player.m_21223_());
        // Five more ticks run past the wrap's end, so the client has dropped it.
        tick(5);
        assertNull(ClientVineWrapData.getActive(warpedman.m_19879_()));
        // One wrap sound and one unwrap sound per rooted mob, each at the spot where the root
        // began.
        for (Vec3 at : rootedAt) {
            assertEquals(1, sounds(level, CustomSounds.VINE_WRAP_SOUND.get(), at));
            assertEquals(1, sounds(level, CustomSounds.VINE_UNWRAP_SOUND.get(), at));
        }
        assertFalse(warpedman.m_21023_(ROOT) || creeper.m_21023_(ROOT));
        // Removes the client copy from the shared client level so later tests never meet it.
        seen.m_146870_();
    }

    @Test
    void aPlayerBesideASporePodBurstsItIntoAPoisonCloud() {
        ServerLevel level = overworld();
        BlockPos pod = area();
        floor(level, pod, 4, Blocks.f_50690_);
        level.m_46597_(pod, NetherBlocks.WARPED_SPORE_POD.get().m_49966_());
        // Two still mobs at 2 and 2.6 blocks from the cloud's middle (config radius 2.25).
        Creeper inside = creeper(level, pod.m_7918_(2, 0, 0), false);
        Creeper outside = creeper(level, pod, false);
        outside.m_6034_(pod.m_123341_() + 0.5, pod.m_123342_(), pod.m_123343_() - 2.1);
        // Starts 3 blocks away, so the three ticks before the move show the pod idle at frame 0.
        ServerPlayer player = player(level, pod.m_7918_(-3, 0, 0));
        tick(3);
        assertEquals(0, level.m_8055_(pod).m_61143_(WarpedSporePodBlock.POOF_FRAME));
        // Moves the player to the centre of the block beside the pod, which starts the burst.
        player.m_6034_(pod.m_123341_() - 0.5, pod.m_123342_(), pod.m_123343_() + 0.5);
        // Remembers the particle count so only particles sent from here on are counted.
        int particles = level.sentParticles.size();
        List<Integer> frames = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            tick(1);
            int frame = level.m_8055_(pod).m_61143_(WarpedSporePodBlock.POOF_FRAME);
            if (frames.isEmpty() || frames.get(frames.size() - 1) != frame) frames.add(frame);
        }
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 0), frames);
        // The 16 cloud particles carry a speed taken from the radius: 2.25 * 0.04 = 0.09.
        assertEquals(16, level.sentParticles.subList(particles, level.sentParticles.size()).stream()
                .filter(p -> p.type() == ModParticleTypes.WARPED_SPORE_CLOUD.get() && p.count() == 0 && p.speed() == 2.25 * 0.04).count());
        assertEquals(1, level.playedSounds.stream().filter(s -> s.sound() == CustomSounds.MUSHROOM_POOF_SOUND.get()
                && s.x() == pod.m_123341_() + 0.5 && s.z() == pod.m_123343_() + 0.5).count());
        assertTrue(inside.m_21023_(SPORE));
        assertFalse(outside.m_21023_(SPORE));
        assertTrue(player.m_21023_(SPORE));
        // The animation ended 2 ticks ago; the pod rests 100 ticks after it before the player beside it bursts it again.
        tick(97);
        assertEquals(0, level.m_8055_(pod).m_61143_(WarpedSporePodBlock.POOF_FRAME));
        tick(1);
        assertEquals(1, level.m_8055_(pod).m_61143_(WarpedSporePodBlock.POOF_FRAME));
    }

    @Test
    void sporePoisonPulsesFasterPerLevelAndNeverKills() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 3, Blocks.f_50069_);
        player(level, pos.m_7918_(0, 0, 3));
        Creeper weak = creeper(level, pos, false);
        Creeper strong = creeper(level, pos.m_7918_(2, 0, 0), false);
        // 3 health leaves room for only two points of damage before the floor of 1.
        strong.m_21153_(3.0F);
        weak.m_7292_(new MobEffectInstance(SPORE, 81, 0));
        strong.m_7292_(new MobEffectInstance(SPORE, 81, 1));
        // After 25 ticks the level 0 mob has lost one point. The level 1 mob has lost two, because
        // it pulses faster.
        tick(25);
        assertEquals(19.0F, weak.m_21223_());
        assertEquals(1.0F, strong.m_21223_());
        // At 85 ticks the weak mob has lost two points in total. The strong one has stayed at 1
        // instead of dying, and its 81-tick effect has ended.
        tick(60);
        assertEquals(18.0F, weak.m_21223_());
        assertEquals(1.0F, strong.m_21223_());
        assertFalse(strong.m_21023_(SPORE));
    }

    @Test
    void boneMealGrowsAVinePileThenFungiBesideItAndThePileSoftensAFall() {
        ServerLevel level = overworld();
        BlockPos pile = area();
        floor(level, pile, 2, Blocks.f_50690_);
        level.m_46597_(pile, NetherBlocks.WARPED_VINE_PILE.get().m_49966_());
        // Ten blocks above the pile, so the fall later lands on it. The bone meal clicks don't
        // depend on distance.
        ServerPlayer player = player(level, pile.m_7918_(0, 10, 0));
        ItemStack boneMeal = new ItemStack(Items.f_42499_, 5);
        // The first bone meal raises the pile to stage 1. The second takes it back to stage 0 and
        // grows fungi. Together they use 2 of the 5 items, leaving 3.
        click(player, boneMeal, pile);
        assertEquals(1, level.m_8055_(pile).m_61143_(WarpedVinePileBlock.STAGE));
        click(player, boneMeal, pile);
        assertEquals(0, level.m_8055_(pile).m_61143_(WarpedVinePileBlock.STAGE));
        assertEquals(3, boneMeal.m_41613_());
        int fungi = 0;
        // Counts fungi in the 3x3 square at the pile's height, the pile included. The expected
        // count of one or two allows for random growth.
        for (BlockPos p : BlockPos.m_121940_(pile.m_7918_(-1, 0, -1), pile.m_7918_(1, 0, 1))) {
            fungi += level.m_8055_(p).m_60713_(Blocks.f_50691_) ? 1 : 0;
        }
        assertTrue(fungi == 1 || fungi == 2, "fungi: " + fungi);

        // Landing on the pile from 10.5 blocks, the fall counted (9.67) loses 4 blocks: 3 damage instead of 7.
        player.m_6034_(player.m_20185_(), pile.m_123342_() + 10.5, player.m_20189_());
        // Forty ticks are enough to finish the fall. 17 health means exactly 3 damage from the
        // starting 20.
        tick(40);
        assertEquals(pile.m_123342_(), player.m_20186_(), 1e-9);
        assertEquals(17.0F, player.m_21223_());
    }

    @Test
    void oldNyliumNeedsTheMagicalShovelWhichBreaksReplicaVeinsAndWearsOut() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 3, Blocks.f_50069_);
        ServerPlayer player = player(level, pos.m_7918_(0, 0, 2));
        BlockPos old = pos.m_7918_(-1, 0, 0);
        level.m_46597_(old, NetherBlocks.OLD_WARPED_NYLIUM.get().m_49966_());
        // A vein of four connected replica blocks that includes a step up. The old nylium touches
        // it but is not part of it.
        List<BlockPos> vein = List.of(pos, pos.m_7918_(1, 0, 0), pos.m_7918_(1, 1, 0), pos.m_7918_(2, 1, 0));
        vein.forEach(p -> level.m_46597_(p, NetherBlocks.OLD_WARPED_NYLIUM_REPLICA.get().m_49966_()));
        // Without the shovel, neither the old nylium nor a replica block breaks.
        assertFalse(player.f_8941_.breakBlock(old));
        assertFalse(player.f_8941_.breakBlock(pos));
        ItemStack shovel = new ItemStack(NetherItems.MAGICAL_SHOVEL.get());
        player.m_21008_(InteractionHand.MAIN_HAND, shovel);
        // Breaking one vein block takes all four and leaves the old nylium beside them. The shovel
        // ends up empty.
        assertTrue(player.f_8941_.breakBlock(pos.m_7918_(1, 0, 0)));
        assertTrue(vein.stream().allMatch(p -> level.m_8055_(p).m_60795_()));
        assertTrue(level.m_8055_(old).m_60713_(NetherBlocks.OLD_WARPED_NYLIUM.get()));
        assertTrue(shovel.m_41619_());

        // Old nylium itself gives way to a fresh shovel without wearing it.
        ItemStack fresh = new ItemStack(NetherItems.MAGICAL_SHOVEL.get());
        player.m_21008_(InteractionHand.MAIN_HAND, fresh);
        assertTrue(player.f_8941_.breakBlock(old));
        assertFalse(fresh.m_41619_());
    }

    @Test
    void paleNyliumLetsPlayersAndItemsSinkButHoldsMobs() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        // Stone ends up at y-4 under pale nylium at y-3, y-2 and y-1. That is because floor places
        // blocks one below the position it is given: y+1-1 for y from -3 to -1.
        floor(level, pos.m_7918_(0, -3, 0), 4, Blocks.f_50069_);
        for (int y = -3; y < 0; y++) floor(level, pos.m_7918_(0, y + 1, 0), 4, NetherBlocks.PALE_WARPED_NYLIUM.get());
        ServerPlayer player = player(level, pos);
        // Out of the player's pick-up reach however it drifts.
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 3.5, new ItemStack(Items.f_42048_));
        level.m_7967_(item);
        Creeper creeper = creeper(level, pos.m_7918_(-3, 0, 0), false);
        tick(40);
        // The player sinks through all three nylium layers and stands on the stone's top at y-3.
        assertEquals(pos.m_123342_() - 3, player.m_20186_(), 1e-9);
        // The item must be below y-2 and still present. Sinking alone passes; being picked up or
        // despawning fails.
        assertTrue(item.m_20186_() < pos.m_123342_() - 2 && !item.m_213877_(), "item at " + item.m_20186_());
        // The creeper stays on the top layer.
        assertEquals(pos.m_123342_(), creeper.m_20186_(), 1e-9);
    }

    @Test
    void anAxeStripsFungalLogsAndFungalWoodBurnsAndTheBushNeedsItsGround() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 3, Blocks.f_50069_);
        ServerPlayer player = player(level, pos.m_7918_(0, 0, -2));
        ItemStack axe = new ItemStack(Items.f_42386_);
        var stripped = List.of(NetherBlocks.STRIPPED_FUNGAL_LOG, NetherBlocks.STRIPPED_FUNGAL_WOOD);
        var logs = List.of(NetherBlocks.FUNGAL_LOG, NetherBlocks.FUNGAL_WOOD);
        // Each log is set on the X axis and stripped with the axe. The stripped block keeps the X
        // axis.
        for (int i = 0; i < 2; i++) {
            BlockPos at = pos.m_7918_(i, 0, 0);
            level.m_46597_(at, logs.get(i).get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X));
            click(player, axe, at);
            assertEquals(stripped.get(i).get().m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X), level.m_8055_(at));
        }
        // Two strips cost the axe two points of damage.
        assertEquals(2, axe.m_41773_());

        // Fire reads how readily a block burns away and catches.
        for (var block : List.of(NetherBlocks.FUNGAL_PLANKS, NetherBlocks.FUNGAL_STAIRS, NetherBlocks.FUNGAL_SLAB,
                NetherBlocks.FUNGAL_LOG, NetherBlocks.STRIPPED_FUNGAL_LOG, NetherBlocks.FUNGAL_WOOD, NetherBlocks.STRIPPED_FUNGAL_WOOD)) {
            BlockState state = block.get().m_49966_();
            // Blocks that are not pillars count as planks, with flammability 20. Logs and wood
            // have 5. All of them spread fire at 5.
            boolean plank = !(block.get() instanceof RotatedPillarBlock);
            assertEquals(plank ? 20 : 5, state.getFlammability(level, pos, Direction.UP), block.getId().toString());
            assertEquals(5, state.getFireSpreadSpeed(level, pos, Direction.UP), block.getId().toString());
        }
        assertFalse(NetherBlocks.POLISHED_FUNGAL_STONE.get().m_49966_().isFlammable(level, pos, Direction.UP));

        // The fungal bush takes nylium, soul soil and dirt, not stone, and goes when its ground does.
        List<net.minecraft.world.level.block.Block> grounds = List.of(Blocks.f_50690_, Blocks.f_50136_, Blocks.f_50493_, Blocks.f_50069_);
        for (int i = 0; i < grounds.size(); i++) {
            // The grounds go at x-1 through x+2 along z+2, each with a new fungus stack. Only the
            // first three grounds take the bush.
            BlockPos ground = pos.m_7918_(i - 1, 0, 2);
            level.m_46597_(ground, grounds.get(i).m_49966_());
            click(player, new ItemStack(NetherItems.ONE_FUNGUS_ITEM.get()), ground);
            assertEquals(i < 3, level.m_8055_(ground.m_7494_()).m_60713_(NetherBlocks.ONE_FUNGUS.get()), grounds.get(i).toString());
        }
        // Clearing the first ground at x-1 leaves air above it, so the bush has gone with it.
        level.m_46597_(pos.m_7918_(-1, 0, 2), Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(pos.m_7918_(-1, 1, 2)).m_60795_());
    }

    /** Eats the stack, the eater's next roll fixed below or at/above the chance. */
    private static void eat(ServerPlayer player, net.minecraft.world.level.ItemLike food, float chance, boolean below) {
        // Searches upward from seed 0 and stops at the first seed whose first float is below the
        // chance when below is true, or at or above it when below is false. For example, with
        // chance 1.0 and below true, seed 0 already fits. The player's random is reseeded with it,
        // and 32 ticks let the eating finish.
        long seed = 0;
        while (RandomSource.m_216335_(seed).m_188501_() < chance != below) seed++;
        player.m_217043_().m_188584_(seed);
        ItemStack stack = new ItemStack(food);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.f_8941_.m_6261_(player, (ServerLevel) player.m_9236_(), stack, InteractionHand.MAIN_HAND);
        tick(32);
        assertTrue(stack.m_41619_());
    }

    @Test
    void aTapPlacesAFungusAndEatingFungiAndKebabsGivesTheirEffects() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 2, Blocks.f_50690_);
        ServerPlayer player = player(level, pos);
        // A full player's right-click places the fungus at once.
        ItemStack fungi = new ItemStack(Items.f_41955_, 8);
        // The player is full, so clicking the top of the block at (-1,-1,0) places a fungus above
        // it at once.
        click(player, fungi, pos.m_7918_(-1, -1, 0));
        assertTrue(level.m_8055_(pos.m_7918_(-1, 0, 0)).m_60713_(Blocks.f_50691_));
        // Two rounds of adding 40 to the player's food data, each followed by ten ticks, make the
        // player hungry for the next part.
        for (int i = 0; i < 2; i++) {
            player.m_36324_().m_38703_(40.0F);
            tick(10);
        }
        // A hungry player's right-click starts eating instead; released within 2 ticks it places, later it does not.
        BlockPos ground = pos.m_7918_(0, -1, 1);
        // Held for 3 ticks before release, the use places nothing.
        click(player, fungi, ground);
        player.f_8941_.m_6261_(player, level, fungi, InteractionHand.MAIN_HAND);
        tick(3);
        player.m_21253_();
        assertTrue(level.m_8055_(ground.m_7494_()).m_60795_());
        ground = pos.m_7918_(1, -1, 0);
        // A hungry click returns PASS and places nothing. Released after 1 tick, the use places
        // the fungus. Two fungi placed out of 8 leave 6.
        assertEquals(InteractionResult.PASS, click(player, fungi, ground));
        assertTrue(level.m_8055_(ground.m_7494_()).m_60795_());
        player.f_8941_.m_6261_(player, level, fungi, InteractionHand.MAIN_HAND);
        tick(1);
        player.m_21253_();
        assertTrue(level.m_8055_(ground.m_7494_()).m_60713_(Blocks.f_50691_));
        assertEquals(6, fungi.m_41613_());
        assertFalse(player.m_21023_(SHIELD));

        // A roll at or above 0.05 on a warped fungus gives the 200-tick shield.
        eat(player, Items.f_41955_, 0.05F, false);
        assertEquals(200, player.m_21124_(SHIELD).m_19557_());
        // 2% of crimson fungi set the eater on fire, fire resistance or not.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600));
        eat(player, Items.f_41954_, 0.02F, true);
        assertFalse(player.m_21023_(MobEffects.f_19607_));
        assertTrue(player.m_6060_());
        tick(100);
        // 5% of warped fungi take the shield and poison instead.
        eat(player, Items.f_41955_, 0.05F, true);
        assertFalse(player.m_21023_(SHIELD));
        assertTrue(player.m_21023_(MobEffects.f_19614_));

        // The chance of 1.0 fits any roll. The raw kebab gives a 200-tick shield and the cooked
        // kebab gives 600.
        eat(player, NetherItems.FUNGUS_KEBAB_RAW.get(), 1.0F, true);
        assertEquals(200, player.m_21124_(SHIELD).m_19557_());
        eat(player, NetherItems.FUNGUS_KEBAB.get(), 1.0F, true);
        assertEquals(600, player.m_21124_(SHIELD).m_19557_());
    }

    @Test
    void oneShovelBreakTakesAtMost256ConnectedReplicaBlocks() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 1, Blocks.f_50069_);
        ServerPlayer player = player(level, pos);
        for (int i = 1; i <= 260; i++) {
            level.m_46597_(pos.m_7918_(i, 0, 0), NetherBlocks.OLD_WARPED_NYLIUM_REPLICA.get().m_49966_());
        }
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NetherItems.MAGICAL_SHOVEL.get()));
        // Clears x+1 through x+257, which is the broken block plus 256 more in the row. x+258 to
        // x+260 remain.
        assertTrue(player.f_8941_.breakBlock(pos.m_7918_(1, 0, 0)));
        for (int i = 1; i <= 260; i++) {
            assertEquals(i > 257, level.m_8055_(pos.m_7918_(i, 0, 0)).m_60713_(NetherBlocks.OLD_WARPED_NYLIUM_REPLICA.get()), "x+" + i);
        }
    }

    @Test
    void aLongerRootOnARootedMobKeepsItsFirstWrapAndPlace() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 2, Blocks.f_50069_);
        player(level, pos.m_7918_(0, 0, 2));
        Creeper creeper = creeper(level, pos, false);
        creeper.m_7292_(new MobEffectInstance(GRIP, 100, 0));
        // The start tick of the first wrap, compared after the second root.
        long start = ClientVineWrapData.getActive(creeper.m_19879_()).startTick();
        tick(10);
        // Pushed and turned meanwhile, it is put back where and as it was first rooted.
        creeper.m_6034_(creeper.m_20185_() + 1, creeper.m_20186_(), creeper.m_20189_());
        creeper.m_146922_(45.0F);
        creeper.m_7292_(new MobEffectInstance(GRIP, 100, 1));
        assertEquals(180, rootTicks(creeper));
        ClientVineWrapData.ActiveWrap wrap = ClientVineWrapData.getActive(creeper.m_19879_());
        assertEquals(start, wrap.startTick());
        assertEquals(level.m_46467_() + 180, wrap.endTick());
        // One tick later the creeper is back at x+0.5 with yaw 0. Only one wrap sound has played
        // there, so the second root added none.
        tick(1);
        assertEquals(pos.m_123341_() + 0.5, creeper.m_20185_());
        assertEquals(0.0F, creeper.m_146908_());
        assertEquals(1, sounds(level, CustomSounds.VINE_WRAP_SOUND.get(), creeper.m_20182_()));
    }
}
