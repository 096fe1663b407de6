// Plain stand-in for Minecraft 1.20.1 (see README): vanilla effects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class MobEffects {
    public static final MobEffect f_19602_ = register("instant_damage", MobEffectCategory.HARMFUL, 4393481);
    public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL, 13458603);
    public static final MobEffect f_19607_ = register("fire_resistance", MobEffectCategory.BENEFICIAL, 14981690);
    public static final MobEffect f_19614_ = register("poison", MobEffectCategory.HARMFUL, 5149489);
    public static final MobEffect f_19617_ = register("absorption", MobEffectCategory.BENEFICIAL, 2445989);
    public static final MobEffect f_19618_ = register("saturation", MobEffectCategory.BENEFICIAL, 16262179);
    public static final MobEffect FIRE_RESISTANCE = f_19607_;
    public static final MobEffect ABSORPTION = f_19617_;
    public static final MobEffect SATURATION = f_19618_;

    private static MobEffect register(String name, MobEffectCategory category, int color) {
        // Every effect is a plain MobEffect branching on identity; Minecraft uses subclasses for
        // instant and absorption effects.
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistry.of(ForgeRegistries.Keys.MOB_EFFECTS).register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
