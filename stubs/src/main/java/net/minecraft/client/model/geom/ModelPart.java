// Plain stand-in for Minecraft 1.20.1 (see README): a model part with cubes and children.
package net.minecraft.client.model.geom;

public class ModelPart {
}
