// Plain stand-in for Minecraft 1.20.1 (see README): rates blocks for paths.
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

public abstract class NodeEvaluator {
    protected BlockGetter f_77312_;
    protected Mob mob;
    protected boolean canPassDoors;
    protected boolean canFloat;
    private final Map<Long, Node> nodes = new HashMap<>();

    public void prepare(BlockGetter level, Mob mob) {
        this.f_77312_ = level;
        this.mob = mob;
        nodes.clear();
    }

    public void done() {
        f_77312_ = null;
        mob = null;
        nodes.clear();
    }

    protected Node getNode(int x, int y, int z) {
        long key = ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
        return nodes.computeIfAbsent(key, k -> new Node(x, y, z));
    }

    public abstract Node getStart();

    public abstract List<Node> getNeighbors(Node node);

    public abstract BlockPathTypes getBlockPathType(BlockGetter level, int x, int y, int z);

    public void m_77351_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
