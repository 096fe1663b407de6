// Plain stand-in for Minecraft 1.20.1 (see README): vanilla potions, registered under their vanilla ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only four potions; Minecraft registers many more.
 */
public class Potions {
    public static final Potion f_43598_ = register("empty");
    public static final Potion f_43599_ = register("water");
    public static final Potion f_43602_ = register("awkward");
    public static final Potion HARMING = register("harming", new MobEffectInstance(MobEffects.f_19602_, 1));

    private static Potion register(String id, MobEffectInstance... effects) {
        Potion potion = new Potion(effects);
        ForgeRegistries.POTIONS.register(new ResourceLocation(id), potion);
        return potion;
    }
}
