// Plain stand-in for Minecraft 1.20.1 (see README): a kind of fluid.
package net.minecraft.world.level.material;

public class Fluid {
}
