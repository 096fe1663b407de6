// Plain stand-in for Minecraft 1.20.1 (see README): a block shape of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public boolean isEmpty() {
        return m_83281_();
    }

    public List<AABB> m_83299_() {
        return boxes;
    }

    // The first box face the segment from..to enters, with the shape placed at pos.
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        BlockHitResult best = null;
        double bestT = Double.MAX_VALUE;
        for (AABB box : boxes) {
            AABB b = box.m_82338_(pos);
            // Unlike Minecraft, inside is tested and reported at from, not a thousandth of the way
            // along, and near-zero segments are not rejected.
            if (b.m_82390_(from)) return new BlockHitResult(from, Direction.m_122372_(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_), pos, true);
            double[] hit = b.hit(from, to);
            if (hit != null && hit[1] >= 0 && hit[0] < bestT) {
                bestT = hit[0];
                best = new BlockHitResult(from.m_165921_(to, hit[0]), Direction.values()[(int) hit[1]], pos, false);
            }
        }
        return best;
    }
}
