// Plain stand-in for Minecraft 1.20.1 (see README): how a block behaves.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
    }

    public enum OffsetType {
        NONE, XZ, XYZ;
    }
}
