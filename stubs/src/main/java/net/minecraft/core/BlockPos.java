// Plain stand-in for Minecraft 1.20.1 (see README): a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static class MutableBlockPos extends BlockPos {
    }
}
