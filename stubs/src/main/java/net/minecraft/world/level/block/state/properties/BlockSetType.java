// Plain stand-in for Minecraft 1.20.1 (see README): a wood set's sounds.
package net.minecraft.world.level.block.state.properties;

public class BlockSetType {
}
