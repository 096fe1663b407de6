/*
 * Looks for a lava pool in the chunk and, when one fits, returns a stub that places a single
 * OldWarpedTreePiece there. It tries up to eight random columns. Each column is scanned downward
 * from height 40 for a lava run at least two blocks deep whose surface has clear space just past
 * the footprint edge on all four sides. StructureGenUtil.countLavaDepth measures each run, and the
 * type hook returns the entry registered in ModStructureTypes.
 */
package com.fenberex.nethermod.worldgen;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

public class OldWarpedTreeStructure extends Structure {

    /**
     * This is the offset from the template corner to its center. The stub places the corner 15
     * blocks back on X and Z, and the pivot sits at (15,0,15), so the template turns around the
     * chosen column.
     */
    private final int centerXZ = 15;
    /**
     * These are the distances from the center to the footprint edges, one block apart. With no
     * rotation the footprint reaches 10 blocks toward minus X and 9 toward plus X.
     */
    private final int edgeDistNear = 10;
    private final int edgeDistFar = 9;

    public static final Codec<OldWarpedTreeStructure> CODEC = m_226607_(OldWarpedTreeStructure::new);

    public OldWarpedTreeStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructureTypes.OLD_WARPED_TREE.get();
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        WorldgenRandom random = context.f_226626_();
        int minY = context.f_226629_().m_141937_();
        // There are eight attempts. An attempt with no usable lava run moves on to a new random
        // column, and if all eight fail the chunk gets no structure.
        for (int attempt = 0; attempt < 8; attempt++) {
            int x = context.f_226628_().m_45604_() + random.m_188503_(16);
            int z = context.f_226628_().m_45605_() + random.m_188503_(16);
            // Rotation is fixed at NONE, so only the default branch below runs. The other branches
            // move the near and far distances to follow the template as it turns. For example,
            // CLOCKWISE_180 puts the near distance on plus X and plus Z.
            Rotation rotation = Rotation.NONE;
            // near/far направления зависят от поворота
            int distMinusX, distPlusX, distMinusZ, distPlusZ;
            switch (rotation) {
                case CLOCKWISE_90        -> {
                    distMinusX = edgeDistFar; distPlusX = edgeDistNear;
                    distMinusZ = edgeDistNear; distPlusZ = edgeDistFar;
                }
                case CLOCKWISE_180       -> {
                    distMinusX = edgeDistFar; distPlusX = edgeDistNear;
                    distMinusZ = edgeDistFar; distPlusZ = edgeDistNear;
                }
                case COUNTERCLOCKWISE_90 -> {
                    distMinusX = edgeDistNear; distPlusX = edgeDistFar;
                    distMinusZ = edgeDistFar; distPlusZ = edgeDistNear;
                }
                default -> {
                    distMinusX = edgeDistNear; distPlusX = edgeDistFar;
                    distMinusZ = edgeDistNear; distPlusZ = edgeDistFar;
                }
            }

            NoiseColumn column = context.f_226622_().m_214184_(
                    x, z, context.f_226629_(), context.f_226624_());
            // The scan starts at 40 and moves down, so lava that lies only above 40 is never
            // found.
            int y = 40;
            boolean found = false;
            int lavaTop = 0;
            int lavaCount = 0;
            while (y > minY) {
                // A block outside the tested fluid tag moves the scan down by one.
                if (!column.m_183556_(y).m_60819_().m_205070_(FluidTags.f_13132_)) { y--; continue; }
                lavaTop = y;
                // The run is counted from y downward, so lavaTop is the top block of the run.
                lavaCount = StructureGenUtil.countLavaDepth(column, y);
                // A run of depth 1 is stepped over in one move. The block at y matched the tag, so
                // lavaCount is at least 1 and y always falls.
                if (lavaCount < 2) { y -= lavaCount; continue; }

                // Clearance is checked only at two heights: one and five blocks above the lava
                // surface. A surface at 31 checks 32 and 36, and the heights between them are not
                // checked.
                int airStart = y + 1;
                int airEnd = airStart + 4;

                // По каждой стороне проверяем воздух в двух колонках за краем, на высотах airStart и airEnd
                int[] dx = {1, -1, 0, 0};
                int[] dz = {0, 0, 1, -1};
                // The entries are ordered to match dx and dz: plus X, minus X, plus Z, minus Z.
                int[] dist = {distPlusX, distMinusX, distPlusZ, distMinusZ};

                boolean sidesOk = true;
                for (int d = 0; d < 4; d++) {
                    // With no rotation, the plus X side checks x+10 and x+11, and the minus X side
                    // checks x-11 and x-12.
                    int innerDist = dist[d] + 1;
                    int outerDist = dist[d] + 2;

                    NoiseColumn innerCol = context.f_226622_().m_214184_(
                            x + dx[d] * innerDist, z + dz[d] * innerDist,
                            context.f_226629_(), context.f_226624_());
                    boolean innerBottomOk = innerCol.m_183556_(airStart).m_60795_();
                    boolean innerTopOk = innerCol.m_183556_(airEnd).m_60795_();

                    // The first side that fails ends the loop, and the remaining sides are not
                    // sampled.
                    if (!innerBottomOk || !innerTopOk) {
                        sidesOk = false;
                        break;
                    }

                    NoiseColumn outerCol = context.f_226622_().m_214184_(
                            x + dx[d] * outerDist, z + dz[d] * outerDist,
                            context.f_226629_(), context.f_226624_());
                    boolean outerBottomOk = outerCol.m_183556_(airStart).m_60795_();
                    boolean outerTopOk = outerCol.m_183556_(airEnd).m_60795_();

                    if (!outerBottomOk || !outerTopOk) {
                        sidesOk = false;
                        break;
                    }
                }

                // A failed run is skipped as a whole by dropping y by its depth, so the next test
                // starts on the block just beneath the run.
                if (!sidesOk) {
                    y -= lavaCount;
                    continue;
                }
                found = true; break;
            }
            if (!found) {
                continue;
            }
            // The center value lies centerXZ back on X and Z, so the template center lands on x
            // and z. Vertically, lavaTop + 1 - 7 + 1 works out to lavaTop - 5: a surface at 31
            // gives a base at 26.
            BlockPos center = new BlockPos(x - centerXZ, lavaTop + 1 - 7 + 1, z - centerXZ);
            return Optional.of(new GenerationStub(center, piecesBuilder -> {
                // The settings use the same fixed rotation, a pivot at the template center, and
                // the processor BlockIgnoreProcessor.f_74046_.
                StructurePlaceSettings placeSettings = new StructurePlaceSettings()
                        .m_74379_(rotation)
                        .m_74385_(new BlockPos(centerXZ, 0, centerXZ))
                        .m_74383_(BlockIgnoreProcessor.f_74046_);
                ResourceLocation template = new ResourceLocation("nether_awakened", "old_warped_tree");
                // This adds one piece at depth 0 from nether_awakened:old_warped_tree. The id's
                // string form is also passed as the template name.
                piecesBuilder.m_142679_(new OldWarpedTreePiece(
                        ModStructurePieceTypes.OLD_WARPED_TREE_PIECE.get(),
                        0, context.f_226625_(), template,
                        template.toString(), placeSettings, center));
            }));
        }
        return Optional.empty();
    }
}
