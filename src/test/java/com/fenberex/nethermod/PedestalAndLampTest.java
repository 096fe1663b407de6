/*
 * Exercises the warped pedestal, the warped lamps and the lamp revive in a running test game, on
 * both the server and the client. Tests place blocks, give items, click and tick. They then read
 * block entities, chat messages, the last packets on the mod channel, sounds, dust particles, the
 * saved lamp data and recorded render calls. The helpers at the end build the scenes. facePedestal
 * sets a full pedestal with both players facing it. generateTree builds an old warped tree from a
 * one-block template over a lava pool. travelToTheTree takes a lamp holder through finding the
 * tree to standing on its break point and returns a Guided record.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.custom.WarpedPedestalBlock;
import com.fenberex.nethermod.block.entity.WarpedLampBlockEntity;
import com.fenberex.nethermod.block.entity.WarpedLampLocationData;
import com.fenberex.nethermod.block.entity.WarpedPedestalBlockEntity;
import com.fenberex.nethermod.client.ClientCoreAwaken;
import com.fenberex.nethermod.client.ClientRaisedCore;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.network.CoreAwakenPacket;
import com.fenberex.nethermod.network.CoreRaisePacket;
import com.fenberex.nethermod.network.LampRevivePacket;
import com.fenberex.nethermod.network.NetherNetwork;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureGenerator;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs C1-C7: the warped pedestal, the warped lamps and the lamp revive. */
class PedestalAndLampTest extends TestGame {

    /**
     * generateTree stores its template under this id and also looks up the structure by it.
     */
    private static final ResourceLocation TREE = new ResourceLocation(NetherMod.MODID, "old_warped_tree");
    /**
     * messages() yields this key with its arguments appended in brackets, as in the key followed
     * by [3, 4].
     */
    private static final String CHARGES = "message.nether_awakened.warped_pedestal.charges";

