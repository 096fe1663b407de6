/*
 * Holds fixed identifiers and coordinates for the warpling dimension: a level key in the
 * nether_awakened namespace, a spawn position, half-extents along X and Z, and a hide spot. Every
 * member is a static final constant, and the private constructor keeps the class from being
 * instantiated.
 */
package com.fenberex.nethermod.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ModDimensions {

    private ModDimensions() {
    }

    public static final ResourceKey<Level> WARPLING_DIMENSION = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("nether_awakened", "warpling_dimension"));

    public static final Vec3 WARPLING_SPAWN_POS = new Vec3(16.937D, -55.78397D, 3.78D);

    public static final double WARPLING_BOUND_HALF_X = 18.0D;

    public static final double WARPLING_BOUND_HALF_Z = 20.0D;

    public static final Vec3 WARPLING_HIDE_SPOT = new Vec3(-10.5D, -62.0D, 10.5D);
}
