// Plain stand-in for Forge 47 (see README): a GUI overlay by id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/**
 * Forge's record also holds the overlay that draws it; this stub keeps only the id.
 */
public record NamedGuiOverlay(ResourceLocation id) {
}
