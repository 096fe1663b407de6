/*
 * Drives the auric cauldron and auric armour through a running test game. Helpers place a cauldron
 * with chosen LEVEL and PENDING values, stand a player beside it, and feed it gold by right-click
 * or by dropping a stack from above. The tests then advance ticks and read back block state, item
 * counts, played sounds and client render records. The fields level, pos and player are set by
 * cauldron() and read by the other helpers, so every test that uses them calls cauldron() first.
 * The two client tests also inspect armour textures, GUI blits and hurt sounds.
 */
package com.fenberex.nethermod;

import static com.fenberex.nethermod.block.custom.AuricCauldronBlock.LEVEL;
import static com.fenberex.nethermod.block.custom.AuricCauldronBlock.PENDING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.custom.AuricCauldronBlock;
import com.fenberex.nethermod.client.ClientGoldenHeartData;
import com.fenberex.nethermod.event.CommonEvents;
import com.fenberex.nethermod.item.NetherItems;
import com.fenberex.nethermod.sound.CustomSounds;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Jobs B1-B8: the auric cauldron, auric armour and golden hearts. */
class AuricTest extends TestGame {

    /**
     * Null until cauldron() runs in the current test; click, drop, state, drops and played all
     * read it.
     */
    private ServerLevel level;
    private BlockPos pos;
    private ServerPlayer player;

    /** A cauldron at a fresh spot with the given LEVEL and PENDING (no timers), a player two blocks east. */
    private void cauldron(int fill, int pending) {
        level = overworld();
        pos = area();
        floor(level, pos, 3, Blocks.f_50069_);
        // Only LEVEL and PENDING are changed from the block's default state, so every other
        // property keeps its default.
        level.m_46597_(pos, NetherBlocks.AURIC_CAULDRON.get().m_49966_().m_61124_(LEVEL, fill).m_61124_(PENDING, pending));
        player = player(level, pos.m_7918_(2, 0, 0));
    }

    /** Right-clicks the cauldron holding stack in the main hand; returns the stack in hand afterwards. */
    private ItemStack click(ItemStack stack) {
        // The given stack object goes into the hand. The returned stack is whatever the hand holds
        // after the click, which is a different item after a conversion.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        rightClick(player, pos);
        return player.m_21205_();
    }

