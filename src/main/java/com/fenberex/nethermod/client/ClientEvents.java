/*
 * Client-side Forge handlers drive mod sounds, particles and HUD drawing, with no game-state
 * changes. Two client-tick handlers run at the end of each tick. One keeps one snore sound per
 * sleeping Warplinger in a static map keyed by entity id. The other scatters mist particles around
 * the player inside the warpling dimension. Health-bar rendering is split across phases: the Pre
 * handler tints the vanilla hearts with the poison effect's colour, and the Post handler resets
 * the colour and draws golden heart frames plus reveal and shatter animations, whose start ticks
 * live in ClientGoldenHeartData and are cleared there when they finish. Separate handlers swap the
 * hurt sound, extend auric armour tooltips, reset heart data on logout and draw a warp shield edge
 * vignette.
 */
package com.fenberex.nethermod.client;

import com.fenberex.nethermod.block.custom.AuricCauldronBlock;
import com.fenberex.nethermod.client.renderer.WarpShieldState;
import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.effect.CustomEffect;
import com.fenberex.nethermod.entity.custom.Warplinger;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Every handler and field is static, so all state here is one shared copy per client, and handlers
 * are registered only on the client side of the Forge bus.
 */
@Mod.EventBusSubscriber(modid = "nether_awakened", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    // =================================================================================================================
    // Warplinger Snoring
    // =================================================================================================================
    private static final Map<Integer, EntityBoundSoundInstance> WARPLINGER_SNORES = new HashMap<>();

    /**
     * Each tick runs two phases in order: first stop or drop tracked sounds that no longer apply,
     * then start sounds for sleeping Warplingers not yet tracked, so an entity never gets two
     * overlapping snores.
     */
    @SubscribeEvent
    public static void onClientTickWarplingerSnore(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases; without this guard the whole scan would
        // run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        SoundManager sm = mc.m_91106_();

        // With no level, every tracked entity id is stale, so the map is emptied rather than kept
        // for a later world.
        if (level == null) {
            // World exited, drop all tracked snores
            WARPLINGER_SNORES.clear();
            return;
        }

        // Skip updates while the game is paused
        if (mc.m_91104_()) return;

        // 1. Process running snore instances and verify they belong to alive, actively-sleeping warplingers
        Iterator<Map.Entry<Integer, EntityBoundSoundInstance>> it = WARPLINGER_SNORES.entrySet().iterator();
        // An explicit iterator is used so entries can be removed while the map is being walked.
        while (it.hasNext()) {
            Map.Entry<Integer, EntityBoundSoundInstance> e = it.next();
            // An id whose entity has left the level yields no Warplinger here, so it falls into
            // the not-sleeping branch and its sound is stopped.
            Entity ent = level.m_6815_(e.getKey());

            // Only sleep phase 2 counts as snoring; any other phase, including other sleep phases,
            // ends the sound.
            boolean sleeping = ent instanceof Warplinger w && w.getSleepPhase() == 2;

            if (!sleeping) {
                sm.m_120399_(e.getValue());
                it.remove();
            } else {
                // Drop instances that have stopped playing on their own
                if (!sm.m_120403_(e.getValue())) {
                    // Dropping a finished instance lets the scan below create a fresh one in this
                    // same tick, so the snore restarts for as long as the entity keeps sleeping.
                    it.remove();
                }
            }
        }

        // 2. Scan entities to initiate new snores
        for (Entity ent : level.m_104735_()) {
            if (ent instanceof Warplinger w && w.getSleepPhase() == 2) {
                // The id check is what keeps one sound per entity; the map entry is written right
                // after the sound is queued.
                if (!WARPLINGER_SNORES.containsKey(w.m_19879_())) {
                    // Sound is bound to the entity so it follows it, and the seed is drawn from
                    // the level's random source.
                    EntityBoundSoundInstance inst = new EntityBoundSoundInstance(CustomSounds.WARPLING_SNORE_SOUND.get(),
                            SoundSource.NEUTRAL, 1.0f, 1.0f, w, level.f_46441_.m_188505_());
                    sm.m_120367_(inst);
                    WARPLINGER_SNORES.put(w.m_19879_(), inst);
                }
            }
        }
    }

    /**
     * Clearing heart data on logout keeps counts and animation start ticks from one session
     * leaking into the next world.
     */
    @SubscribeEvent
    public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientGoldenHeartData.reset();
    }

    /**
     * Adds a golden heart bonus line only to stacks the cauldron block accepts as auric armour;
     * all other items return untouched.
     */
    @SubscribeEvent
    public static void onAuricArmorTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!AuricCauldronBlock.isAuricArmor(stack)) return;

        List<Component> tooltip = event.getToolTip();
        Component line = Component.m_237113_("+1 Golden Heart")
                .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xDAA520)));

        // Minus one marks that no attribute-modifier heading was found.
        int insert = -1;
        for (int i = 0; i < tooltip.size(); i++) {
            // The first translatable line whose key starts with "item.modifiers." is taken as the
            // modifier heading; if it sits at index 2, the new line is inserted at index 3,
            // directly under it.
            if (tooltip.get(i).m_214077_() instanceof TranslatableContents tc) {
                if (tc.m_237508_().startsWith("item.modifiers.")) {
                    insert = i + 1;
                    break;
                }
            }
        }

        // Without that heading the line is appended to the end of the tooltip instead.
        if (insert < 0) {
            tooltip.add(line);
        } else {
            tooltip.add(insert, line);
        }
    }

    // =================================================================================================================
    // Sound
    // =================================================================================================================
    @SubscribeEvent
    public static void onClientSound(PlaySoundEvent event) {
        // Matches the sound by its name string, so only the player hurt sound is affected.
        if (event.getName().equals("entity.player.hurt")) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                float golden = ClientGoldenHeartData.getCurrent();
                // While the player has any golden heart value above zero, the hurt sound is
                // replaced; at zero the vanilla sound plays normally.
                if (golden > 0) {
                    // Setting the sound to null suppresses the vanilla hurt sound before the
                    // shatter sound is played in its place.
                    event.setSound(null);
                    player.m_5496_(CustomSounds.HEART_SHATTER_SOUND.get(), 1.0f, 1.0f);
                }
            }
        }
    }

    // =================================================================================================================
    // Tick
    // =================================================================================================================
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick at END, and only when a player and level exist.
        if (event.phase != TickEvent.Phase.END) return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Mist is spawned only while the client level is the warpling dimension.
        if (level == null || level.m_46472_() != ModDimensions.WARPLING_DIMENSION) return;

        spawnWarpMist(level, player);
    }

    /**
     * Makes 200 random block samples per call, so mist density is fixed per tick rather than
     * scaled to the area.
     */
    private static void spawnWarpMist(ClientLevel level, LocalPlayer player) {
        RandomSource random = level.f_46441_;

        // The int cast truncates toward zero, so a coordinate of -3.7 becomes -3, not -4.
        int px = (int) player.m_20185_();
        int py = (int) player.m_20188_();
        int pz = (int) player.m_20189_();
        int range = 20;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int i = 0; i < 200; i++) {
            // Each axis offset is nextInt(20) minus nextInt(20), giving -19 to 19 with values near
            // zero most likely, so samples cluster around the player.
            int x = px + random.m_188503_(range) - random.m_188503_(range);
            int y = py + random.m_188503_(range) - random.m_188503_(range);
            int z = pz + random.m_188503_(range) - random.m_188503_(range);

            pos.m_122178_(x, y, z);
            BlockState state = level.m_8055_(pos);

            // Only blocks passing this state check receive a particle; other samples are simply
            // skipped, so fewer than 200 may spawn.
            if (state.m_60795_()) {
                // A random fraction is added on each axis to spread particles inside the chosen
                // block, and all three velocity components are zero.
                level.m_7106_(
                        ModParticleTypes.WARP_MIST.get(),
                        x + random.m_188500_(),
                        y + random.m_188500_(),
                        z + random.m_188500_(),
                        0.0, 0.0, 0.0
                );
            }
        }
    }

    // =================================================================================================================
    // Health
    // =================================================================================================================
    @SubscribeEvent
    public static void onRenderCustomHealthAnim(RenderGuiOverlayEvent.Pre event) {
        // Pre phase of the vanilla health overlay: the shader colour set here tints the hearts
        // drawn right after, which is why the Post handler must reset it.
        if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            if (player == null || player.m_5833_()) return;

            // Tints only while the warped spore poison effect is active; otherwise the hearts keep
            // their normal colour.
            if (player.m_21023_(CustomEffect.WARPED_SPORE_POISON.get())) {
                applyEffectTint(CustomEffect.WARPED_SPORE_POISON.get());
            }
        }
    }

    @SubscribeEvent
    public static void onRenderHealthPost(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            if (player == null || player.m_5833_()) return;

            // Resets the tint left by the Pre handler so it affects neither the golden frames nor
            // later HUD elements.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            renderGoldenHeartFrames(event);
        }
    }

    /**
     * Static 9x9 textures drawn over slots that hold a full or a left-half golden heart.
     */
    private static final ResourceLocation GOLDEN_HEART_FRAME = new ResourceLocation(
            "nether_awakened", "textures/gui/golden_heart_frame.png");

    private static final ResourceLocation GOLDEN_HEART_FRAME_LEFT = new ResourceLocation(
            "nether_awakened", "textures/gui/golden_heart_frame_left.png");

    /**
     * Full-heart shatter uses one separate 16x16 texture per frame, indexed directly by the frame
     * number 0 to 5.
     */
    private static final ResourceLocation[] HEART_SHATTER_FRAMES = {
            new ResourceLocation("nether_awakened", "textures/gui/gold_frame_shatter_frame0.png"),
            new ResourceLocation("nether_awakened", "textures/gui/gold_frame_shatter_frame1.png"),
            new ResourceLocation("nether_awakened", "textures/gui/gold_frame_shatter_frame2.png"),
            new ResourceLocation("nether_awakened", "textures/gui/gold_frame_shatter_frame3.png"),
            new ResourceLocation("nether_awakened", "textures/gui/gold_frame_shatter_frame4.png"),
            new ResourceLocation("nether_awakened", "textures/gui/gold_frame_shatter_frame5.png")
    };

    /**
     * Shatter sprites are 16 pixels square, larger than the 9-pixel heart slot, so they are drawn
     * with an offset.
     */
    private static final int HEART_SHATTER_SIZE = 16;
    private static final ResourceLocation HEART_SHATTER_RIGHT_SHEET = new ResourceLocation(
            "nether_awakened", "textures/gui/gold_frame_shatter_right.png");
    private static final ResourceLocation HEART_SHATTER_LEFT_SHEET = new ResourceLocation(
            "nether_awakened", "textures/gui/gold_frame_shatter_left.png");
    /**
     * Half-heart shatter sheets stack 6 frames vertically, making the sheet 16 by 96 pixels.
     */
    private static final int HEART_SHATTER_HALF_FRAME_COUNT = 6;

    /**
     * Durations of one tick each give the running totals [1, 2, 3, 4, 5, 6], so the shatter lasts
     * 6 ticks.
     */
    private static final int[] HEART_SHATTER_CUMULATIVE = buildCumulative(1, 1, 1, 1, 1, 1);

    private static final ResourceLocation HEART_REVEAL_SHEET = new ResourceLocation(
            "nether_awakened", "textures/gui/gold_frame_reveal.png");
    private static final int HEART_REVEAL_FRAME_COUNT = 10;
    /**
     * Reveal frames are 9 pixels, matching the heart slot, so reveals are drawn without an offset.
     */
    private static final int HEART_REVEAL_SIZE = 9;

    private static final int[] HEART_REVEAL_CUMULATIVE = buildCumulative(1, 1, 1, 1, 1, 1, 1, 1, 1, 1);

    private static final ResourceLocation HEART_REVEAL_LEFT_SHEET = new ResourceLocation(
            "nether_awakened", "textures/gui/gold_frame_reveal_left.png");
    private static final int HEART_REVEAL_LEFT_FRAME_COUNT = 10;

    private static final int[] HEART_REVEAL_LEFT_CUMULATIVE = buildCumulative(1, 1, 1, 1, 1, 1, 1, 1, 1, 1);

    private static final ResourceLocation HEART_REVEAL_RIGHT_SHEET = new ResourceLocation(
            "nether_awakened", "textures/gui/gold_frame_reveal_right.png");
    /**
     * The right-half reveal sheet holds 9 frames, one fewer than the other two reveal sheets, and
     * its texture height is 81.
     */
    private static final int HEART_REVEAL_RIGHT_FRAME_COUNT = 9;

    private static final int[] HEART_REVEAL_RIGHT_CUMULATIVE = buildCumulative(1, 1, 1, 1, 1, 1, 1, 1, 1);

    /**
     * Turns per-frame durations in ticks into running end ticks; for durations 2, 3 the result is
     * [2, 5].
     */
    private static int[] buildCumulative(int... durations) {
        int[] cumulative = new int[durations.length];
        int sum = 0;
        for (int i = 0; i < durations.length; i++) {
            sum += durations[i];
            cumulative[i] = sum;
        }
        return cumulative;
    }

    // Returns the animation frame for the elapsed ticks, or -1 once the animation has finished
    private static int frameForTick(int[] cumulative, int elapsedTicks) {
        // Returns the first frame whose end tick is still ahead; with [1, 2, 3] and 1 elapsed tick
        // it returns 1, with 3 it returns -1, and a negative elapsed value returns frame 0.
        for (int i = 0; i < cumulative.length; i++) {
            if (elapsedTicks < cumulative[i]) return i;
        }
        return -1;
    }

    /**
     * Calls ClientGoldenHeartData.updateHearts first so gained or lost hearts start their tracks,
     * then draws static frames, shatters and reveals, clearing each track whose animation has run
     * out.
     */
    private static void renderGoldenHeartFrames(RenderGuiOverlayEvent.Post event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Returns early for a null player or when the player check on this line passes, so nothing
        // is drawn and no tracks are updated in that case.
        if (player == null || player.m_7500_()) return;

        float current = ClientGoldenHeartData.getCurrent();

        // Level game time is the clock for all animations; each track stores its start tick and
        // elapsed ticks are this time minus that start.
        long gameTime = player.m_9236_().m_46467_();

        // Detect gained or lost hearts and update the animation tracks
        ClientGoldenHeartData.updateHearts(current, gameTime);

        // Unpack states
        Map<Integer, Long> revealingLeft = ClientGoldenHeartData.getRevealingLeft();
        Map<Integer, Long> revealingRight = ClientGoldenHeartData.getRevealingRight();
        Map<Integer, Long> revealingFull = ClientGoldenHeartData.getRevealingFull();

        Map<Integer, Long> shatteringRight = ClientGoldenHeartData.getShatteringRight();
        Map<Integer, Long> shatteringLeft = ClientGoldenHeartData.getShatteringLeft();
        Map<Integer, Long> shatteringFull = ClientGoldenHeartData.getShatteringFull();

        // The slot count is derived from half the current value, so 4 golden points give 2 slots.
        int maxSlots = Mth.m_14167_(current / 2.0f);

        // Skips all GL state changes when there are no slots to draw and no animation of any kind
        // is pending.
        if (maxSlots <= 0 && revealingLeft.isEmpty() && revealingRight.isEmpty() && revealingFull.isEmpty()
                && shatteringRight.isEmpty() && shatteringLeft.isEmpty() && shatteringFull.isEmpty()) return;

        int screenW = event.getGuiGraphics().m_280182_();
        int screenH = event.getGuiGraphics().m_280206_();

        // Slots line up with the vanilla health row: on a 320 by 240 screen, left is 69 and top is
        // 201.
        int left = screenW / 2 - 91;
        int top = screenH - 39; // Health bar row

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // 1. Draw static frames for slots without an active animation
        for (int i = 0; i < maxSlots; i++) {
            // A slot with any reveal track or a left or full shatter track is left to its
            // animation instead of the static frame; right-half shatter tracks are not checked
            // here.
            if (revealingLeft.containsKey(i) || revealingRight.containsKey(i) || revealingFull.containsKey(i)) continue;
            if (shatteringLeft.containsKey(i) || shatteringFull.containsKey(i)) continue;

            // A level of 2 draws the full frame, and any other positive level draws the left-half
            // frame.
            int level = ClientGoldenHeartData.levelAt(current, i);
            if (level <= 0) continue;

            int x = left + i * 8;
            int y = top;

            if (level == 2) {
                // Full golden heart frame
                event.getGuiGraphics().m_280163_(
                        GOLDEN_HEART_FRAME,
                        x, y,
                        0, 0,
                        9, 9,
                        9,
                        9
                );
            } else {
                // Left half frame
                event.getGuiGraphics().m_280163_(
                        GOLDEN_HEART_FRAME_LEFT,
                        x, y,
                        0, 0,
                        9, 9,
                        9,
                        9
                );
            }
        }

        // 2. Draw active Shatters
        int shatterOffset = 4;

        // Shatters are shifted 4 pixels up and left so the 16-pixel sprite surrounds the 9-pixel
        // slot at left plus index times 8.
        for (Map.Entry<Integer, Long> entry : shatteringFull.entrySet()) {
            int index = entry.getKey();
            // Elapsed ticks are narrowed to int before the frame lookup.
            int frame = frameForTick(HEART_SHATTER_CUMULATIVE, (int) (gameTime - entry.getValue()));
            if (frame < 0) {
                // A finished track is cleared in the shared data so the slot stops being treated
                // as animating.
                ClientGoldenHeartData.clearShatterFull(index);
                continue;
            }

            int x = left + index * 8 - shatterOffset;
            int y = top - shatterOffset;
            // Picks the texture for this frame from the per-frame array; the UV stays at the
            // origin.
            event.getGuiGraphics().m_280163_(HEART_SHATTER_FRAMES[frame], x, y, 0, 0,
                    HEART_SHATTER_SIZE, HEART_SHATTER_SIZE,
                    HEART_SHATTER_SIZE, HEART_SHATTER_SIZE);
        }

        for (Map.Entry<Integer, Long> entry : shatteringRight.entrySet()) {
            int index = entry.getKey();
            int frame = frameForTick(HEART_SHATTER_CUMULATIVE, (int) (gameTime - entry.getValue()));
            if (frame < 0) {
                ClientGoldenHeartData.clearShatterRight(index);
                continue;
            }
            int x = left + index * 8 - shatterOffset;
            int y = top - shatterOffset;
            // Sheets are sampled by moving the V offset down one frame height; frame 2 reads from
            // V 32 of the 96-pixel-tall sheet.
            event.getGuiGraphics().m_280163_(HEART_SHATTER_RIGHT_SHEET, x, y, 0, frame * HEART_SHATTER_SIZE,
                    HEART_SHATTER_SIZE, HEART_SHATTER_SIZE, HEART_SHATTER_SIZE, HEART_SHATTER_SIZE * HEART_SHATTER_HALF_FRAME_COUNT);
        }

        for (Map.Entry<Integer, Long> entry : shatteringLeft.entrySet()) {
            int index = entry.getKey();
            int frame = frameForTick(HEART_SHATTER_CUMULATIVE, (int) (gameTime - entry.getValue()));
            if (frame < 0) {
                ClientGoldenHeartData.clearShatterLeft(index);
                continue;
            }

            int x = left + index * 8 - shatterOffset;
            int y = top - shatterOffset;
            event.getGuiGraphics().m_280163_(HEART_SHATTER_LEFT_SHEET, x, y, 0, frame * HEART_SHATTER_SIZE,
                    HEART_SHATTER_SIZE, HEART_SHATTER_SIZE, HEART_SHATTER_SIZE, HEART_SHATTER_SIZE * HEART_SHATTER_HALF_FRAME_COUNT);
        }


        // Reveals are drawn after shatters, so they land on top where both touch, and they sit
        // exactly on the slot.
        for (Map.Entry<Integer, Long> entry : revealingFull.entrySet()) {
            int index = entry.getKey();
            int frame = frameForTick(HEART_REVEAL_CUMULATIVE, (int) (gameTime - entry.getValue()));
            if (frame < 0) {
                ClientGoldenHeartData.clearRevealFull(index);
                continue;
            }

            int x = left + index * 8;
            int y = top;
            // V offset is frame times 9 within a 9 by 90 sheet; frame 4 reads from V 36.
            event.getGuiGraphics().m_280163_(
                    HEART_REVEAL_SHEET,
                    x, y,
                    0, frame * HEART_REVEAL_SIZE,
                    HEART_REVEAL_SIZE, HEART_REVEAL_SIZE,
                    HEART_REVEAL_SIZE, HEART_REVEAL_SIZE * HEART_REVEAL_FRAME_COUNT
            );
        }

        for (Map.Entry<Integer, Long> entry : revealingLeft.entrySet()) {
            int index = entry.getKey();
            int frame = frameForTick(HEART_REVEAL_LEFT_CUMULATIVE, (int) (gameTime - entry.getValue()));
            if (frame < 0) {
                ClientGoldenHeartData.clearRevealLeft(index);
                continue;
            }

            int x = left + index * 8;
            int y = top;
            event.getGuiGraphics().m_280163_(
                    HEART_REVEAL_LEFT_SHEET,
                    x, y,
                    0, frame * HEART_REVEAL_SIZE,
                    HEART_REVEAL_SIZE, HEART_REVEAL_SIZE,
                    HEART_REVEAL_SIZE, HEART_REVEAL_SIZE * HEART_REVEAL_LEFT_FRAME_COUNT
            );
        }

        for (Map.Entry<Integer, Long> entry : revealingRight.entrySet()) {
            int index = entry.getKey();
            int frame = frameForTick(HEART_REVEAL_RIGHT_CUMULATIVE, (int) (gameTime - entry.getValue()));
            if (frame < 0) {
                ClientGoldenHeartData.clearRevealRight(index);
                continue;
            }

            int x = left + index * 8;
            int y = top;
            // Texture height comes from the right sheet's own frame count, 9 times 9, or 81.
            event.getGuiGraphics().m_280163_(
                    HEART_REVEAL_RIGHT_SHEET,
                    x, y,
                    0, frame * HEART_REVEAL_SIZE,
                    HEART_REVEAL_SIZE, HEART_REVEAL_SIZE,
                    HEART_REVEAL_SIZE, HEART_REVEAL_SIZE * HEART_REVEAL_RIGHT_FRAME_COUNT
            );
        }

        // Blending is switched back off once every frame and animation for this pass has been
        // drawn.
        RenderSystem.disableBlend();
    }

    /**
     * Splits the effect's packed 0xRRGGBB colour into channel floats for the shader tint, with
     * alpha kept at 1.
     */
    private static void applyEffectTint(MobEffect effect) {
        int color = effect.m_19484_();

        // For a colour of 0x336699 this gives r 0.2, g 0.4 and b 0.6.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        RenderSystem.setShaderColor(r, g, b, 1f);
    }

    // =================================================================================================================
    // Warp Shield HUD - edge vignette fades in as the shield forms and fades out as it expires.
    // =================================================================================================================

    private static final int WARP_SHIELD_VIGNETTE_TICKS = 16;

    /**
     * Peak vignette alpha; it becomes 35 out of 255 after the later clamp.
     */
    private static final float WARP_SHIELD_VIGNETTE_PEAK = 0.1375F;

    /**
     * Draws a faded edge vignette in first-person view only while the warp shield effect is
     * present and either forming or about to expire.
     */
    @SubscribeEvent
    public static void onRenderWarpShieldVignette(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        // Only draw in first-person view.
        if (!mc.f_91066_.m_92176_().m_90612_()) return;
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        MobEffectInstance inst =
                player.m_21124_(CustomEffect.WARP_SHIELD.get());
        // With no warp shield effect instance there is nothing to draw.
        if (inst == null) return;

        float alpha;
        float partial = event.getPartialTick();

        // Form time is looked up per player from WarpShieldState and drives the fade-in curve.
        float formElapsed = WarpShieldState.formElapsedTicks(player.m_20148_());
        // Subtracting the partial tick makes the remaining duration change smoothly between ticks.
        float remaining = inst.m_19557_() - partial;

        // Forming takes priority over expiring; t runs from 0 to 1 over the first 16 ticks, and
        // the alpha follows a function of pi times t, so at 8 elapsed ticks t is 0.5.
        if (formElapsed < WARP_SHIELD_VIGNETTE_TICKS) {
            float t = formElapsed / WARP_SHIELD_VIGNETTE_TICKS;
            alpha = WARP_SHIELD_VIGNETTE_PEAK * Mth.m_14031_((float) Math.PI * t);
        } else if (remaining < WARP_SHIELD_VIGNETTE_TICKS) {
            // Fade-out is linear; 8 remaining ticks give 0.1375 times 0.5, or about 0.069.
            alpha = WARP_SHIELD_VIGNETTE_PEAK * (remaining / WARP_SHIELD_VIGNETTE_TICKS);
        } else {
            return;
        }

        // Near-zero alpha is skipped; on fade-out this happens once about 1.16 ticks remain.
        if (alpha <= 0.01f) return;
        drawWarpShieldVignette(event.getGuiGraphics(), alpha);
    }

    /**
     * Draws four gradient quads, one per screen edge, each fully coloured at the edge and
     * transparent toward the centre.
     */
    private static void drawWarpShieldVignette(GuiGraphics graphics, float alpha) {
        int w = graphics.m_280182_();
        int h = graphics.m_280206_();
        // Each band spans 62 percent of the screen, so opposite bands overlap in the middle; a
        // 400-pixel-wide screen gives bandX 248.
        int bandX = (int) (w * 0.62F);
        int bandY = (int) (h * 0.62F);

        int r = 0x28, g = 0xE6, b = 0xB0;
        // Alpha is scaled to 0 to 255 and clamped into that range.
        int a = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);

        // The current pose matrix is applied to each vertex so the quads follow any transform on
        // the GUI stack.
        Matrix4f mat = graphics.m_280168_().m_85850_().m_252922_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();
        // Cull and depth test are disabled and a position-colour shader is set so the raw quads
        // draw over the HUD regardless of winding or depth.
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        // Quads mode takes vertices four at a time, and each group below is one band.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Top band: the screen top edge carries full alpha and the line at bandY carries zero.
        vignetteVertex(buffer, mat, 0.0F, 0.0F, r, g, b, a);
        vignetteVertex(buffer, mat, 0.0F, bandY, r, g, b, 0);
        vignetteVertex(buffer, mat, w, bandY, r, g, b, 0);
        vignetteVertex(buffer, mat, w, 0.0F, r, g, b, a);

        // Bottom band: the bottom edge is opaque and the line at h minus bandY is transparent.
        vignetteVertex(buffer, mat, 0.0F, h - bandY, r, g, b, 0);
        vignetteVertex(buffer, mat, 0.0F, h, r, g, b, a);
        vignetteVertex(buffer, mat, w, h, r, g, b, a);
        vignetteVertex(buffer, mat, w, h - bandY, r, g, b, 0);

        // Left band: the left edge is opaque and the line at bandX is transparent.
        vignetteVertex(buffer, mat, 0.0F, 0.0F, r, g, b, a);
        vignetteVertex(buffer, mat, 0.0F, h, r, g, b, a);
        vignetteVertex(buffer, mat, bandX, h, r, g, b, 0);
        vignetteVertex(buffer, mat, bandX, 0.0F, r, g, b, 0);

        // Right band: the right edge is opaque and the line at w minus bandX is transparent.
        vignetteVertex(buffer, mat, w - bandX, 0.0F, r, g, b, 0);
        vignetteVertex(buffer, mat, w - bandX, h, r, g, b, 0);
        vignetteVertex(buffer, mat, w, h, r, g, b, a);
        vignetteVertex(buffer, mat, w, 0.0F, r, g, b, a);

        // Ending the tesselator submits the built quads for drawing.
        tesselator.m_85914_();

        // Restores the depth, cull and blend states changed above so later HUD rendering is not
        // affected.
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void vignetteVertex(BufferBuilder buffer, Matrix4f mat,
                                       float x, float y, int r, int g, int b, int a) {
        // Each vertex is transformed by the matrix, given its colour and alpha, and then ended.
        buffer.m_252986_(mat, x, y, 0.0F).m_6122_(r, g, b, a).m_5752_();
    }
}
