// Plain stand-in for Minecraft 1.20.1 (see README): a pressure plate.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PressurePlateBlock extends Block {
    public PressurePlateBlock(Sensitivity sensitivity, Properties properties, BlockSetType type) {
        super(properties);
    }

    public enum Sensitivity {
        /**
         * Only MOBS exists here, while Minecraft also has EVERYTHING.
         */
        MOBS;
    }
}
