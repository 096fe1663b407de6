// Plain stand-in for Minecraft 1.20.1 (see README): where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND, FIXED;
}
