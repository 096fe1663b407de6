// Plain stand-in for Minecraft 1.20.1 (see README): a button.
package net.minecraft.world.level.block;

public class ButtonBlock extends Block {
}
