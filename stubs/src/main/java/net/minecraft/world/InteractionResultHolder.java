// Plain stand-in for Minecraft 1.20.1 (see README): a result with a value.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
