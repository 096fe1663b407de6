/*
 * Builds four potions from two custom effects, a plain and a strong variant of each, in a deferred
 * register that register(IEventBus) attaches to the event bus. The effects are fetched inside the
 * suppliers, so they are looked up only when the potions are created.
 */
package com.fenberex.nethermod.potion;

import com.fenberex.nethermod.effect.CustomEffect;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's potions. The loot SNBT names nether_awakened:warp_shield and
 * nether_awakened:vine_grip, so those two ids must not change.
 */
public class NetherPotions {

    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "nether_awakened");

    // Plain potions last 3 minutes, strong ones 1.5 minutes at amplifier 1.
    public static final RegistryObject<Potion> VINE_GRIP = POTIONS.register("vine_grip",
            () -> new Potion(new MobEffectInstance(CustomEffect.VINE_GRIP.get(), 3600)));
    /**
     * Passing "vine_grip" as the name gives the strong potion the plain one's name, which drives
     * its translation keys, while its registry id stays strong_vine_grip.
     */
    public static final RegistryObject<Potion> STRONG_VINE_GRIP = POTIONS.register("strong_vine_grip",
            () -> new Potion("vine_grip", new MobEffectInstance(CustomEffect.VINE_GRIP.get(), 1800, 1)));
    public static final RegistryObject<Potion> WARP_SHIELD = POTIONS.register("warp_shield",
            () -> new Potion(new MobEffectInstance(CustomEffect.WARP_SHIELD.get(), 3600)));
    public static final RegistryObject<Potion> STRONG_WARP_SHIELD = POTIONS.register("strong_warp_shield",
            () -> new Potion("warp_shield", new MobEffectInstance(CustomEffect.WARP_SHIELD.get(), 1800, 1)));

    /**
     * Call once with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        POTIONS.register(eventBus);
    }
}
