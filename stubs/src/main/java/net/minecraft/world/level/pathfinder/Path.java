// Plain stand-in for Minecraft 1.20.1 (see README): a path of nodes.
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
    private final List<Node> nodes;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, boolean reached) {
        this.nodes = nodes;
        this.reached = reached;
    }

    /** Whether the path's last node is at the target (within the asked accuracy). */
    public boolean m_77403_() {
        return reached;
    }

    public boolean isDone() {
        return nextNodeIndex >= nodes.size();
    }

    public Node getNextNode() {
        return nodes.get(nextNodeIndex);
    }

    public int getNextNodeIndex() {
        return nextNodeIndex;
    }

    public void setNextNodeIndex(int index) {
        nextNodeIndex = index;
    }

    public int getNodeCount() {
        return nodes.size();
    }

    public Node getNode(int index) {
        return nodes.get(index);
    }

}
