// Plain stand-in for Minecraft 1.20.1 (see README): the registries a level reads.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistry;

// Every registry is the one Forge store for its key.
public interface RegistryAccess {
    RegistryAccess ALL = new RegistryAccess() {};

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked")
        ResourceKey<Registry<E>> k = (ResourceKey<Registry<E>>) key;
        return ForgeRegistry.of(k);
    }
}
