// Plain stand-in for Minecraft 1.20.1 (see README): rates blocks for walking.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class WalkNodeEvaluator extends NodeEvaluator {
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    /**
     * Starts at the mob's feet block: on the fluid surface when floating; for a mob on the ground whose centre hangs over
     * a gap, the corner of its box that stands on something; else the ground below a jump.
     */
    @Override
    public Node getStart() {
        BlockPos pos = mob.m_20183_();
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        if (canFloat) {
            while (!f_77312_.m_6425_(new BlockPos(x, y + 1, z)).m_76178_()) y++;
        }
        AABB box = mob.m_20191_();
        if (mob.m_20096_() && getBlockPathType(f_77312_, x, y, z) == BlockPathTypes.OPEN) {
            for (double cx : new double[] {box.f_82288_, box.f_82291_}) {
                for (double cz : new double[] {box.f_82290_, box.f_82293_}) {
                    BlockPos corner = BlockPos.m_274561_(cx, box.f_82289_, cz);
                    if (getBlockPathType(f_77312_, corner.m_123341_(), y, corner.m_123343_()) == BlockPathTypes.WALKABLE) {
                        x = corner.m_123341_();
                        z = corner.m_123343_();
                    }
                }
            }
        }
        while (y > pos.m_123342_() - 3 && getBlockPathType(f_77312_, x, y, z) == BlockPathTypes.OPEN) y--;
        Node start = getNode(x, y, z);
        start.type = getBlockPathType(f_77312_, x, y, z);
        return start;
    }

    /** The four horizontal neighbours: level, one step up if the floor rises at most 1.125, or down a drop within the mob's max fall. */
    @Override
    public List<Node> getNeighbors(Node node) {
        List<Node> out = new ArrayList<>(4);
        double floor = m_142213_(new BlockPos(node.x, node.y, node.z));
        boolean headroom = !collides(f_77312_, new BlockPos(node.x, node.y + height(), node.z));
        // Only the four straight steps are tried; vanilla also offers diagonal neighbours.
        for (int[] step : STEPS) {
            Node next = step(node.x + step[0], node.y, node.z + step[1], floor, headroom);
            if (next != null && !next.closed) out.add(next);
        }
        return out;
    }

    private Node step(int x, int y, int z, double fromFloor, boolean headroom) {
        BlockPathTypes type = getBlockPathType(f_77312_, x, y, z);
        if (type == BlockPathTypes.BLOCKED) {
            if (!headroom || m_142213_(new BlockPos(x, y + 1, z)) - fromFloor > 1.125) return null;
            type = getBlockPathType(f_77312_, x, ++y, z);
        } else if (type == BlockPathTypes.OPEN) {
            for (int drop = 0; type == BlockPathTypes.OPEN && drop <= mob.m_6056_(); drop++) {
                type = getBlockPathType(f_77312_, x, --y, z);
            }
        }
        float malus = mob.m_21439_(type);
        if (type == BlockPathTypes.BLOCKED || type == BlockPathTypes.OPEN || malus < 0.0F) return null;
        Node node = getNode(x, y, z);
        node.type = type;
        node.costMalus = malus;
        return node;
    }

    /** The type of the feet block, BLOCKED if any block the mob's height reaches into collides. */
    @Override
    public BlockPathTypes getBlockPathType(BlockGetter level, int x, int y, int z) {
        BlockPathTypes type = typeAt(level, new BlockPos(x, y, z));
        for (int i = 1; i < height() && type != BlockPathTypes.BLOCKED; i++) {
            if (collides(level, new BlockPos(x, y + i, z))) type = BlockPathTypes.BLOCKED;
        }
        return type;
    }

    private int height() {
        return Math.max(1, (int) Math.ceil(mob.m_20206_()));
    }

    /** Height a mob standing in this block would stand at: the top of the block below if that block collides. */
    protected double m_142213_(BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return below.m_123342_() + (collides(f_77312_, below) ? 1.0 : 0.0);
    }

    private static boolean collides(BlockGetter level, BlockPos pos) {
        return !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    private static boolean isFire(BlockState state) {
        return state.m_204336_(BlockTags.f_13076_);
    }

    /** How one block looks for walking, ignoring the mob's height. */
    public static BlockPathTypes typeAt(BlockGetter level, BlockPos pos) {
        // Only blocked, lava, water, fire, open and walkable are told apart; vanilla also rates
        // doors, fences, leaves, cactus and more.
        BlockState state = level.m_8055_(pos);
        if (collides(level, pos)) return BlockPathTypes.BLOCKED;
        FluidState fluid = level.m_6425_(pos);
        if (fluid.m_205070_(FluidTags.f_13132_)) return BlockPathTypes.LAVA;
        if (!fluid.m_76178_()) return BlockPathTypes.WATER;
        if (isFire(state)) return BlockPathTypes.DAMAGE_FIRE;
        if (!collides(level, pos.m_7495_())) return BlockPathTypes.OPEN;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (isFire(level.m_8055_(pos.m_121945_(dir)))) return BlockPathTypes.DANGER_FIRE;
        }
        return BlockPathTypes.WALKABLE;
    }
}
