/*
 * Declares nineteen sound events in a deferred register under the nether_awakened namespace. A
 * private helper builds each entry, so the registry id and the sound's location come from one
 * name. register(IEventBus) then hooks the whole register onto the event bus, after which each
 * RegistryObject yields its event to code that plays it.
 */
package com.fenberex.nethermod.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's sound events; each id is the field name in lower case without "_sound".
 */
public class CustomSounds {

    /**
     * Nothing is registered until the bus fires the registry event, and calling get() on a field
     * before then fails.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nether_awakened");

    /**
     * These ids are also the keys the mod's sound definitions use. Renaming a field's id here
     * means its definition entry must be renamed too.
     */
    public static final RegistryObject<SoundEvent> AURIC_MELT_SOUND = register("auric_melt");
    public static final RegistryObject<SoundEvent> AURIC_MELT_COMPLETE_SOUND = register("auric_melt_complete");
    public static final RegistryObject<SoundEvent> TAKE_SOUND = register("take");
    public static final RegistryObject<SoundEvent> HEART_SHATTER_SOUND = register("heart_shatter");
    public static final RegistryObject<SoundEvent> MUSHROOM_POOF_SOUND = register("mushroom_poof");
    public static final RegistryObject<SoundEvent> VINE_WRAP_SOUND = register("vine_wrap");
    public static final RegistryObject<SoundEvent> VINE_UNWRAP_SOUND = register("vine_unwrap");
    public static final RegistryObject<SoundEvent> WARPED_LAMP_FIZZ_SOUND = register("warped_lamp_fizz");
    public static final RegistryObject<SoundEvent> WARPLING_CLUSTER_LAMP_SOUND = register("warpling_cluster_lamp");
    public static final RegistryObject<SoundEvent> WARPLING_FRIENDLY_SOUND = register("warpling_friendly");
    public static final RegistryObject<SoundEvent> WARPLING_IDLE_SOUND = register("warpling_idle");
    public static final RegistryObject<SoundEvent> WARPLING_SCARED_SOUND = register("warpling_scared");
    public static final RegistryObject<SoundEvent> WARPLING_SCARED_CARRIER_SOUND = register("warpling_scared_carrier");
    public static final RegistryObject<SoundEvent> WARPLING_SHOCK_SOUND = register("warpling_shock");
    public static final RegistryObject<SoundEvent> WARPLING_SNORE_SOUND = register("warpling_snore");
    public static final RegistryObject<SoundEvent> WARPEDMAN_DEATH_SOUND = register("warpedman_death");
    public static final RegistryObject<SoundEvent> WARPEDMAN_HIT_SOUND = register("warpedman_hit");
    public static final RegistryObject<SoundEvent> WARPEDMAN_IDLE_SOUND = register("warpedman_idle");
    public static final RegistryObject<SoundEvent> WARPEDMAN_SCREAM_SOUND = register("warpedman_scream");

    /**
     * The location reuses the registry name, so the id a sound is registered under and the sound
     * it points to cannot differ.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("nether_awakened", name)));
    }

    /**
     * Call once with the mod event bus during mod construction, before any field is read.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
