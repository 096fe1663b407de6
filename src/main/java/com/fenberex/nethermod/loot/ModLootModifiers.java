/*
 * Holds the single deferred register for this mod's global loot modifier codecs and exposes the
 * call that binds it to an event bus. Each entry pairs a registry name with one modifier's
 * memoized codec supplier.
 */
package com.fenberex.nethermod.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 战利品表补丁注册表
 *
 * <p>所有 {@link net.minecraftforge.common.loot.IGlobalLootModifier}
 * 集中在此注册, 注册名为 {@code nether_awakened:...}。
 */
public class ModLootModifiers {

    /**
     * Nothing here reaches the registry until register(bus) runs, and that must happen during mod
     * setup, before registry events fire.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "nether_awakened");

    /**
     * The path given here is the name that data files must use to refer to this modifier.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> WARPLING_INN_FALLBACK =
            LOOT_MODIFIERS.register("warpling_inn_fallback", WarplingInnFallbackModifier.CODEC);

    /**
     * Registered the same way as the fallback, under its own path.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> WARPLING_INN_POTION_CAP =
            LOOT_MODIFIERS.register("warpling_inn_potion_cap", WarplingInnPotionCapModifier.CODEC);

    public static void register(IEventBus bus) {
        LOOT_MODIFIERS.register(bus);
    }
}
