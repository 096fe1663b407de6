// Plain stand-in for Minecraft 1.20.1 (see README): moves a mob along a path.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    protected Path path;
    protected double speedModifier;
    protected NodeEvaluator f_26508_;
    private final PathFinder pathFinder;
    private int tick;
    private int progressTick;
    private Vec3 progressPos;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        this.pathFinder = m_5532_((int) (followRange() * 16.0));
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    private double followRange() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    public void m_26517_(double speed) {
        speedModifier = speed;
    }

    public void m_7008_(boolean canFloat) {
        f_26508_.setCanFloat(canFloat);
    }

    @Nullable
    public Path m_26524_(double x, double y, double z, int accuracy) {
        return m_7864_(BlockPos.m_274561_(x, y, z), accuracy);
    }

    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        return pathFinder.findPath(level, mob, target, (float) followRange() + 8.0F, accuracy);
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_26524_(x, y, z, 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    /** Follows the path; false (and no path) when it is null or the mob already stands at its end. */
    public boolean m_26536_(@Nullable Path newPath, double speed) {
        path = newPath;
        if (path == null) return false;
        speedModifier = speed;
        advance();
        if (path.isDone()) {
            path = null;
            return false;
        }
        progressTick = tick;
        progressPos = mob.m_20182_();
        return true;
    }

    @Nullable
    public Path m_26570_() {
        return path;
    }

    public boolean m_26571_() {
        return path == null || path.isDone();
    }

    public void m_26573_() {
        path = null;
    }

    public boolean m_6342_(BlockPos pos) {
        BlockPos below = pos.m_7495_();
        // Any block with a collision shape counts here, slabs included; the game asks whether the
        // block below is a full, solid-rendering block.
        return !level.m_8055_(below).m_60812_(level, below).m_83281_();
    }

    protected boolean m_7367_(BlockPathTypes type) {
        return type != BlockPathTypes.DAMAGE_FIRE && type != BlockPathTypes.DANGER_FIRE;
    }

    /** Steps along the path: passes reached nodes, gives up after 60 ticks without progress, steers to the next node. */
    public void m_7638_() {
        tick++;
        if (m_26571_()) return;
        advance();
        if (path.isDone()) return;
        // The game checks every 100 ticks and stops when the mob moved less than a speed-scaled
        // distance; here it is 60 ticks and a fixed half block.
        if (tick - progressTick >= 60) {
            if (mob.m_20182_().m_82557_(progressPos) < 0.25) {
                m_26573_();
                return;
            }
            progressTick = tick;
            progressPos = mob.m_20182_();
        }
        Node next = path.getNextNode();
        mob.m_21566_().m_6849_(next.x + 0.5, next.y, next.z + 0.5, speedModifier);
    }

    /** Passes every node the mob has reached (looking up to three nodes ahead), then shortcuts straight to a later node when it can. */
    private void advance() {
        // The game uses half the width for mobs wider than 0.75, else 0.75 minus half the width:
        // width 0.6 gives 0.45 there, 0.4 here.
        double reach = Math.max(0.4, mob.m_20205_() / 2.0);
        boolean moved = true;
        while (moved && !path.isDone()) {
            moved = false;
            for (int i = Math.min(path.getNodeCount() - 1, path.getNextNodeIndex() + 3); i >= path.getNextNodeIndex(); i--) {
                Node n = path.getNode(i);
                if (Math.abs(mob.m_20185_() - n.x - 0.5) < reach && Math.abs(mob.m_20189_() - n.z - 0.5) < reach
                        && Math.abs(mob.m_20186_() - n.y) < 1.0) {
                    path.setNextNodeIndex(i + 1);
                    moved = true;
                    break;
                }
            }
        }
        if (path.isDone() || !mob.m_20096_()) return;
        for (int i = Math.min(path.getNodeCount() - 1, path.getNextNodeIndex() + 4); i > path.getNextNodeIndex(); i--) {
            if (canMoveDirectly(i)) {
                path.setNextNodeIndex(i);
                return;
            }
        }
    }

    /** True when every node up to index is on the mob's level and the straight walk there, at the mob's centre and both sides, crosses only valid path types. */
    private boolean canMoveDirectly(int index) {
        Node target = path.getNode(index);
        for (int i = path.getNextNodeIndex(); i <= index; i++) {
            if (path.getNode(i).y != target.y || path.getNode(i).y != (int) Math.floor(mob.m_20186_() + 0.01)) return false;
        }
        double dx = target.x + 0.5 - mob.m_20185_(), dz = target.z + 0.5 - mob.m_20189_();
        double len = Math.sqrt(dx * dx + dz * dz);
        double half = mob.m_20205_() / 2.0;
        f_26508_.prepare(level, mob);
        try {
            for (double s = 0.0; s <= len; s += 0.5) {
                for (int side = -1; side <= 1; side++) {
                    double x = mob.m_20185_() + dx / len * s - dz / len * half * side;
                    double z = mob.m_20189_() + dz / len * s + dx / len * half * side;
                    BlockPathTypes type = f_26508_.getBlockPathType(level, (int) Math.floor(x), target.y, (int) Math.floor(z));
                    if (!m_7367_(type) || type == BlockPathTypes.BLOCKED || mob.m_21439_(type) < 0.0F) return false;
                }
            }
            return true;
        } finally {
            f_26508_.done();
        }
    }
}
