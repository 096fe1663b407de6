// Plain stand-in for Minecraft 1.20.1 (see README): a point of a path.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Node {
    public final int x;
    public final int y;
    public final int z;
    public BlockPathTypes type = BlockPathTypes.BLOCKED;
    public float costMalus;
    float g = Float.MAX_VALUE;
    float f;
    boolean closed;
    Node cameFrom;

    public Node(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * This gives the largest axis gap; the game's distanceTo is Euclidean.
     */
    int distanceTo(BlockPos pos) {
        return Math.max(Math.abs(x - pos.m_123341_()), Math.max(Math.abs(y - pos.m_123342_()), Math.abs(z - pos.m_123343_())));
    }
}
