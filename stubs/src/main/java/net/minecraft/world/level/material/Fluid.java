// Plain stand-in for Minecraft 1.20.1 (see README): a kind of fluid.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final FluidState defaultState;
    private final Supplier<BlockState> block;

    public Fluid(Supplier<BlockState> block) {
        this.defaultState = new FluidState(this);
        this.block = block;
    }

    public FluidState m_76145_() {
        return defaultState;
    }

    /** The block that holds this fluid in the world. */
    protected BlockState m_5804_(FluidState state) {
        return block.get();
    }
}
