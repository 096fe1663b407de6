// Plain stand-in for Minecraft 1.20.1 (see README): grows a cube.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
}
