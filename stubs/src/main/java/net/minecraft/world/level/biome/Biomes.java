// Plain stand-in for Minecraft 1.20.1 (see README): vanilla biome keys.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class Biomes {
    public static final ResourceKey<Biome> f_48202_ = key("plains");
    public static final ResourceKey<Biome> f_48200_ = key("warped_forest");
    public static final ResourceKey<Biome> WARPED_FOREST = f_48200_;

    private Biomes() {}

    private static ResourceKey<Biome> key(String name) {
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(name));
        // Unlike Minecraft, making a key also registers an empty biome.
        ForgeRegistry.of(Registries.f_256952_).register(key.m_135782_(), new Biome());
        return key;
    }

    // The registered biome of a key, made on first use for keys not listed here.
    public static Holder<Biome> holder(ResourceKey<Biome> key) {
        ForgeRegistry<Biome> registry = ForgeRegistry.of(Registries.f_256952_);
        if (!registry.containsKey(key.m_135782_())) registry.register(key.m_135782_(), new Biome());
        return new Holder.Reference<>(key, registry.getValue(key.m_135782_()));
    }
}
