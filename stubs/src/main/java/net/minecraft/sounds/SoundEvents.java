// Plain stand-in for Minecraft 1.20.1 (see README): vanilla sounds, registered under their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11739_ = register("block.beacon.activate");
    public static final SoundEvent f_11780_ = register("block.metal.place");
    public static final SoundEvent f_11887_ = register("block.end_portal_frame.fill");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent f_12376_ = register("block.respawn_anchor.charge");
    public static final SoundEvent f_12513_ = register("item.totem.use");
    public static final SoundEvent f_12574_ = register("entity.player.levelup");
    public static final SoundEvent TOTEM_USE = f_12513_;
    public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");

    private static SoundEvent register(String id) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(sound.m_11660_(), sound);
        return sound;
    }
}
