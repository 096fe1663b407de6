// Plain stand-in for Minecraft 1.20.1 (see README): a mirroring.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;
}
