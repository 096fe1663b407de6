// Plain stand-in for Minecraft 1.20.1 (see README): nylium.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class NyliumBlock extends Block implements BonemealableBlock {
    public NyliumBlock(Properties properties) {
        super(properties);
    }

    /** Nylium covered by a solid block dies back to netherrack. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos above = pos.m_7494_();
        if (level.m_8055_(above).m_60804_(level, above)) {
            level.m_46597_(pos, Blocks.f_50134_.m_49966_());
        }
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    /** Grows fungi on free nylium of the same kind around this block. */
    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockState fungus = (this == Blocks.f_50699_ ? Blocks.f_50700_ : Blocks.f_50691_).m_49966_();
        for (int i = 0; i < 8; i++) {
            BlockPos spot = pos.m_7918_(random.m_188503_(5) - 2, 1, random.m_188503_(5) - 2);
            if (level.m_8055_(spot).m_60795_() && level.m_8055_(spot.m_7495_()).m_60713_(this)) {
                level.m_7731_(spot, fungus, 3);
            }
        }
    }
}
