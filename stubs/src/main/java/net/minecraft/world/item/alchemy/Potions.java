// Plain stand-in for Minecraft 1.20.1 (see README): vanilla potions, registered under their vanilla ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    public static final Potion f_43598_ = register("empty");
    public static final Potion f_43599_ = register("water");
    public static final Potion f_43602_ = register("awkward");

    private static Potion register(String id) {
        Potion potion = new Potion();
        ForgeRegistries.POTIONS.register(new ResourceLocation(id), potion);
        return potion;
    }
}
