// Plain stand-in for Minecraft 1.20.1 (see README): a mob behaviour.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public enum Flag {
        MOVE, LOOK, JUMP, TARGET;
    }
}
