// Plain stand-in for Minecraft 1.20.1 (see README): a wood set's sounds.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String f_271253_) {
    public static final BlockSetType f_271479_ = new BlockSetType("polished_blackstone");
}
