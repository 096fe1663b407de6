// Plain stand-in for Minecraft 1.20.1 (see README): a block's properties and states.
package net.minecraft.world.level.block.state;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
    }
}
