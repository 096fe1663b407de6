// Plain stand-in for Minecraft 1.20.1 (see README): a block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos containing(double x, double y, double z) {
        return m_274561_(x, y, z);
    }

    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121955_(Vec3i v) {
        return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    public BlockPos m_121945_(Direction d) {
        return m_5484_(d, 1);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    public BlockPos above() {
        return m_7494_();
    }

    public BlockPos above(int n) {
        return m_6630_(n);
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_6625_(int n) {
        return m_7918_(0, -n, 0);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public MutableBlockPos m_122032_() {
        return new MutableBlockPos(x, y, z);
    }

    /**
     * Positions come x fastest, then z, then y, each a new BlockPos in a list built up front;
     * Minecraft goes x, then y, then z, yielding one reused mutable cursor.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> list = new ArrayList<>();
        for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
            for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++)
                for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++) list.add(new BlockPos(i, j, k));
        return list;
    }

    /**
     * Candidates are sorted by squared straight-line distance from the center; Minecraft visits
     * them in order of Manhattan distance, so a different match can come first.
     */
    public static Optional<BlockPos> m_121930_(BlockPos center, int horizontal, int vertical, Predicate<BlockPos> test) {
        List<BlockPos> list = new ArrayList<>();
        m_121940_(center.m_7918_(-horizontal, -vertical, -horizontal), center.m_7918_(horizontal, vertical, horizontal)).forEach(list::add);
        list.sort(Comparator.comparingDouble(center::m_123331_));
        return list.stream().filter(test).findFirst();
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(this);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122175_(Direction d, int n) {
            return m_122178_(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
        }

        public MutableBlockPos m_122173_(Direction d) {
            return m_122175_(d, 1);
        }

        public MutableBlockPos move(Direction d) {
            return m_122173_(d);
        }

        public MutableBlockPos m_142448_(int y) {
            this.y = y;
            return this;
        }
    }
}
