// Plain stand-in for Minecraft 1.20.1 (see README): tooltip detail.
package net.minecraft.world.item;

/**
 * This is empty here; vanilla's flag says whether advanced tooltips are shown.
 */
public interface TooltipFlag {
}
