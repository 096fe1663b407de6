/*
 * A move control that runs the inherited m_8126_ and then, if it was in MOVE_TO before that call,
 * checks whether the step toward the wanted position heads off a drop. If so, it switches to WAIT
 * and zeroes m_7910_, m_21570_ and the horizontal motion. Each call also sets the jump power to
 * 0.96 when f_19862_ is true and 0.78 otherwise.
 */
package com.fenberex.nethermod.entity.custom.goal;

import com.fenberex.nethermod.entity.custom.Warpling;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Warpling 的移动控制：朝目标移动时探测正前方，若前方是断崖就取消本次移动并停住水平惯性；
 * 撞墙时提高跳跃力，否则使用普通跳跃力。
 */
public class WarplingMoveControl extends MoveControl {

    /** 探测点落在身体前缘再外探的距离。 */
    private static final double EDGE_PROBE_REACH = 0.4D;

    private final Warpling warpling;

    public WarplingMoveControl(Warpling warpling) {
        super(warpling);
        this.warpling = warpling;
    }

    @Override
    public void m_8126_() {
        // Read before super.m_8126_ runs, since that call may change the operation; the cliff test
        // follows the intent at the start of the tick.
        boolean moving = this.f_24981_ == MoveControl.Operation.MOVE_TO;
        super.m_8126_();
        if (moving && isHeadingOffCliff()) {
            this.f_24981_ = MoveControl.Operation.WAIT;
            this.warpling.m_7910_(0.0F);
            this.warpling.m_21570_(0.0F);
            Vec3 motion = this.warpling.m_20184_();
            // Only x and z are cleared, so a jump or fall in progress keeps its vertical speed.
            this.warpling.m_20334_(0.0D, motion.f_82480_, 0.0D);
        }
        if (this.warpling.f_19862_) {
            // 水平方向撞墙时跳得更高
            this.warpling.setJumpPower(0.96F);
        } else {
            this.warpling.setJumpPower(0.78F);
        }
    }

    /**
     * 着地且不在岩浆中时，正前方探测点为空、且其下连续 maxFallDistance+1 格都无支撑则判定为悬崖；
     * 探测链遇到有碰撞的方块立即终止。
     */
    private boolean isHeadingOffCliff() {
        // When m_20096_ is false or m_20077_ is true, the answer is always false.
        if (!this.warpling.m_20096_() || this.warpling.m_20077_()) {
            return false;
        }
        double dx = this.f_24975_ - this.warpling.m_20185_();
        double dz = this.f_24977_ - this.warpling.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);
        // A wanted point almost exactly at the entity gives no direction to probe and would divide
        // by a near-zero length.
        if (length < 1.0E-4D) {
            return false;
        }
        // E.g. with m_20205_ 0.6 the reach is 0.3+0.4=0.7; a target offset of (3,4) has length 5,
        // putting the probe 0.42 along x and 0.56 along z.
        double reach = this.warpling.m_20205_() * 0.5D + EDGE_PROBE_REACH;
        double probeX = this.warpling.m_20185_() + dx / length * reach;
        double probeZ = this.warpling.m_20189_() + dz / length * reach;
        Level level = this.warpling.m_9236_();
        // Raising y by 0.01 puts the probe in the block at foot level rather than the one below
        // when standing exactly on a block top.
        BlockPos foot = BlockPos.m_274561_(probeX, this.warpling.m_20186_() + 0.01D, probeZ);
        // A collidable block at foot level in front means a wall or step, not a drop.
        if (!level.m_8055_(foot).m_60812_(level, foot).m_83281_()) {
            return false;
        }
        int maxDrop = this.warpling.m_6056_();
        // With m_6056_ 3, depths 1 to 4 are checked; any one with a non-empty collision shape ends
        // the probe with no cliff.
        for (int depth = 1; depth <= maxDrop + 1; depth++) {
            BlockPos below = foot.m_6625_(depth);
            if (!level.m_8055_(below).m_60812_(level, below).m_83281_()) {
                return false;
            }
        }
        return true;
    }
}
