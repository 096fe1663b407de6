// Plain stand-in for Minecraft 1.20.1 (see README): a model layer's mesh and texture size.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
}
