/*
 * A placement modifier that turns one chunk position into spore pod patch positions across stacked
 * floors. Config sets a 1-in-N chance per chunk and a number of patches per layer. When the chunk
 * passes, each round picks that many random columns and asks findGroundOnLayer for the floor at
 * the current depth, below the column's motion-blocking height. Rounds go one layer deeper until a
 * round finds nothing. isEmpty decides which states count as open space above a floor.
 */
package com.fenberex.nethermod.worldgen;

import com.fenberex.nethermod.config.NetherConfig;
import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class WarpedSporePodPlacement extends PlacementModifier {

    public static final WarpedSporePodPlacement INSTANCE = new WarpedSporePodPlacement();
    /**
     * Codec.unit always decodes to the shared INSTANCE, so the modifier carries no fields.
     */
    public static final Codec<WarpedSporePodPlacement> CODEC = Codec.unit(() -> INSTANCE);

    private WarpedSporePodPlacement() {
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        int chunkChance = NetherConfig.SPORE_POD_CHUNK_CHANCE.get();
        int patchesPerLayer = NetherConfig.SPORE_POD_PATCHES_PER_LAYER.get();

        // A zero or negative setting turns the modifier off, which also avoids a division by zero
        // in the next check.
        if (chunkChance <= 0 || patchesPerLayer <= 0) {
            return Stream.empty();
        }
        // The chunk passes when the drawn value is below 1/chunkChance, which is 0.25 for a
        // setting of 4.
        if (random.m_188501_() >= 1.0f / chunkChance) {
            return Stream.empty();
        }

        Stream.Builder<BlockPos> builder = Stream.builder();
        int layer = 0;
        boolean anyFound;
        // Layer 0 is the top floor. Columns are drawn again each round, so deeper layers come from
        // different columns. The loop ends after the first round where no column has a floor at
        // that depth.
        do {
            anyFound = false;
            for (int i = 0; i < patchesPerLayer; i++) {
                int x = random.m_188503_(16) + pos.m_123341_();
                int z = random.m_188503_(16) + pos.m_123343_();
                int surfaceY = context.m_191824_(Heightmap.Types.MOTION_BLOCKING, x, z);
                int targetY = findGroundOnLayer(context, x, surfaceY, z, layer);
                // Integer.MAX_VALUE is the marker for "no floor at this depth", and those columns
                // are dropped.
                if (targetY != Integer.MAX_VALUE) {
                    builder.add(new BlockPos(x, targetY, z));
                    anyFound = true;
                }
            }
            layer++;
        } while (anyFound);

        return builder.build();
    }

    /**
     * Сканирует колонку сверху вниз. layer = 0 — верхний слой (поверхность),
     * layer = 1 — следующий под верхним и т.д.
     */
    private static int findGroundOnLayer(PlacementContext context, int x, int y, int z, int layer) {
        // This walks pairs down the column: upper starts at y, and lower is the block below it. A
        // floor is a lower state that is not empty under an upper state that is, and
        // Blocks.f_50752_ never counts as a floor. The result is the height above the floor, so
        // floors at 70 and 40 with layer 1 return 41.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, y, z);
        int found = 0;
        BlockState upper = context.m_191828_(cursor);

        // The last pass reads one block below context.m_191830_() + 1, which is that value itself.
        for (int step = y; step >= context.m_191830_() + 1; step--) {
            cursor.m_142448_(step - 1);
            BlockState lower = context.m_191828_(cursor);

            boolean transition = !isEmpty(lower) && isEmpty(upper) && !lower.m_60713_(Blocks.f_50752_);
            if (transition) {
                if (found == layer) {
                    return cursor.m_123342_() + 1;
                }
                found++;
            }
            upper = lower;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * The test on m_60795_ plus the two states Blocks.f_49990_ and Blocks.f_49991_ count as empty,
     * so a floor can be found beneath them.
     */
    private static boolean isEmpty(BlockState state) {
        return state.m_60795_()
                || state.m_60713_(Blocks.f_49990_)
                || state.m_60713_(Blocks.f_49991_);
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return ModPlacementModifiers.WARPED_SPORE_POD.get();
    }
}
