// Plain stand-in for Minecraft 1.20.1 (see README): the built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = ForgeRegistry.of(Registries.f_256913_);

    private BuiltInRegistries() {}
}
