// Plain stand-in for Minecraft 1.20.1 (see README): a kind of placement modifier.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

@FunctionalInterface
public interface PlacementModifierType<P extends PlacementModifier> {
    /** Decodes a modifier of this type from its placed-feature JSON entry. */
    Codec<P> codec();
}
