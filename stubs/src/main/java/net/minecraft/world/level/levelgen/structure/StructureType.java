// Plain stand-in for Minecraft 1.20.1 (see README): a kind of structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    /** Decodes a structure of this type from its data/<ns>/worldgen/structure JSON. */
    Codec<S> codec();
}
