/*
 * Embeds one of six structure templates into nylium ground so that the template's top layer is
 * flush with the surface. It first picks a template, the treasure one with a 10% chance and
 * otherwise one of five common ones uniformly. It then tries up to eight columns: the origin
 * first, then random columns in the origin's chunk. For each column it finds the surface and
 * builds a randomly rotated bounding box. The box needs solid top and bottom layers, passable
 * headroom, no lava and no pale warped nylium already inside. At the first spot that passes, the
 * interior is carved, the template placed, and blocks above pale nylium columns cleared.
 */
package com.fenberex.nethermod.worldgen;

import com.fenberex.nethermod.block.NetherBlocks;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.slf4j.Logger;

/**
 * 异象驿站在世界上的放置器：候选点位于天然暖菌地面，驿站埋入地面、顶面与地表齐平。
 * 约 1/10 概率放置宝藏版。放置后清空驿站内部与顶面上方
 */
public class WarplingInnFeature extends Feature<NoneFeatureConfiguration> {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Chosen when the nextFloat draw is below TREASURE_CHANCE, about one placement in ten.
     */
    private static final ResourceLocation TREASURE_INN =
            new ResourceLocation("nether_awakened", "warpling_inn1");

    /**
     * Each common template is picked with chance 0.9 / 5 = 0.18.
     */
    private static final ResourceLocation[] COMMON_INNS = {
            new ResourceLocation("nether_awakened", "warpling_inn2"),
            new ResourceLocation("nether_awakened", "warpling_inn3"),
            new ResourceLocation("nether_awakened", "warpling_inn4"),
            new ResourceLocation("nether_awakened", "warpling_inn5"),
            new ResourceLocation("nether_awakened", "warpling_inn6")
    };

    private static final float TREASURE_CHANCE = 0.10F;

    private static final int MAX_SURFACE_Y = 100;

    /**
     * Attempt 0 uses the origin column; the other seven draw random columns.
     */
    private static final int ATTEMPTS = 8;

    // 驿站顶面上方须保持可通行的格数
    private static final int HEADROOM = 1;

    public WarplingInnFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        ResourceLocation innId = pickInn(random);
        // A missing template is logged and the feature fails without trying any column.
        Optional<StructureTemplate> templateOpt =
                level.m_6018_().m_215082_().m_230407_(innId);
        if (templateOpt.isEmpty()) {
            LOGGER.warn("[WARPLING_INN] template not found: {}", innId);
            return false;
        }
        StructureTemplate template = templateOpt.get();

        Vec3i size = template.m_163801_();
        // Rotation only turns about the Y axis, so the height is the same for every rotation. For
        // example, a template 6 tall gives depth 5, and with surfaceY 70 the base sits at 65 and
        // the top at 70, level with the ground.
        int depth = size.m_123342_() - 1;

        // Clearing the low four bits rounds down to the chunk's minimum corner; x = -5 gives -16.
        // Random offsets 0..15 then keep later attempts inside that chunk.
        int chunkMinX = origin.m_123341_() & ~0xF;
        int chunkMinZ = origin.m_123343_() & ~0xF;

        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            int x = attempt == 0 ? origin.m_123341_() : chunkMinX + random.m_188503_(16);
            int z = attempt == 0 ? origin.m_123343_() : chunkMinZ + random.m_188503_(16);
            int surfaceY = findSurfaceY(level, x, z);
            if (surfaceY == Integer.MIN_VALUE) {
                continue;
            }

            // A fresh rotation is drawn each attempt, and the same settings object is used for the
            // box check, carving and placement, so they always agree.
            StructurePlaceSettings settings = new StructurePlaceSettings()
                    .m_74379_(Rotation.m_221990_(random))
                    .m_74383_(BlockIgnoreProcessor.f_74048_);
            BlockPos pos = new BlockPos(x, surfaceY - depth, z);
            BoundingBox box = template.m_74633_(settings, pos);

            // Any failed check skips to the next attempt; the chosen template stays the same for
            // all eight.
            if (!hasSolidTopAndBottom(level, box)
                    || !isOpenAbove(level, box)
                    || hasLava(level, box)
                    || overlapsAnotherInn(level, box)) {
                continue;
            }

