// Plain stand-in for Minecraft 1.20.1 (see README): a model mesh.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
