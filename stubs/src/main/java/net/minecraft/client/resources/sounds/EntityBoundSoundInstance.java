// Plain stand-in for Minecraft 1.20.1 (see README): a sound following an entity.
package net.minecraft.client.resources.sounds;

public class EntityBoundSoundInstance extends AbstractSoundInstance {
}
