/*
 * Helpers that scan a NoiseColumn. Each one reads a single block state per height, starting from a
 * given y, to check a span, count a run, or skip past spans. OldWarpedTreeStructure calls
 * countLavaDepth to size lava runs.
 */
package com.fenberex.nethermod.worldgen;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.NoiseColumn;

public class StructureGenUtil {

    /**
     * This checks heights y through y+airHeight-1. An airHeight of zero or less returns true
     * without reading any block.
     */
    public static boolean hasHeadroom(NoiseColumn column, int y, int airHeight) {
        for (int i = y; i < y + airHeight; i++) {
            if (!column.m_183556_(i).m_60795_()) return false;
        }
        return true;
    }

    /**
     * This checks heights y through y+lavaHeight-1 against the fluid tag. A lavaHeight of zero or
     * less returns true.
     */
    public static boolean hasLava(NoiseColumn column, int y, int lavaHeight) {
        for (int i = y; i < y + lavaHeight; i++) {
            if (!column.m_183556_(i).m_60819_().m_205070_(FluidTags.f_13132_)) return false;
        }
        return true;
    }

    /**
     * This counts upward from y, including y, until the tag test fails. It returns 0 when y itself
     * fails, and it has no upper limit of its own.
     */
    public static int countLava(NoiseColumn column, int y) {
        int count = 0;
        while (column.m_183556_(y + count).m_60819_().m_205070_(FluidTags.f_13132_)) {
            count++;
        }
        return count;
    }

    /**
     * This mirrors countLava going downward. Matches at 31 and 30 with 29 failing give 2.
     */
    public static int countLavaDepth(NoiseColumn column, int y) {
        int count = 0;
        while (column.m_183556_(y - count).m_60819_().m_205070_(FluidTags.f_13132_)) {
            count++;
        }
        return count;
    }

    /**
     * This moves down through a span where the check holds, then through a span where it fails,
     * and stops early at minY. The result is minY or the first passing height below that second
     * span.
     */
    public static int skipToCave(NoiseColumn column, int y, int minY) {
        while (y > minY && column.m_183556_(y).m_60795_()) y--;
        while (y > minY && !column.m_183556_(y).m_60795_()) y--;
        return y;
    }
}
