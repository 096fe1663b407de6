// Plain stand-in for Minecraft 1.20.1 (see README): nylium.
package net.minecraft.world.level.block;

/**
 * In Minecraft nylium is bonemealable and ticks randomly, but this stub is a plain block.
 */
public class NyliumBlock extends Block {
    public NyliumBlock(Properties properties) {
        super(properties);
    }
}