            // Carving uses the same settings and origin as placement, so local template positions
            // map onto the cells the template will fill.
            carveChamber(level, template, settings, pos);
            // pos is passed as both the placement position and the pivot, with block flag 2.
            template.m_230328_(level, pos, pos, settings, random, 2);
            // This must follow placement because it reads the placed top layer for pale warped
            // nylium.
            clearAboveTrap(level, box);
            return true;
        }
        // Reached only when all eight attempts failed, in which case nothing was written to the
        // world.
        return false;
    }

    private static ResourceLocation pickInn(RandomSource random) {
        if (random.m_188501_() < TREASURE_CHANCE) {
            return TREASURE_INN;
        }
        return COMMON_INNS[random.m_188503_(COMMON_INNS.length)];
    }

    /**
     * 从指定 XZ 向下扫描第一块上方一格可通行的暖菌地面
     */
    private static int findSurfaceY(WorldGenLevel level, int x, int z) {
        // Only the single cell above the ground has to be passable here, whereas the group feature
        // needs two.
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, MAX_SURFACE_Y, z);
        int min = level.m_141937_() + 1;
        while (p.m_123342_() > min) {
            if (level.m_8055_(p).m_60713_(Blocks.f_50690_)
                    && isPassable(level, p.m_7494_())) {
                return p.m_123342_();
            }
            p.m_122173_(Direction.DOWN);
        }
        return Integer.MIN_VALUE;
    }

    private static boolean isPassable(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || state.m_60812_(level, pos).m_83281_();
    }

    private static boolean isSolid(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // The state must hold no fluid and also pass its solid check at that position, so a block
        // that contains fluid fails.
        return state.m_60819_().m_76178_() && state.m_60838_(level, pos);
    }

    // 占地范围的顶层与底层须全为无流体的实心方块
    private static boolean hasSolidTopAndBottom(WorldGenLevel level, BoundingBox box) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                // The same mutable position is reused for the top (maxY) and bottom (minY) reads;
                // for a template one block tall both reads hit the same layer.
                if (!isSolid(level, p.m_122178_(x, box.m_162400_(), z))
                        || !isSolid(level, p.m_122178_(x, box.m_162396_(), z))) {
                    return false;
                }
            }
        }
        return true;
    }

    // 驿站顶面上方 HEADROOM 格内须可通行
    private static boolean isOpenAbove(WorldGenLevel level, BoundingBox box) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                // With HEADROOM 1 only the layer maxY+1 is tested.
                for (int dy = 1; dy <= HEADROOM; dy++) {
                    if (!isPassable(level, p.m_122178_(x, box.m_162400_() + dy, z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // 占地范围及顶面上方一格内不得有岩浆
    private static boolean hasLava(WorldGenLevel level, BoundingBox box) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                // Runs from minY to maxY+1, one layer above the box.
                for (int y = box.m_162396_(); y <= box.m_162400_() + 1; y++) {
                    if (level.m_6425_(p.m_122178_(x, y, z)).m_205070_(FluidTags.f_13132_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean overlapsAnotherInn(WorldGenLevel level, BoundingBox box) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                for (int y = box.m_162396_(); y <= box.m_162400_(); y++) {
                    // Any pale warped nylium in the box counts as another inn, so a candidate
                    // overlapping a placed inn is rejected, and so is terrain that already holds
                    // that block.
                    if (level.m_8055_(p.m_122178_(x, y, z))
                            .m_60713_(NetherBlocks.PALE_WARPED_NYLIUM.get())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 模板中不在 X/Z 外缘的空气方块，在世界中对应位置也转为空气，使驿站内部可进入；
    // 外缘位置保留原地形
    private static void carveChamber(WorldGenLevel level, StructureTemplate template,
                                     StructurePlaceSettings settings, BlockPos pos) {
        Vec3i size = template.m_163801_();
        BlockState air = Blocks.f_50016_.m_49966_();
        for (StructureTemplate.StructureBlockInfo info
                : template.m_230335_(pos, settings, Blocks.f_50016_, false)) {
            BlockPos local = info.f_74675_();
            // Local x 0 and x = size-1 (and likewise for z) are the outer walls, so for a template
            // 7 wide only x 1..5 is carved. Y is not limited, so interior air in the top or bottom
            // layer is carved as well.
            boolean insideX = local.m_123341_() > 0 && local.m_123341_() < size.m_123341_() - 1;
            boolean insideZ = local.m_123343_() > 0 && local.m_123343_() < size.m_123343_() - 1;
            if (insideX && insideZ) {
                // The local position is rotated by the settings and then offset by pos to reach
                // the world cell.
                level.m_7731_(StructureTemplate.m_74563_(settings, local).m_121955_(pos),
                        air, 2);
            }
        }
    }

    // 顶层为苍白暖菌的列：向上清除紧贴其上的可通行非空气方块，直到遇到空气或不可通行方块
    private static void clearAboveTrap(WorldGenLevel level, BoundingBox box) {
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
            for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                p.m_122178_(x, box.m_162400_(), z);
                if (level.m_8055_(p).m_60713_(NetherBlocks.PALE_WARPED_NYLIUM.get())) {
                    p.m_122173_(Direction.UP);
                    // Stops at the maximum build height, at the first air block, or at a block
                    // with a collision shape; only passable non-air blocks are removed.
                    while (p.m_123342_() < level.m_151558_()
                            && !level.m_8055_(p).m_60795_()
                            && isPassable(level, p)) {
                        level.m_7731_(p, air, 2);
                        p.m_122173_(Direction.UP);
                    }
                }
            }
        }
    }
}
