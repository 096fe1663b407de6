// Plain stand-in for Minecraft 1.20.1 (see README): steers a mob toward a wanted position.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    public enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING;
    }
}
