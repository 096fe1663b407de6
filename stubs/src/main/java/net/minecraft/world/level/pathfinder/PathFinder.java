// Plain stand-in for Minecraft 1.20.1 (see README): finds paths.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    /**
     * A* over the evaluator's nodes (step cost 1 plus the node's malus). Returns the path to the first node within
     * accuracy blocks of the target, or, when none is found, to the node that came closest.
     */
    public Path findPath(BlockGetter level, Mob mob, BlockPos target, float maxRange, int accuracy) {
        nodeEvaluator.prepare(level, mob);
        try {
            Node start = nodeEvaluator.getStart();
            PriorityQueue<Node> open = new PriorityQueue<>(Comparator.comparingDouble(n -> n.f));
            start.g = 0.0F;
            start.f = estimate(start, target);
            open.add(start);
            Node best = start;
            int visited = 0;
            while (!open.isEmpty() && visited++ < maxVisitedNodes) {
                Node node = open.poll();
                if (node.closed) continue;
                node.closed = true;
                if (estimate(node, target) < estimate(best, target)) best = node;
                if (node.distanceTo(target) <= accuracy) {
                    best = node;
                    break;
                }
                double sx = node.x - start.x, sy = node.y - start.y, sz = node.z - start.z;
                // The game bounds the search by the distance walked along the path, not by
                // straight-line distance from the start as here.
                if (sx * sx + sy * sy + sz * sz > maxRange * maxRange) continue;
                for (Node next : nodeEvaluator.getNeighbors(node)) {
                    // The game charges each step its Euclidean length plus the malus, not a flat
                    // 1.
                    float g = node.g + 1.0F + next.costMalus;
                    if (g < next.g) {
                        next.g = g;
                        next.f = g + estimate(next, target);
                        next.cameFrom = node;
                        open.add(next);
                    }
                }
            }
            List<Node> nodes = new ArrayList<>();
            for (Node n = best; n != null; n = n.cameFrom) nodes.add(0, n);
            return new Path(nodes, best.distanceTo(target) <= accuracy);
        } finally {
            nodeEvaluator.done();
        }
    }

    private static float estimate(Node node, BlockPos target) {
        return Math.abs(node.x - target.m_123341_()) + Math.abs(node.y - target.m_123342_()) + Math.abs(node.z - target.m_123343_());
    }
}
