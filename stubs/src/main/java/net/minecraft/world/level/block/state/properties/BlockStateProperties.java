// Plain stand-in for Minecraft 1.20.1 (see README): vanilla block properties.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
}
