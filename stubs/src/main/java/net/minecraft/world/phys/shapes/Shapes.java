// Plain stand-in for Minecraft 1.20.1 (see README): shape helpers.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Reversed bounds give the empty shape in this stub, unlike Minecraft, which throws
        // IllegalArgumentException; equal bounds give empty in both.
        return x1 < x2 && y1 < y2 && z1 < z2 ? new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2))) : EMPTY;
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        return m_83113_(a, b, BooleanOp.f_82695_);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... rest) {
        VoxelShape shape = first;
        for (VoxelShape s : rest) shape = m_83110_(shape, s);
        return shape;
    }

    // Cuts space along every box edge of both shapes and keeps the cells the operation keeps.
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        // Unlike Minecraft, no exception is thrown for an operation that is true when both inputs
        // are false; such an operation keeps only the uncovered cells inside the cut grid.
        double[][] axes = new double[3][];
        for (int i = 0; i < 3; i++) {
            TreeSet<Double> cuts = new TreeSet<>();
            for (VoxelShape s : List.of(a, b))
                for (AABB box : s.boxes) {
                    cuts.add(min(box, i));
                    cuts.add(max(box, i));
                }
            axes[i] = cuts.stream().mapToDouble(Double::doubleValue).toArray();
        }
        List<AABB> out = new ArrayList<>();
        for (int i = 0; i + 1 < axes[0].length; i++)
            for (int j = 0; j + 1 < axes[1].length; j++) {
                int start = -1;
                for (int k = 0; k + 1 <= axes[2].length; k++) {
                    boolean in = k + 1 < axes[2].length && op.m_82701_(
                            contains(a, axes, i, j, k), contains(b, axes, i, j, k));
                    if (in && start < 0) start = k;
                    if (!in && start >= 0) {
                        out.add(new AABB(axes[0][i], axes[1][j], axes[2][start], axes[0][i + 1], axes[1][j + 1], axes[2][k]));
                        start = -1;
                    }
                }
            }
        return out.isEmpty() ? EMPTY : new VoxelShape(out);
    }

    private static boolean contains(VoxelShape s, double[][] axes, int i, int j, int k) {
        double x = (axes[0][i] + axes[0][i + 1]) / 2, y = (axes[1][j] + axes[1][j + 1]) / 2, z = (axes[2][k] + axes[2][k + 1]) / 2;
        return s.boxes.stream().anyMatch(box -> box.m_82393_(x, y, z));
    }

    private static double min(AABB b, int axis) {
        return axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_;
    }

    private static double max(AABB b, int axis) {
        return axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_;
    }
}
