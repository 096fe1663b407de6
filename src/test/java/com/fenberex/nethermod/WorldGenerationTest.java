/*
 * Tests the mod's world generation in a TestGame world: the old warped tree structure, the four
 * features (spore pod, vine pile, warpling group and inn) and the config-driven spore pod
 * placement. Each test builds its terrain with fill or floor and registers small hand-made
 * templates under the mod's template ids. It then runs the generator or feature and counts blocks
 * with find. Passing sites are checked for the counts and layers placed. Failing sites are checked
 * for a false or empty result and none of the feature's blocks. Saved data is checked again after
 * saveAndReloadData.
 */
package com.fenberex.nethermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.fenberex.nethermod.block.NetherBlocks;
import com.fenberex.nethermod.block.entity.WarpedLampBlockEntity;
import com.fenberex.nethermod.entity.custom.Warpling;
import com.fenberex.nethermod.worldgen.CarrierLocationData;
import com.fenberex.nethermod.worldgen.OldWarpedTreePiece;
import com.fenberex.nethermod.worldgen.WarpedSporePodPlacement;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureGenerator;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs H1-H3: world generation. */
class WorldGenerationTest extends TestGame {

    /**
     * Looked up once when the class loads; the tree tests put their own template into m_215082_
     * under this same id before generating, and the three-stem count below matches that template's
     * single column.
     */
    private static final Structure TREE = ForgeRegistry.of(Registries.f_256944_)
            .getValue(new ResourceLocation(NetherMod.MODID, "old_warped_tree"));

    /** A tree chunk: warped forest around it and lava from y 41 - depth to 40 under it. */
    private static ChunkPos treeChunk(ServerLevel level, int depth) {
        ChunkPos chunk = new ChunkPos(area());
        BlockPos min = new BlockPos(chunk.m_45604_(), 40, chunk.m_45605_());
        // Biome is set on the y 40 layer from 16 columns before min to 15 after it in x and z, 32
        // by 32 columns.
        BlockPos.m_121940_(min.m_7918_(-16, 0, -16), min.m_7918_(15, 0, 15)).forEach(p -> level.setBiome(p, Biomes.f_48200_));
        // The lower corner is depth - 1 under min, so depth 1 fills only y 40, depth 2 fills y 39
        // to 40 and depth 3 fills y 38 to 40.
        fill(level, min.m_6625_(depth - 1), min.m_7918_(15, 0, 15), Blocks.f_49991_);
        return chunk;
    }

    private static void fill(Level level, BlockPos from, BlockPos to, Block block) {
        BlockPos.m_121940_(from, to).forEach(p -> level.m_46597_(p, block.m_49966_()));
    }

    /**
     * Scans the box r out in x and z and dy out in y around center, (2r+1)*(2r+1)*(2dy+1) cells; r
     * 2 with dy 0 checks one 25-cell layer, r 0 with dy 1 a 3-cell column.
     */
    private static List<BlockPos> find(Level level, BlockPos center, int r, int dy, Block block) {
        List<BlockPos> found = new ArrayList<>();
        BlockPos.m_121940_(center.m_7918_(-r, -dy, -r), center.m_7918_(r, dy, r))
                .forEach(p -> { if (level.m_8055_(p).m_60713_(block)) found.add(p); });
        return found;
    }

