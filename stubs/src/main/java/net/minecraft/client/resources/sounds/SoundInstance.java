// Plain stand-in for Minecraft 1.20.1 (see README): a sound being played.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();
}
