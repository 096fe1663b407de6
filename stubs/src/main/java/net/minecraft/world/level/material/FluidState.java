// Plain stand-in for Minecraft 1.20.1 (see README): the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid fluid;
    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.contains(fluid);
    }

    public boolean is(TagKey<Fluid> tag) {
        return m_205070_(tag);
    }

    /**
     * This is always the default state of the fluid's block; the game sets the block's level from
     * the fluid's amount.
     */
    public BlockState m_76188_() {
        return fluid.m_5804_(this);
    }
}