    @Test
    void cryingObsidianChargesThePedestalUpToTheConfigMaximum() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        level.m_46597_(pos, NetherBlocks.WARPED_PEDESTAL.get().m_49966_().m_61124_(WarpedPedestalBlock.CHARGES, 0));
        ServerPlayer player = player(level, pos.m_7918_(0, 0, -2));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42754_, 6));
        for (int i = 0; i < 5; i++) {
            use(player, pos);
        }
        // The count is kept both in the block entity and in the block state's CHARGES, and the two
        // must agree.
        assertEquals(4, ((WarpedPedestalBlockEntity) level.m_7702_(pos)).getCharges());
        assertEquals(4, level.m_8055_(pos).m_61143_(WarpedPedestalBlock.CHARGES));
        assertEquals(IntStream.rangeClosed(1, 4).mapToObj(n -> CHARGES + "[" + n + ", 4]").toList(), messages(player));
        // The fifth click finds it full: it takes no obsidian and raises the core instead.
        assertEquals(2, player.m_21205_().m_41613_());
        assertTrue(sent(CoreRaisePacket.class));
    }

    @Test
    void aCoreClaimedFromTheClientAwakensTheDormantLampInHand() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        // The click raises the core, and the client records the pedestal's position. The client
        // call checked below stays false for 29 ticks while the core rises and becomes true on the
        // 30th.
        ServerPlayer player = facePedestal(level, pos);
        Minecraft mc = GAME.client();
        use(player, pos);
        assertEquals(pos, ClientRaisedCore.getPos());
        mc.gameRenderer.render(0); // the first frame showing the core starts the client's rise clock
        tick(29);
        assertFalse(mc.m_91277_(), "the core is still rising");
        tick(1);
        assertTrue(mc.m_91277_());
        // With no dormant lamp in hand, the claim is answered only with this message and no charge
        // is spent.
        assertEquals(List.of("message.nether_awakened.warped_pedestal.needs_dormant_lamp"), messages(player));

        // With a dormant lamp in hand the claim goes through. One charge is spent (4 to 3), the
        // awaken packet is handled, and the client drops the raised core and starts the awakening
        // at this pedestal.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NetherItems.WARPED_LAMP_OFF_ITEM.get()));
        assertTrue(mc.m_91277_());
        assertEquals(3, ((WarpedPedestalBlockEntity) level.m_7702_(pos)).getCharges());
        assertEquals(CHARGES + "[3, 4]", messages(player).get(1));
        assertTrue(sent(CoreAwakenPacket.class));
        assertNull(ClientRaisedCore.getPos());
        assertEquals(pos, ClientCoreAwaken.getPedestalPos());
        // The held lamp stays dormant for 19 ticks and turns awakened on the 20th after the claim;
        // the advancement is then granted.
        tick(19);
        assertSame(NetherItems.WARPED_LAMP_OFF_ITEM.get(), player.m_21205_().m_41720_());
        tick(1);
        assertSame(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get(), player.m_21205_().m_41720_());
        var advancement = GAME.server().m_129889_().m_136041_(new ResourceLocation(NetherMod.MODID, "is_this_reusable"));
        assertTrue(player.m_8960_().m_135996_(advancement).m_8193_());
    }

    @Test
    void aPlacedWarpedLampSendsDustTowardTheRecordedTree() {
        ServerLevel level = nether();
        BlockPos pos = area();
        // The lamp data is reset first, so no tree is known when the lamp is placed.
        WarpedLampLocationData data = freshLampData(level);
        floor(level, pos, 1, Blocks.f_50069_);
        ServerPlayer player = player(level, pos.m_7918_(0, 0, -1));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NetherItems.WARPED_LAMP_ITEM.get()));
        use(player, pos.m_7495_());
        // The lamp ends up at pos, as the block entity check shows.
        assertInstanceOf(WarpedLampBlockEntity.class, level.m_7702_(pos));
        // Dust is looked for near this point, 0.9 above the one built from pos.
        Vec3 top = Vec3.m_82512_(pos).m_82520_(0, 0.9, 0);
        tick(4);
        // Four ticks with no tree recorded send no dust. After setTreePos stores a position, two
        // ticks are enough for dust aimed at it.
        assertTrue(dust(level, top).isEmpty(), "no tree recorded yet");
        BlockPos tree = pos.m_7918_(90, -30, 40);
        data.setTreePos(tree);
        tick(2);
        assertDustToward(level, top, Vec3.m_82512_(tree));
    }

    @Test
    void aLitLampLeadsToTheOldWarpedTreeAndGoesOutAtItsBreakPoint() {
        // travelToTheTree leaves the player on the break point, and the shield effect must still
        // be on at that point.
        Guided guided = travelToTheTree(NetherItems.WARPED_LAMP_ITEM.get());
        ServerPlayer player = guided.player();
        assertTrue(player.m_21023_(CustomEffect.WARP_SHIELD.get()), "kept on while travelling");
        // Within 10 ticks a lit lamp turns dormant, fizzes near the break point and records the
        // player's arrival.
        tick(10);
        assertSame(NetherItems.WARPED_LAMP_OFF_ITEM.get(), player.m_21205_().m_41720_());
        assertTrue(fizzed(guided));
        assertTrue(WarpedLampLocationData.get(guided.level()).isPlayerArrived(player.m_20148_()));
        // What the level saved reads back: the tree and the arrival.
        guided.level().saveAndReloadData();
        assertTrue(WarpedLampLocationData.get(guided.level()).isPlayerArrived(player.m_20148_()));
        assertEquals(guided.breakPoint(), WarpedLampLocationData.get(guided.level()).getGuideTarget());
    }

    @Test
    void aDormantLampGuidesTheSameWayWithoutArriving() {
        // A dormant lamp reaches the same break point. Twenty ticks later it is unchanged, has not
        // fizzed and no arrival is stored.
        Guided guided = travelToTheTree(NetherItems.WARPED_LAMP_OFF_ITEM.get());
        tick(20);
        assertSame(NetherItems.WARPED_LAMP_OFF_ITEM.get(), guided.player().m_21205_().m_41720_());
        assertFalse(fizzed(guided));
        assertFalse(WarpedLampLocationData.get(guided.level()).isPlayerArrived(guided.player().m_20148_()));
    }

    @Test
    void anAwakenedLampInTheInventoryRevivesThePlayerFromLethalDamage() {
        ServerPlayer player = playerWithAwakenedLamp();
        CompoundTag food = new CompoundTag();
        // Food is set to 10 so the pulses can be measured. Two pulses fall within 42 ticks, 40
        // apart, giving 10 + 2 = 12.
        food.m_128405_("foodLevel", 10);
        player.m_36324_().m_38715_(food);
        // A 100-point hit is survived with health 1. The lamp in slot 9 turns dormant, and effects
        // of 600, 600, 200 and 600 ticks are applied.
        assertTrue(player.m_6469_(player.m_269291_().m_269264_(), 100));
        assertEquals(1, player.m_21223_());
        assertSame(NetherItems.WARPED_LAMP_OFF_ITEM.get(), player.m_150109_().m_8020_(9).m_41720_());
        assertEquals(600, player.m_21124_(MobEffects.f_19607_).m_19557_());
        assertEquals(600, player.m_21124_(CustomEffect.WARP_SHIELD.get()).m_19557_());
        assertEquals(200, player.m_21124_(CustomEffect.VINE_GRIP.get()).m_19557_());
        assertEquals(600, player.m_21124_(MobEffects.f_19617_).m_19557_());
        assertTrue(sent(LampRevivePacket.class));
        // Saturation pulses 40 ticks apart, each one food point.
        tick(42);
        assertEquals(12, player.m_36324_().m_38702_());
        assertTrue(player.m_6084_());
    }

    @Test
    void damageThatBypassesInvulnerabilityIsNotPreventedAndSpendsNoLamp() {
        ServerPlayer player = playerWithAwakenedLamp();
        // With damage that bypasses invulnerability the player dies, and the lamp in slot 9 stays
        // awakened.
        player.m_6469_(player.m_269291_().m_269341_(), 100);
        assertTrue(player.m_21224_());
        assertSame(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get(), player.m_150109_().m_8020_(9).m_41720_());
    }

    @Test
    void theClientDrawsTheRisingCoreTheAwakeningAndTheReviveFlash() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        ServerPlayer player = facePedestal(level, pos);
        Minecraft mc = GAME.client();
        use(player, pos);
        // The first frame's height is the base. After 30 ticks the core is drawn 1.4 - 0.88 = 0.52
        // higher.
        float start = drawnCoreHeight();
        tick(30);
        assertEquals(1.4 - 0.88, drawnCoreHeight() - start, 1e-3);

        // Claimed: the core flies as a rectangle from the pedestal toward the hand, then the screen flashes.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NetherItems.WARPED_LAMP_OFF_ITEM.get()));
        assertTrue(mc.m_91277_());
        Vec3 eye = mc.f_91074_.m_146892_();
        // The core's centre relative to the camera eye: the block's centre in x and z, and 1.4 up.
        // The first rectangle drawn after the claim must sit there within 1e-3.
        Vec3 core = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.4, pos.m_123343_() + 0.5).m_82546_(eye);
        assertEquals(0, core.m_82554_(drawnRectangleCentre()), 1e-3);
        tick(10);
        // Ten ticks later the rectangle is more than 0.1 closer to the eye, so it is moving toward
        // the hand.
        assertTrue(drawnRectangleCentre().m_82553_() < core.m_82553_() - 0.1);
        tick(10);
        mc.gameRenderer.render(0);
        // Twenty ticks after the claim, a full-screen fill is drawn in the awaken colour: 114 in
        // the top byte, then 40, 230 and 176.
        assertTrue(fullScreen(mc.gameRenderer.gui, 114 << 24 | 40 << 16 | 230 << 8 | 176));

        // The awakened lamp saves the player, and the revive flash shows.
        assertSame(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get(), player.m_21205_().m_41720_());
        player.m_6469_(player.m_269291_().m_269264_(), 100);
        mc.gameRenderer.render(0);
        // The revive flash is a full-screen fill with 153 in the top byte over 0x783CAA. Thirty
        // ticks later no fill is drawn at all.
        assertTrue(fullScreen(mc.gameRenderer.gui, 153 << 24 | 0x783CAA));
        tick(30);
        mc.gameRenderer.render(0);
        assertTrue(mc.gameRenderer.gui.fills.isEmpty());
    }

    // ---- helpers ----

    private record Guided(ServerLevel level, ServerPlayer player, BlockPos breakPoint) {}

    private static ServerLevel nether() {
        return GAME.server().m_129880_(Level.f_46429_);
    }

    /** Right-clicks the top of the block at pos with what the player holds. */
    private static void use(ServerPlayer player, BlockPos pos) {
        rightClick(player, pos);
    }

    private static List<String> messages(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    /** Whether one of the last two messages on the channel is of this type and the other side handled it. */
    private static boolean sent(Class<?> type) {
        var sent = NetherNetwork.CHANNEL.sent;
        // Only the last two messages are checked, so callers check right after the action that
        // sends. With fewer than two messages sent, subList throws.
        return sent.subList(sent.size() - 2, sent.size()).stream().anyMatch(s -> type.isInstance(s.message()) && s.handled());
    }

    /** A full pedestal, the player 1.5 blocks from its core, looking at it. */
    private static ServerPlayer facePedestal(ServerLevel level, BlockPos pos) {
        Minecraft mc = GAME.client();
        floor(level, pos, 2, Blocks.f_50069_);
        // The default state is the full pedestal the click needs in order to raise the core.
        level.m_46597_(pos, NetherBlocks.WARPED_PEDESTAL.get().m_49966_());
        ServerPlayer player = player(level, pos);
        // x is the block's centre and z is one below the block's edge, so the player stands 1.5
        // horizontally from the core's centre. The server and client players get the same
        // placement so both sides agree on what is looked at.
        player.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() - 1, 0, 0);
        mc.f_91074_.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() - 1, 0, 0);
        return player;
    }

    private static ServerPlayer playerWithAwakenedLamp() {
        BlockPos pos = area();
        floor(overworld(), pos, 1, Blocks.f_50069_);
        ServerPlayer player = player(overworld(), pos);
        // Slot 9 is the first slot past the hotbar, so the lamp is in the inventory but not held.
        player.m_150109_().m_6836_(9, new ItemStack(NetherItems.WARPED_LAMP_AWAKENED_ITEM.get()));
        return player;
    }

    /** The nether as in a world where no lamp has looked for the tree yet. */
    private static WarpedLampLocationData freshLampData(ServerLevel level) {
        // A new WarpedLampLocationData is stored under this key before get() reads the level's
        // data.
        level.m_8895_().m_164855_("nether_awakened_warped_lamp_tree_pos", new WarpedLampLocationData());
        return WarpedLampLocationData.get(level);
    }

    /**
     * Generates an old warped tree in the chunk at pos, over a two-deep lava pool in a warped forest, from a template
     * whose one stem stands under the break point; gives the break point.
     */
    private static BlockPos generateTree(ServerLevel level, BlockPos pos) {
        ChunkPos chunk = new ChunkPos(pos);
        // Every column from -15 to 15 around the chunk's base coordinates gets the warped forest
        // biome. Only the quarter where dx and dz are 0 or more gets lava at y 30 and the block
        // above, two deep.
        for (int dx = -15; dx < 16; dx++) {
            for (int dz = -15; dz < 16; dz++) {
                BlockPos column = new BlockPos(chunk.m_45604_() + dx, 30, chunk.m_45605_() + dz);
                level.setBiome(column, Biomes.f_48200_);
                if (dx >= 0 && dz >= 0) {
                    level.m_46597_(column, Blocks.f_49991_.m_49966_());
                    level.m_46597_(column.m_7494_(), Blocks.f_49991_.m_49966_());
                }
            }
        }
        // The template is 15 by 7 by 20 with its only block at (14, 5, 19), on the far x and z
        // edges. The break point returned below is one block above it.
        GAME.server().m_236738_().put(TREE, new StructureTemplate(new Vec3i(15, 7, 20), List.of(new StructureTemplate.StructureBlockInfo(
                new BlockPos(14, 5, 19), NetherBlocks.OLD_WARPED_STEM.get().m_49966_(), null))));
        Structure tree = level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(TREE);
        // orElseThrow fails the test if the structure does not generate in this chunk.
        BoundingBox box = StructureGenerator.generate(level, tree, chunk).orElseThrow().m_73601_();
        // Break point = the generated box's minimum corner + (14, 6, 19), one above the stem.
        return new BlockPos(box.m_162395_() + 14, box.m_162396_() + 6, box.m_162398_() + 19);
    }

    /**
     * A player holding the lamp 80 ticks in the chunk of a freshly generated tree: the tree is found and dust flies from
     * the hand toward its break point; then the player steps onto the break point.
     */
    private static Guided travelToTheTree(Item lamp) {
        ServerLevel level = nether();
        BlockPos pos = area();
        WarpedLampLocationData data = freshLampData(level);
        BlockPos breakPoint = generateTree(level, pos);
        floor(level, pos, 1, Blocks.f_50069_);
        ServerPlayer player = player(level, pos);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(lamp));
        // Eighty ticks let the lamp find the tree and send dust. The recorded guide target must be
        // the break point.
        tick(80);
        assertEquals(breakPoint, data.getGuideTarget());
        assertDustToward(level, player.m_20182_(), Vec3.m_82512_(breakPoint));
        // The player is moved onto the break point block's centre in x and z, at its y.
        player.m_6034_(breakPoint.m_123341_() + 0.5, breakPoint.m_123342_(), breakPoint.m_123343_() + 0.5);
        return new Guided(level, player, breakPoint);
    }

    private static boolean fizzed(Guided guided) {
        // Only fizz sounds whose coordinates fall within the bound of 4 used here, measured from
        // the break point, count.
        return guided.level().playedSounds.stream().anyMatch(s -> s.sound() == CustomSounds.WARPED_LAMP_FIZZ_SOUND.get()
                && Vec3.m_82512_(guided.breakPoint()).m_82531_(s.x(), s.y(), s.z()) < 4);
    }

    private static List<Level.SentParticle> dust(ServerLevel level, Vec3 from) {
        // Only warped dust within the same bound of 4 from `from` counts, so dust elsewhere in the
        // level is ignored.
        return level.sentParticles.stream().filter(p -> p.type() == ModParticleTypes.WARPED_DUST.get()
                && from.m_82531_(p.x(), p.y(), p.z()) < 4).toList();
    }

    /** Dust was sent from around `from`, every grain moving toward `to`. */
    private static void assertDustToward(ServerLevel level, Vec3 from, Vec3 to) {
        List<Level.SentParticle> dust = dust(level, from);
        assertFalse(dust.isEmpty());
        for (Level.SentParticle p : dust) {
            Vec3 way = to.m_82546_(new Vec3(p.x(), p.y(), p.z())).m_82541_();
            // Each grain is checked on its own against the 0.8 bound, so a single stray grain
            // fails the assertion.
            assertTrue(new Vec3(p.dx(), p.dy(), p.dz()).m_82541_().m_82526_(way) > 0.8);
        }
    }

    /** Draws a frame; the height the core was drawn at in it. */
    private static float drawnCoreHeight() {
        Minecraft mc = GAME.client();
        // Cleared first, so the first matching draw comes from this frame. m31 is the y term of
        // the pose's translation, the height compared across frames.
        mc.itemRenderer.drawn.clear();
        mc.gameRenderer.render(0);
        return mc.itemRenderer.drawn.stream().filter(d -> d.stack().m_150930_(NetherItems.WARPED_CORE.get()))
                .findFirst().orElseThrow().pose().m31();
    }

    /** Draws a frame; the centre, from the camera, of the one rectangle drawn in the awaken colour. */
    private static Vec3 drawnRectangleCentre() {
        List<Tesselator.Draw> draws = Tesselator.m_85913_().draws;
        // Cleared before rendering so only draws from this frame are searched. The centre is the
        // average of the four corners of the first four-vertex draw in the awaken colour;
        // orElseThrow fails if none was drawn.
        draws.clear();
        GAME.client().gameRenderer.render(0);
        List<BufferBuilder.Vertex> quad = draws.stream().map(Tesselator.Draw::vertices)
                .filter(v -> v.size() == 4 && v.stream().allMatch(x -> x.color() == (114 << 24 | 40 << 16 | 230 << 8 | 176)))
                .findFirst().orElseThrow();
        return new Vec3(quad.stream().mapToDouble(BufferBuilder.Vertex::x).average().orElseThrow(),
                quad.stream().mapToDouble(BufferBuilder.Vertex::y).average().orElseThrow(),
                quad.stream().mapToDouble(BufferBuilder.Vertex::z).average().orElseThrow());
    }

    private static boolean fullScreen(GuiGraphics gui, int color) {
        // A fill counts only if it runs from (0, 0) to the two sizes the GuiGraphics reports with
        // exactly this colour, matched through the Fill record's equality.
        return gui.fills.contains(new GuiGraphics.Fill(0, 0, gui.m_280182_(), gui.m_280206_(), color));
    }
}
