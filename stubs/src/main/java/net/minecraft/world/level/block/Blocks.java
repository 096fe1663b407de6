// Plain stand-in for Minecraft 1.20.1 (see README): vanilla blocks.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_().m_222994_().m_280170_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_222994_()));
    public static final Block f_49990_ = register("water", liquid(() -> Fluids.f_76193_.m_76145_(), Properties.m_284310_()));
    public static final Block f_49991_ = register("lava", liquid(() -> Fluids.f_76195_.m_76145_(), Properties.m_284310_().m_60953_(state -> 15)));
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_().m_60999_().m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56736_).m_278183_()));
    public static final Block f_50134_ = register("netherrack", new Block(Properties.m_284310_().m_60999_().m_60978_(0.4F)));
    public static final Block f_50136_ = register("soul_soil", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50686_ = register("warped_stem", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56763_)));
    public static final Block f_50690_ = register("warped_nylium", new NyliumBlock(Properties.m_284310_().m_60999_().m_60978_(0.4F).m_60918_(SoundType.f_56710_).m_60977_()));
    public static final Block f_50691_ = register("warped_fungus", fungus());
    /**
     * A plain full cube here; Minecraft's chain has an axis and a thin shape, and can be
     * waterlogged.
     */
    public static final Block f_50692_ = register("chain", new Block(Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56719_)));
    public static final Block f_50699_ = register("crimson_nylium", new NyliumBlock(Properties.m_284310_().m_60999_().m_60978_(0.4F).m_60918_(SoundType.f_56710_).m_60977_()));
    public static final Block f_50700_ = register("crimson_fungus", fungus());
    /**
     * A plain block here, without the block entity and mode of Minecraft's structure block.
     */
    public static final Block f_50677_ = register("structure_block", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_222994_()));

    public static final Block WARPED_NYLIUM = f_50690_;
    public static final Block STRUCTURE_BLOCK = f_50677_;

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }

    /** A fungus: no collision, broken at once, and lives on nylium, soul soil or dirt. */
    private static Block fungus() {
        // Unlike Minecraft's fungus, this one cannot grow with bone meal and does not accept
        // mycelium as ground.
        return new BushBlock(Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56722_)) {
            private static final VoxelShape SHAPE = Block.m_49796_(4.0, 0.0, 4.0, 12.0, 9.0, 12.0);

            @Override
            public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
                return SHAPE;
            }

            @Override
            protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
                return state.m_204336_(BlockTags.f_13077_) || state.m_60713_(f_50136_) || super.m_6266_(state, level, pos);
            }
        };
    }

    /** A still source of a fluid: nothing to collide with, nothing to drop, and may be built over. */
    private static Block liquid(Supplier<FluidState> fluid, Properties properties) {
        // Unlike Minecraft's liquid block, it has no level property and never flows; every state
        // gives the same still source.
        return new Block(properties.m_60910_().m_60978_(100.0F).m_222994_().m_280170_()) {
            @Override
            public FluidState m_5888_(BlockState state) {
                return fluid.get();
            }

            @Override
            public RenderShape m_7514_(BlockState state) {
                return RenderShape.INVISIBLE;
            }
        };
    }
}
