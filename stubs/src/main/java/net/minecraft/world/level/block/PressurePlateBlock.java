// Plain stand-in for Minecraft 1.20.1 (see README): a pressure plate.
package net.minecraft.world.level.block;

public class PressurePlateBlock extends Block {
    public enum Sensitivity {
        EVERYTHING, MOBS;
    }
}
