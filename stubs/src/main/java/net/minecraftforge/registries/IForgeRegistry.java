// Plain stand-in for Forge 47 (see README): Forge's view of a registry.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation id, V value);

    @Nullable
    V getValue(ResourceLocation id);

    @Nullable
    ResourceLocation getKey(V value);

    Collection<V> getValues();
}
