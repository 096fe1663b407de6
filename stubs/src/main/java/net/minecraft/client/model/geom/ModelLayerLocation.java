// Plain stand-in for Minecraft 1.20.1 (see README): a model layer id.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
