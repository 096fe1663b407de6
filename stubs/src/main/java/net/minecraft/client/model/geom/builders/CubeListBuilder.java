// Plain stand-in for Minecraft 1.20.1 (see README): builds a part's cubes.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
}
