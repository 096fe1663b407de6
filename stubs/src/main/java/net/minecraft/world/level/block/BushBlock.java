// Plain stand-in for Minecraft 1.20.1 (see README): a plant on the ground.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
}
