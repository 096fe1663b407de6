// Plain stand-in for Minecraft 1.20.1 (see README): a model part's definition.
package net.minecraft.client.model.geom.builders;

public class PartDefinition {
}
