// Plain stand-in for Minecraft 1.20.1 (see README): vines.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
    public VineBlock(Properties properties) {
        super(properties);
    }
}
