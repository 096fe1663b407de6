// Plain stand-in for Minecraft 1.20.1 (see README): how pistons move a block.
package net.minecraft.world.level.material;

public enum PushReaction {
    /**
     * Minecraft also has BLOCK, IGNORE and PUSH_ONLY; this stub has only these two.
     */
    NORMAL, DESTROY;
}
