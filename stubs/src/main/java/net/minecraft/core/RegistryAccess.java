// Plain stand-in for Minecraft 1.20.1 (see README): the registries a level reads.
package net.minecraft.core;

public interface RegistryAccess {
}
