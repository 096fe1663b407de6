package com.fenberex.nethermod.block.entity;

import com.fenberex.nethermod.block.custom.AuricCauldronBlock;
import com.fenberex.nethermod.particle.ModParticleTypes;
import com.fenberex.nethermod.sound.CustomSounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the melt timers for one Auric Cauldron — gold blocks dropped in but not yet melted.
 * Each completes after {@link #MELT_DURATION_TICKS}, raising the cauldron's fill level by one
 * and lowering its pending count by one.
 */
public class AuricCauldronBlockEntity extends BlockEntity {

    /** 60 seconds per placed gold block. */
    private static final int MELT_DURATION_TICKS = 1200;

    /** Layout values shared with the renderer: floor and max surface heights, and the
     *  size and spacing of pending blocks. */
    public static final float FLOOR_Y = 5.0f / 16f;
    public static final float RIM_Y = 1.0f - 2.0f / 16f;
    public static final float PENDING_SCALE = 0.175f;
    public static final float PENDING_SPACING = 0.175f;
    public static final float PIXEL = 1.0f / 16f;

    /** Ticks per pixel of the drain animation. */
    private static final int DRAIN_TICKS_PER_PIXEL = 1;

    private static final float MELT_PARTICLE_CHANCE = 0.25f;
    private static final double MELT_PARTICLE_MIN_RISE = 0.008;
    private static final double MELT_PARTICLE_EXTRA_RISE = 0.012;
    private static final double MELT_PARTICLE_DRIFT = 0.002;

    private final List<Integer> meltingTicksLeft = new ArrayList<>();
    /** Client-only: the fill level seen last tick, to catch a drop to empty. */
    private int lastClientLevel = -1;
    /** Client-only: when and from how many pixels the current drain started. */
    private long drainStartTime;
    private int drainStartPixels;

    public AuricCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.AURIC_CAULDRON.get(), pos, state);
    }

    public void startMelting() {
        meltingTicksLeft.add(MELT_DURATION_TICKS);
        m_6596_();
    }

    /** Blocks currently dissolving in the basin. */
    public int getMeltingCount() {
        return meltingTicksLeft.size();
    }

    /** Gives the player back the most recently added gold block — the one with the most
     *  ticks left — removing its timer. Returns false when nothing is melting. */
    public boolean takeBackMostRecent(Player player) {
        if (meltingTicksLeft.isEmpty()) return false;
        // The newest block has the largest remaining timer, since every timer starts at the same
        // duration and counts down in step.
        int newest = Collections.max(meltingTicksLeft);
        meltingTicksLeft.remove(meltingTicksLeft.indexOf(newest));
        m_6596_();
        ItemStack gold = new ItemStack(Items.f_41912_);
        // If the inventory cannot take the block, it is dropped at the player instead.
        if (!player.m_150109_().m_36054_(gold)) {
            player.m_36176_(gold, false);
        }
        return true;
    }

    /** Server-only: advances all timers, converting each finished block into one fill level. */
    public static void tick(Level level, BlockPos pos, BlockState state, AuricCauldronBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (be.meltingTicksLeft.isEmpty()) return;

        int completed = 0;
        var it = be.meltingTicksLeft.listIterator();
        while (it.hasNext()) {
            // Every timer drops by one each server tick; several may finish in the same tick.
            int ticksLeft = it.next() - 1;
            if (ticksLeft <= 0) {
                it.remove();
                completed++;
            } else {
                it.set(ticksLeft);
            }
        }
        // Block state and sound change only on ticks where at least one block finished.
        if (completed <= 0) return;

        // The fill level is capped at 5 and pending is floored at 0, so extra completions beyond
        // capacity are lost rather than overflowing the properties.
        int newLevel = Math.min(AuricCauldronBlock.MAX_UNITS,
                state.m_61143_(AuricCauldronBlock.LEVEL) + completed);
        int newPending = Math.max(0, state.m_61143_(AuricCauldronBlock.PENDING) - completed);
        // Flag 3 sends the new state to clients so their drain and particle logic sees it.
        serverLevel.m_7731_(pos,
                state.m_61124_(AuricCauldronBlock.LEVEL, newLevel).m_61124_(AuricCauldronBlock.PENDING, newPending), 3);
        be.m_6596_();
        // Played once per tick in which any block finished melting.
        serverLevel.m_5594_(null, pos, CustomSounds.AURIC_MELT_COMPLETE_SOUND.get(),
                SoundSource.BLOCKS, 0.6f, 1.0f);
    }

    /** Client-only: tracks the drain animation and spawns rising melt particles around
     *  each pending block. */
    public static void clientTick(Level level, BlockPos pos, BlockState state, AuricCauldronBlockEntity be) {
        be.trackDrain(level, state.m_61143_(AuricCauldronBlock.LEVEL));
        int pending = state.m_61143_(AuricCauldronBlock.PENDING);
        // Particles are spawned only while blocks are pending; each has a 25% chance per tick.
        if (pending <= 0) return;
        RandomSource random = level.f_46441_;
        float fillFraction = state.m_61143_(AuricCauldronBlock.LEVEL) / (float) AuricCauldronBlock.MAX_UNITS;
        // Surface height rises linearly with fill, e.g. level 5 puts particles at the rim, level 0
        // on the floor.
        float baseY = FLOOR_Y + fillFraction * (RIM_Y - FLOOR_Y);
        float[][] offsets = layoutOffsets(pending);
        for (int i = 0; i < pending; i++) {
            if (random.m_188501_() >= MELT_PARTICLE_CHANCE) continue;
            double x = pos.m_123341_() + 0.5 + offsets[i][0] + (random.m_188500_() - 0.5) * PENDING_SCALE;
            double y = pos.m_123342_() + baseY + offsets[i][2] + random.m_188500_() * PENDING_SCALE;
            double z = pos.m_123343_() + 0.5 + offsets[i][1] + (random.m_188500_() - 0.5) * PENDING_SCALE;
            double xd = (random.m_188500_() - 0.5) * MELT_PARTICLE_DRIFT;
            double yd = MELT_PARTICLE_MIN_RISE + random.m_188500_() * MELT_PARTICLE_EXTRA_RISE;
            double zd = (random.m_188500_() - 0.5) * MELT_PARTICLE_DRIFT;
            level.m_7106_(ModParticleTypes.AURIC_MELT.get(), x, y, z, xd, yd, zd);
        }
    }

    /** Client-only: when the fill level drops to 0, records the start of the drain so
     *  {@link #getDrainPixels} can animate it. */
    private void trackDrain(Level level, int currentLevel) {
        if (lastClientLevel > 0 && currentLevel == 0) {
            drainStartTime = level.m_46467_();
            // Starting height is scaled to 9 pixels at full fill, e.g. level 3 gives round(5.4) =
            // 5 pixels.
            drainStartPixels = Math.round(9.0f * lastClientLevel / AuricCauldronBlock.MAX_UNITS);
        } else if (currentLevel > 0) {
            // Any non-empty level cancels a running drain.
            drainStartPixels = 0;
        }
        lastClientLevel = currentLevel;
    }

    /** Client-only: remaining height in pixels of the draining gold, shrinking as time
     *  passes; 0 when no drain is running. */
    public int getDrainPixels(long gameTime) {
        if (drainStartPixels <= 0) return 0;
        // At one tick per pixel, a 5-pixel drain disappears after 5 game ticks.
        int pixels = drainStartPixels - (int) ((gameTime - drainStartTime) / DRAIN_TICKS_PER_PIXEL);
        if (pixels <= 0) {
            // Resetting here ends the drain so later calls return 0 at once.
            drainStartPixels = 0;
            return 0;
        }
        return pixels;
    }

    /** Layout of pending blocks in the basin; with 5, the fifth sits centered above the
     *  other four. Returns {dx, dz, dy} per i. */
    public static float[][] layoutOffsets(int pending) {
        float s = PENDING_SPACING;
        float h = s / 2f;
        // Counts outside 1 to 5 return all-zero offsets of the given length.
        float[][] out = new float[pending][3];
        switch (pending) {
            case 1 -> out = new float[][]{{0, 0, 0}};
            case 2 -> out = new float[][]{{-h, 0, 0}, {h, 0, 0}};
            case 3 -> {
                float back = s / 3f;
                float front = s * 2f / 3f;
                // Three blocks form a triangle: two at the back, one in front, each row shifted so
                // the group stays roughly centred.
                out = new float[][]{{-h, -back, 0}, {h, -back, 0}, {0, front, 0}};
            }
            case 4 -> out = new float[][]{{-h, -h, 0}, {h, -h, 0}, {-h, h, 0}, {h, h, 0}};
            case 5 -> out = new float[][]{{-h, -h, 0}, {h, -h, 0}, {-h, h, 0}, {h, h, 0}, {0, 0, s}};
            default -> { }
        }
        return out;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        int[] arr = new int[meltingTicksLeft.size()];
        for (int i = 0; i < arr.length; i++) arr[i] = meltingTicksLeft.get(i);
        tag.m_128385_("MeltingTicksLeft", arr);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        meltingTicksLeft.clear();
        // Any previous timers are discarded so the list matches the saved tag exactly; a missing
        // tag leaves it empty.
        for (int v : tag.m_128465_("MeltingTicksLeft")) meltingTicksLeft.add(v);
    }

    public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        if (level.f_46443_) {
            return createTickerHelper(type, ModBlockEntityTypes.AURIC_CAULDRON.get(),
                    (lvl, pos, state, be) -> clientTick(lvl, pos, state, be));
        }
        return createTickerHelper(type, ModBlockEntityTypes.AURIC_CAULDRON.get(),
                (lvl, pos, state, be) -> tick(lvl, pos, state, be));
    }

    private static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> createTickerHelper(
            BlockEntityType<T> type, BlockEntityType<E> target, BlockEntityTicker<? super E> ticker) {
        // Returns null for any other block entity type, meaning no ticker.
        return type == target ? (BlockEntityTicker<T>) ticker : null;
    }
}
