// Plain stand-in for Minecraft 1.20.1 (see README): vanilla fluids.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Only empty, water and lava exist here; the game also registers flowing_water and flowing_lava.
 */
public class Fluids {
    public static final Fluid f_76191_ = register("empty", () -> Blocks.f_50016_.m_49966_());
    public static final Fluid f_76193_ = register("water", () -> Blocks.f_49990_.m_49966_());
    public static final Fluid f_76195_ = register("lava", () -> Blocks.f_49991_.m_49966_());

    private static Fluid register(String id, Supplier<BlockState> block) {
        Fluid fluid = new Fluid(block);
        ForgeRegistry.of(Registries.f_256808_).register(new ResourceLocation(id), fluid);
        return fluid;
    }
}