    /** A stack dropped straight down into the cauldron from above. */
    private ItemEntity drop(int count) {
        // Adding 0.5 to x and z centres the stack over the block, and 1.5 on y puts it half a
        // block above the block's top.
        ItemEntity dropped = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5,
                new ItemStack(Items.f_41912_, count));
        dropped.m_20334_(0, 0, 0);
        level.m_7967_(dropped);
        // Thirty ticks let the entity fall in. The same entity is returned, so callers read how
        // many items the cauldron left in it.
        tick(30);
        return dropped;
    }

    /** Puts the helmet and boots on and lets golden health fill (full food: one point per 40 ticks). */
    private void wearTwoPieces() {
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(NetherItems.AURIC_NETHERITE_HELMET.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(NetherItems.AURIC_NETHERITE_BOOTS.get()));
        // At one point per 40 ticks, 160 ticks give four points, the full amount two pieces hold
        // in the next test.
        tick(160);
    }

    private BlockState state() {
        return level.m_8055_(pos);
    }

    private int drops(Item item) {
        // Sums the counts of every matching item entity in a box built from pos. This way the
        // drops from breaking the cauldron count the same however they are split into stacks.
        return level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).stream()
                .filter(e -> e.m_32055_().m_150930_(item)).mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    private boolean played(SoundEvent sound) {
        // Only sounds whose coordinates map to the cauldron's own block position count, so sounds
        // from elsewhere in the level are ignored.
        return level.playedSounds.stream().anyMatch(s -> s.sound() == sound && BlockPos.m_274561_(s.x(), s.y(), s.z()).equals(pos));
    }

    @Test
    void goldBlocksGoInByHandAndFromAboveUpToFive() {
        // Starts at LEVEL 1 and PENDING 0; one right-click takes a single block from the stack of
        // three.
        cauldron(1, 0);
        ItemStack gold = click(new ItemStack(Items.f_41912_, 3));
        assertEquals(1, state().m_61143_(PENDING));
        assertEquals(2, gold.m_41613_());
        // A stack of 5 dropped in from above: 3 fit (LEVEL 1 + PENDING 1 + 3 = 5), 2 stay in the entity.
        ItemEntity dropped = drop(5);
        // PENDING goes from 1 to 4 after the drop, and with LEVEL 1 the cauldron holds 5, the cap.
        assertEquals(4, state().m_61143_(PENDING));
        assertEquals(2, dropped.m_32055_().m_41613_());
        assertTrue(played(SoundEvents.f_11780_));
    }

    /** Full cauldrons refuse by hand and from above; creative players keep their stack. */
    @Test
    void feedingStopsAtFiveAndCreativeKeepsTheStack() {
        // LEVEL 3 + PENDING 1 = 4, so exactly one more block fits.
        cauldron(3, 1);
        player.f_8941_.m_143473_(GameType.CREATIVE);
        // In creative the click is accepted (PENDING 1 to 2, making 3 + 2 = 5), but the stack
        // still has one block.
        assertEquals(1, click(new ItemStack(Items.f_41912_)).m_41613_());
        assertEquals(2, state().m_61143_(PENDING));
        player.f_8941_.m_143473_(GameType.SURVIVAL);
        // Now at five, the survival click is refused: the stack keeps its block and PENDING stays
        // 2.
        assertEquals(1, click(new ItemStack(Items.f_41912_)).m_41613_());
        assertEquals(2, state().m_61143_(PENDING));
        ItemEntity dropped = drop(1);
        assertEquals(2, state().m_61143_(PENDING));
        assertEquals(1, dropped.m_32055_().m_41613_());
        // The refused entity must end up 0.25 above the cauldron's block y.
        assertEquals(pos.m_123342_() + 0.25, dropped.m_20186_());
    }

    @Test
    void aPendingBlockMeltsAfter1200TicksAndItsTimerSurvivesSaveAndLoad() {
        // One block goes in, then 600 ticks pass before the block entity is rebuilt from its saved
        // tag. After 599 more ticks (1199 in all) the block is still pending, and the 1200th tick
        // melts it into LEVEL.
        cauldron(0, 0);
        click(new ItemStack(Items.f_41912_));
        tick(600);
        // Saved and loaded again, as when the chunk is unloaded and comes back.
        BlockEntity loaded = BlockEntity.m_155241_(pos, state(), level.m_7702_(pos).m_187480_());
        // The live block entity is replaced by the loaded copy, so only the saved timer can carry
        // the 600 ticks already elapsed.
        level.m_151523_(loaded);
        tick(599);
        assertEquals(1, state().m_61143_(PENDING));
        assertEquals(0, state().m_61143_(LEVEL));
        tick(1);
        assertEquals(0, state().m_61143_(PENDING));
        assertEquals(1, state().m_61143_(LEVEL));
        assertTrue(played(CustomSounds.AURIC_MELT_COMPLETE_SOUND.get()));
    }

    @Test
    void anEmptyHandTakesBackTheNewestPendingBlock() {
        // Two blocks go in 100 ticks apart, and the empty-hand click returns the newer one. The
        // older block then melts at 100 + 1100 = 1200 ticks after it went in.
        cauldron(0, 0);
        click(new ItemStack(Items.f_41912_));
        tick(100);
        click(new ItemStack(Items.f_41912_));
        click(ItemStack.f_41583_);
        assertEquals(1, state().m_61143_(PENDING));
        // Counts gold blocks over the whole inventory list read here, so the check passes
        // whichever slot the returned block lands in.
        assertEquals(1, player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_41912_)).mapToInt(ItemStack::m_41613_).sum());
        // The older block stayed: it melts 1200 ticks after it went in.
        tick(1100);
        assertEquals(1, state().m_61143_(LEVEL));
    }

    @Test
    void aFullCauldronTurnsNetheriteArmourAuric() {
        cauldron(5, 0);
        // The value 7 set on the helmet must survive the conversion unchanged. The piece comes
        // back at auric level 4 and empties LEVEL from 5 to 0.
        ItemStack helmet = new ItemStack(Items.f_42480_);
        helmet.m_41721_(7);
        ItemStack auric = click(helmet);
        assertSame(NetherItems.AURIC_NETHERITE_HELMET.get(), auric.m_41720_());
        assertEquals(4, AuricCauldronBlock.getAuricLevel(auric));
        assertEquals(7, auric.m_41773_());
        assertEquals(0, state().m_61143_(LEVEL));
        assertTrue(played(CustomSounds.AURIC_MELT_SOUND.get()));
    }

    /** Conversion needs LEVEL 5; a lower auric piece is raised to 4, a level-4 piece is refused. */
    @Test
    void armourNeedsAFullCauldronAndOnlyLowerAuricPiecesAreRaised() {
        cauldron(4, 0);
        // At LEVEL 4 the vanilla item comes back unchanged and LEVEL stays 4, so conversion needs
        // exactly 5.
        assertSame(Items.f_42483_, click(new ItemStack(Items.f_42483_)).m_41720_());
        assertEquals(4, state().m_61143_(LEVEL));
        // LEVEL is set to 5 directly on the state. A piece already at auric level 4 is then
        // refused and leaves LEVEL at 5.
        level.m_46597_(pos, state().m_61124_(LEVEL, 5));
        ItemStack maxed = new ItemStack(NetherItems.AURIC_NETHERITE_BOOTS.get());
        maxed.m_41784_().m_128405_(AuricCauldronBlock.AURIC_LEVEL_KEY, 4);
        click(maxed);
        assertEquals(5, state().m_61143_(LEVEL));
        ItemStack low = new ItemStack(NetherItems.AURIC_NETHERITE_BOOTS.get());
        low.m_41784_().m_128405_(AuricCauldronBlock.AURIC_LEVEL_KEY, 1);
        // A level-1 piece is raised to 4 and empties the cauldron, the same cost as converting a
        // plain piece.
        assertEquals(4, AuricCauldronBlock.getAuricLevel(click(low)));
        assertEquals(0, state().m_61143_(LEVEL));
    }

    @Test
    void breakingTheCauldronDropsTheUnmeltedGoldBlocks() {
        cauldron(0, 0);
        // The first block melts over 1200 ticks (LEVEL 1). Each later click takes one block, so
        // the two clicks move both blocks of the second stack into PENDING.
        click(new ItemStack(Items.f_41912_));
        tick(1200);
        click(new ItemStack(Items.f_41912_, 2));
        click(player.m_21205_());
        assertEquals(1, state().m_61143_(LEVEL));
        // The break must succeed before drops are counted. Only the two pending blocks come back,
        // not the melted one.
        assertTrue(player.f_8941_.breakBlock(pos));
        assertEquals(2, drops(Items.f_41912_));
        // The cauldron itself comes from its loot table.
        assertEquals(1, drops(NetherItems.AURIC_CAULDRON_ITEM.get()));
    }

    @Test
    void wornAuricPiecesGiveGoldenHealthThatTakesDamageFirstAndReachesTheClient() {
        cauldron(0, 0);
        wearTwoPieces();
        // Helmet and boots give capacity 4, and the server and client copies must both show it.
        assertEquals(4f, CommonEvents.getGoldenHeartCurrent(player));
        assertEquals(4f, ClientGoldenHeartData.getCurrent());
        assertEquals(4f, ClientGoldenHeartData.getCapacity());
        // A 3-point hit is taken wholly from golden health (4 - 3 = 1), so health stays at 20.
        player.m_6469_(level.m_269111_().m_269264_(), 3f);
        assertEquals(20f, player.m_21223_());
        assertEquals(1f, CommonEvents.getGoldenHeartCurrent(player));
        // One tick lets the sync reach the client before its value is read.
        tick(1);
        assertEquals(1f, ClientGoldenHeartData.getCurrent());
    }

    /** Fewer pieces cap what is stored; absorption goes first, golden health stops at 0; no regen below full health. */
    @Test
    void goldenHealthIsCappedTakesWhatAbsorptionLeavesAndWaitsForFullHealth() {
        cauldron(0, 0);
        wearTwoPieces();
        // Taking the helmet off lowers both current and capacity to 2 within two ticks.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        tick(2);
        assertEquals(2f, CommonEvents.getGoldenHeartCurrent(player));
        assertEquals(2f, ClientGoldenHeartData.getCapacity());
        // With 2 absorption, a 3-point hit spends the absorption first, and golden health takes
        // the remaining 1 (2 - 1 = 1).
        player.m_7911_(2f);
        player.m_6469_(level.m_269111_().m_269264_(), 3f);
        assertEquals(0f, player.m_6103_());
        assertEquals(1f, CommonEvents.getGoldenHeartCurrent(player));
        tick(11);
        // A 4-point hit meets only 1 golden point. Golden health stops at 0 and health takes the
        // other 3 (20 - 3 = 17).
        player.m_6469_(level.m_269111_().m_269264_(), 4f);
        assertEquals(0f, CommonEvents.getGoldenHeartCurrent(player));
        assertEquals(17f, player.m_21223_());
        // Seventy-nine ticks is longer than the 40-tick regain interval, yet golden health stays 0
        // while health is below full.
        tick(79);
        assertEquals(0f, CommonEvents.getGoldenHeartCurrent(player));
    }

    @Test
    void auricArmourHasAGoldNameItsOwnTextureAndKeepsPiglinsNeutral() {
        ItemStack leggings = new ItemStack(NetherItems.AURIC_NETHERITE_LEGGINGS.get());
        // The colour read from the name's style must equal 0xDAA520.
        assertEquals(0xDAA520, leggings.m_41786_().m_7383_().m_131135_().m_131265_());
        var client = GAME.client();
        LocalPlayer local = client.f_91074_;
        local.m_8061_(EquipmentSlot.LEGS, leggings);
        local.m_8061_(EquipmentSlot.HEAD, new ItemStack(NetherItems.AURIC_NETHERITE_HELMET.get()));
        client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        // Rendering in third person makes the worn armour be drawn, so its textures are recorded
        // under the armor_cutout_no_cull render type in the order listed.
        try {
            client.gameRenderer.render(1);
            List<String> armour = client.levelRenderer.buffers.buffers.keySet().stream()
                    .filter(t -> t.name().equals("armor_cutout_no_cull")).map(t -> t.texture().toString()).toList();
            assertEquals(List.of("nether_awakened:textures/models/armor/auric_netherite_layer_2.png",
                    "nether_awakened:textures/models/armor/auric_netherite_layer_1.png"), armour);
            // The worn auric pieces must count as gold to piglins. A vanilla leg piece with an
            // empty head slot must not.
            assertTrue(PiglinAi.isWearingGold(local));
            local.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42482_));
            local.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            assertFalse(PiglinAi.isWearingGold(local));
        } finally {
            // Runs even when an assertion fails, so the client player is left with empty slots and
            // a first-person camera for later client tests.
            local.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            local.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        }
    }

    @Test
    void theClientDrawsTheCauldronItsDrainTheTooltipTheGoldenFramesAndSwapsTheHurtSound() {
        // LEVEL 2 and PENDING 2: the molten surface is one four-vertex quad. Two extra block draws
        // are recorded, as many as PENDING holds.
        cauldron(2, 2);
        var client = GAME.client();
        int blocksBefore = client.blockRenderer.drawn.size();
        assertEquals(4, molten().size());
        assertEquals(List.of(Blocks.f_50074_.m_49966_(), Blocks.f_50074_.m_49966_()), client.blockRenderer.drawn
                .subList(blocksBefore, client.blockRenderer.drawn.size()).stream().map(d -> d.state()).toList());
        // A conversion on the server empties the cauldron; the client's surface drains a pixel a tick from 9.
        level.m_46597_(pos, state().m_61124_(LEVEL, 5).m_61124_(PENDING, 0));
        tick(1);
        // After the state change reaches the client in one tick, this click converts at LEVEL 5.
        // The next frame's first vertex gives the starting surface height.
        click(new ItemStack(Items.f_42481_));
        tick(1);
        double full = molten().get(0).y();
        tick(4);
        // Four ticks at one pixel each lower the surface by 4/16 of a block.
        assertEquals(full - 4 / 16.0, molten().get(0).y(), 1e-4);
        // Five more ticks make nine in all, which drains the surface fully, so no molten vertices
        // are drawn.
        tick(5);
        assertTrue(molten().isEmpty());

        List<Component> tooltip = new ItemStack(NetherItems.AURIC_NETHERITE_BOOTS.get()).m_41651_(player, new TooltipFlag() {});
        // The line is matched on its resolved text, not on a translation key.
        assertTrue(tooltip.stream().anyMatch(line -> line.getString().equals("+1 Golden Heart")));

        wearTwoPieces();
        // Two hearts are revealed (10 frames), then drawn as full frames.
        int left = client.gameRenderer.guiWidth / 2 - 91;
        assertEquals(List.of(left, left + 8), frames("gold_frame_reveal"));
        tick(10);
        // Renders one frame whose result is discarded between the reveal check and the full-frame
        // check.
        frames("");
        assertEquals(List.of(left, left + 8), frames("golden_heart_frame"));
        // While golden health remains the client's hurt sound is the shatter; once it is gone, the vanilla one.
        assertEquals(List.of("heart_shatter"), soundsOfHurt(4f));
        tick(11);
        assertEquals(List.of("entity.player.hurt"), soundsOfHurt(1f));
    }

    /** Renders a frame; the vertices of the molten gold surface. */
    private static List<BufferBuilder.Vertex> molten() {
        GAME.client().gameRenderer.render(1);
        // The frame is rendered first, so the vertices read come from it.
        return drawnWith(path -> path.startsWith("textures/block/molten_gold_"));
    }

    /** Renders a frame; the x of each blit of the texture on the health row. */
    private List<Integer> frames(String texture) {
        var renderer = GAME.client().gameRenderer;
        renderer.render(1);
        // Only blits whose y is guiHeight - 39 count, so the same texture drawn elsewhere on
        // screen is ignored.
        return renderer.gui.blits.stream().filter(b -> b.texture().m_135815_().equals("textures/gui/" + texture + ".png")
                && b.y() == renderer.guiHeight - 39).map(b -> b.x()).toList();
    }

    private List<String> soundsOfHurt(float amount) {
        var played = GAME.client().soundManager.played;
        // Only sounds played after this index are returned, so sounds from earlier in the test do
        // not leak in.
        int before = played.size();
        player.m_6469_(level.m_269111_().m_269264_(), amount);
        return played.subList(before, played.size()).stream().map(p -> p.m_7904_().m_135815_()).toList();
    }
}
