// Plain stand-in for Minecraft 1.20.1 (see README): vanilla fluid tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    /**
     * Unlike Minecraft, members are fixed here, not loaded.
     */
    public static final TagKey<Fluid> f_13131_ = TagKey.builtin(Registries.f_256808_, "water", "water", "flowing_water");
    public static final TagKey<Fluid> f_13132_ = TagKey.builtin(Registries.f_256808_, "lava", "lava", "flowing_lava");
    public static final TagKey<Fluid> LAVA = f_13132_;

    private FluidTags() {}
}