    /**
     * Casts the registry entry to a NoneFeatureConfiguration feature without a runtime check, then
     * returns whatever m_142674_ gives for that origin, with a new RandomSource from m_216327_ on
     * each call; the tests read it as the placed-or-not flag.
     */
    @SuppressWarnings("unchecked")
    private static boolean place(String feature, ServerLevel level, BlockPos origin) {
        var registered = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES.getValue(new ResourceLocation(NetherMod.MODID, feature));
        return registered.m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216327_(), origin, NoneFeatureConfiguration.f_67816_));
    }

    /** A size x 3 x size template: a floor of obsidian, air, a roof of pale nylium; or a stem on the pivot column. */
    private static StructureTemplate template(int size, boolean inn) {
        List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
        // In an inn, template y 0, 1 and 2 take f_50080_, f_50016_ and pale nylium; otherwise
        // every cell takes the old warped stem until the removal below.
        BlockPos.m_121940_(BlockPos.f_121853_, new BlockPos(size - 1, 2, size - 1)).forEach(p -> blocks.add(
                new StructureTemplate.StructureBlockInfo(p, (inn ? p.m_123342_() == 0 ? Blocks.f_50080_ : p.m_123342_() == 1
                        ? Blocks.f_50016_ : NetherBlocks.PALE_WARPED_NYLIUM.get() : NetherBlocks.OLD_WARPED_STEM.get()).m_49966_(), null)));
        if (!inn) {
            // Keeps only x 15 and z 15, so with size 16 the tree template is the 3-block stem
            // column at that corner; any smaller size keeps no block.
            blocks.removeIf(info -> info.f_74675_().m_123341_() != 15 || info.f_74675_().m_123343_() != 15);
        }
        return new StructureTemplate(new Vec3i(size, 3, size), blocks);
    }

    @Test
    void oldWarpedTreeGrowsOverADeepLavaPoolAndItsStartIsFoundAndSaved() {
        ServerLevel level = overworld();
        level.m_215082_().put(new ResourceLocation(NetherMod.MODID, "old_warped_tree"), template(16, false));
        ChunkPos chunk = treeChunk(level, 2);
        // orElseThrow fails the test if no start is generated for the prepared chunk.
        StructureStart start = StructureGenerator.generate(level, TREE, chunk).orElseThrow();

        // The stem stands on the chosen lava column, its base 5 under the surface.
        BlockPos stem = new BlockPos(start.m_73601_().m_162399_(), 35, start.m_73601_().m_162401_());
        assertEquals(chunk, new ChunkPos(stem));
        assertTrue(level.m_8055_(stem.m_6630_(5)).m_60713_(Blocks.f_49991_));
        // With r 0 and dy 1 around y 36, the scan covers y 35 to 37, and all 3 cells must be
        // stems: the template's whole column.
        assertEquals(3, find(level, stem.m_7494_(), 0, 1, NetherBlocks.OLD_WARPED_STEM.get()).size());
        // Radius 2 around the stem must find a start in the tree chunk before anything is saved.
        assertEquals(chunk, new ChunkPos(level.m_215011_(WarpedLampBlockEntity.OLD_WARPED_TREE, stem, 2, false)));

        var context = new StructurePieceSerializationContext(level.m_215082_());
        // The first piece's tag is taken before the reload as the baseline for the piece read
        // back.
        CompoundTag saved = start.m_73602_().get(0).m_192646_(context);
        level.saveAndReloadData();
        StructureStart loaded = level.m_6522_(chunk.x, chunk.z, ChunkStatus.f_62315_, true).m_213652_(TREE);
        // After the reload the start must be a different object whose first piece is still an
        // OldWarpedTreePiece writing the same tag, and the search must still land in the tree
        // chunk.
        assertNotSame(start, loaded);
        assertInstanceOf(OldWarpedTreePiece.class, loaded.m_73602_().get(0));
        assertEquals(saved, loaded.m_73602_().get(0).m_192646_(context));
        assertEquals(chunk, new ChunkPos(level.m_215011_(WarpedLampBlockEntity.OLD_WARPED_TREE, stem, 2, false)));
    }

    @Test
    void oldWarpedTreeNeedsLavaTwoDeepAndAirOutsideEverySide() {
        ServerLevel level = overworld();
        level.m_215082_().put(new ResourceLocation(NetherMod.MODID, "old_warped_tree"), template(16, false));
        // Depth 1 fills only y 40, so the lava is one layer too shallow and no start is made.
        ChunkPos shallow = treeChunk(level, 1);
        assertEquals(Optional.empty(), StructureGenerator.generate(level, TREE, shallow));
        ChunkPos lidded = treeChunk(level, 3);
        BlockPos lid = new BlockPos(lidded.m_45604_(), 45, lidded.m_45605_());
        // The y 45 layer runs from 12 columns before the chunk's corner to 27 after it, 40 by 40,
        // roofing every side while the lava below is 3 deep.
        fill(level, lid.m_7918_(-12, 0, -12), lid.m_7918_(27, 0, 27), Blocks.f_50134_);
        assertEquals(Optional.empty(), StructureGenerator.generate(level, TREE, lidded));
        // The scan reaches 28 columns out and y 29 to 45, the whole lidded area and the lava, so
        // no stem may be left anywhere.
        assertTrue(find(level, lid.m_6625_(8), 28, 8, NetherBlocks.OLD_WARPED_STEM.get()).isEmpty());
    }

    @Test
    void theFourFeaturesPlaceOnWarpedNylium() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 30, Blocks.f_50690_);

        assertTrue(place("warped_spore_pod", level, pos));
        List<BlockPos> pods = find(level, pos, 6, 4, NetherBlocks.WARPED_SPORE_POD.get());
        // 4 to 7 pods within 6 columns and 4 layers of pos; the message lists the found positions
        // on failure.
        assertTrue(pods.size() >= 4 && pods.size() <= 7, pods::toString);
        assertTrue(pods.stream().allMatch(p -> p.m_123342_() == 64));

        BlockPos vines = pos.m_7918_(20, 0, 0);
        assertTrue(place("warped_vine_pile", level, vines));
        List<BlockPos> piles = find(level, vines, 3, 2, NetherBlocks.WARPED_VINE_PILE.get());
        // The vine origin itself must hold a pile, with 2 to 5 piles in the 7 by 7 by 5 box.
        assertTrue(piles.contains(vines) && piles.size() >= 2 && piles.size() <= 5, piles::toString);

        // The group stamps its 5x5 platform over the 3x3 patch a lava-free spot has.
        BlockPos group = pos.m_7918_(0, 0, 60);
        floor(level, group, 1, Blocks.f_50690_);
        assertTrue(place("warpling_group", level, group));
        // The radius 1 floor gave 9 nylium; 25 in the 5x5 layer under group means the feature
        // filled the other 16 cells.
        assertEquals(25, find(level, group.m_7495_(), 2, 0, Blocks.f_50690_).size());
        List<Warpling> warplings = level.m_45976_(Warpling.class, new AABB(group).m_82400_(3));
        // Either 3 or 5 warplings within 3 blocks of group; the carrier is the one standing
        // exactly at group.
        assertTrue(warplings.size() == 3 || warplings.size() == 5);
        Warpling carrier = warplings.stream().filter(w -> w.m_20183_().equals(group)).findFirst().orElseThrow();
        player(level, group.m_7918_(0, 0, 8)); // so the group does not despawn
        tick(1);
        // Checked after one tick and again after saveAndReloadData, so the carrier's UUID must
        // survive being saved.
        assertTrue(CarrierLocationData.get(level).contains(carrier.m_20148_()));
        level.saveAndReloadData();
        assertTrue(CarrierLocationData.get(level).contains(carrier.m_20148_()));

        // The inn sinks into the ground, its roof the surface; the inside is carved and the vines on the roof cleared.
        BlockPos inn = pos.m_7918_(0, 0, -20);
        for (int i = 1; i <= 6; i++) {
            // All six ids get the same 3x3x3 inn template, so whichever one the feature picks, the
            // counts below hold.
            level.m_215082_().put(new ResourceLocation(NetherMod.MODID, "warpling_inn" + i), template(3, true));
        }
        // Two f_50134_ layers, y - 3 to y - 2 under inn over 9 by 9 columns, give the inn solid
        // ground to sink into.
        fill(level, inn.m_7918_(-4, -3, -4), inn.m_7918_(4, -2, 4), Blocks.f_50134_);
        // The feature must clear this pile; the last assertion expects inn to be empty afterwards.
        level.m_46597_(inn, NetherBlocks.WARPED_VINE_PILE.get().m_49966_());
        assertTrue(place("warpling_inn", level, inn));
        // With its roof at y - 1, template y 2, 1 and 0 land at y - 1, - 2 and - 3: 9 pale nylium
        // in the roof layer and 9 f_50080_ in the floor layer, each a full 3x3 inside the 5x5
        // scan.
        assertEquals(9, find(level, inn.m_7495_(), 2, 0, NetherBlocks.PALE_WARPED_NYLIUM.get()).size());
        assertEquals(9, find(level, inn.m_6625_(3), 2, 0, Blocks.f_50080_).size());
        // Only one f_50016_ is expected in the middle layer's 5x5 scan.
        assertEquals(1, find(level, inn.m_6625_(2), 2, 0, Blocks.f_50016_).size());
        assertTrue(level.m_46859_(inn));
    }

    @Test
    void featuresPlaceNothingWhereTheirSiteChecksFail() {
        ServerLevel level = overworld();
        BlockPos pos = area();
        floor(level, pos, 20, Blocks.f_50134_);
        assertFalse(place("warped_spore_pod", level, pos));
        assertFalse(place("warped_vine_pile", level, pos));
        assertTrue(find(level, pos, 6, 4, NetherBlocks.WARPED_SPORE_POD.get()).isEmpty());
        assertTrue(find(level, pos, 3, 2, NetherBlocks.WARPED_VINE_PILE.get()).isEmpty());

        // Lava at the platform's edge keeps the group away.
        BlockPos group = pos.m_7918_(0, 0, 40);
        floor(level, group, 1, Blocks.f_50690_);
        // The lava at (2, 0, 2) from group is a corner of the 5x5 platform, outside the 3x3 patch.
        level.m_46597_(group.m_7918_(2, 0, 2), Blocks.f_49991_.m_49966_());
        assertFalse(place("warpling_group", level, group));
        assertTrue(level.m_45976_(Warpling.class, new AABB(group).m_82400_(3)).isEmpty());
        // Only the original 9 patch blocks remain in the 5x5 layer, so the refused group laid no
        // platform.
        assertEquals(9, find(level, group.m_7495_(), 2, 0, Blocks.f_50690_).size());

        // Nylium over air: no inn has a solid floor anywhere.
        BlockPos inn = pos.m_7918_(40, 0, 0);
        for (int i = 1; i <= 6; i++) {
            level.m_215082_().put(new ResourceLocation(NetherMod.MODID, "warpling_inn" + i), template(3, true));
        }
        floor(level, inn, 8, Blocks.f_50690_);
        assertFalse(place("warpling_inn", level, inn));
        // No pale nylium within 8 columns and 4 layers of inn, so no inn template was placed.
        assertTrue(find(level, inn, 8, 4, NetherBlocks.PALE_WARPED_NYLIUM.get()).isEmpty());
    }

    @Test
    void sporePodPlacementTakesItsChanceAndColumnsPerLayerFromTheConfig(@TempDir Path dir) throws Exception {
        // The first registered config is used as the common config; its file is written under
        // dir/config and read back by common.load(dir).
        ModConfig common = ModLoadingContext.get().getConfigs().get(0);
        Files.createDirectories(dir.resolve("config"));
        Path file = dir.resolve("config").resolve(common.getFileName());
        ServerLevel level = overworld();
        BlockPos corner = area();
        // Two layers over the whole chunk: nylium at y 63 and a netherrack ledge at y 70.
        floor(level, corner.m_7918_(8, 0, 8), 8, Blocks.f_50690_);
        floor(level, corner.m_7918_(8, 7, 8), 8, Blocks.f_50134_);
        try {
            Files.writeString(file, "[warped_spore_pod.generation]\nchunkChance = 1\npatchesPerLayer = 5\n");
            common.load(dir);
            // With chunkChance 1 and patchesPerLayer 5, each layer yields 5 positions one above
            // it, at y 71 and y 64, and all 10 stay in corner's chunk.
            List<BlockPos> found = WarpedSporePodPlacement.INSTANCE.m_213676_(new PlacementContext(level), RandomSource.m_216327_(), corner).toList();
            assertEquals(5, found.stream().filter(p -> p.m_123342_() == 71).count());
            assertEquals(5, found.stream().filter(p -> p.m_123342_() == 64).count());
            assertEquals(10, found.stream().filter(p -> new ChunkPos(p).equals(new ChunkPos(corner))).count());

            Files.writeString(file, "[warped_spore_pod.generation]\nchunkChance = 0\npatchesPerLayer = 5\n");
            common.load(dir);
            // chunkChance 0 yields no positions, whatever patchesPerLayer says.
            assertEquals(0, WarpedSporePodPlacement.INSTANCE.m_213676_(new PlacementContext(level), RandomSource.m_216327_(), corner).count());
        } finally {
            // Runs even if an assertion fails, loading from dir/none, where nothing was written.
            common.load(dir.resolve("none"));
        }
    }
}
