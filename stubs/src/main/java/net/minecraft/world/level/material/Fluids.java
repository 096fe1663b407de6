// Plain stand-in for Minecraft 1.20.1 (see README): vanilla fluids.
package net.minecraft.world.level.material;

public class Fluids {
}
