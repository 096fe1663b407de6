// Plain stand-in for Minecraft 1.20.1 (see README): a registry of values by id.
package net.minecraft.core;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T>, HolderGetter<T> {
    @Nullable
    ResourceLocation m_7981_(T value);

    @Nullable
    T m_7745_(@Nullable ResourceLocation id);
}
