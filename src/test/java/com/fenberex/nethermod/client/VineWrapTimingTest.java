package com.fenberex.nethermod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VineWrapTimingTest {

    @Test
    void longWrapsKeepFixedPhasesAndShortOnesSplit() {
        // The four parts of each Timing add up to the span: 7+4+40+9 = 160 - 100, and 4+2+0+4 =
        // 10.
        assertEquals(new VineWrapTiming.Timing(7, 4, 40, 9), VineWrapTiming.computeTiming(100, 160));
        assertEquals(new VineWrapTiming.Timing(4, 2, 0, 4), VineWrapTiming.computeTiming(0, 10));
        assertEquals(VineWrapTiming.Phase.HOLD, VineWrapTiming.phaseAt(100, 160, 20));
        assertEquals(VineWrapTiming.Phase.RETREAT, VineWrapTiming.phaseAt(100, 160, 55));
        // Retreat is timed back from the end: halfway through it the wrap is half visible.
        assertEquals(0.5f, VineWrapTiming.visibleFraction(0, 60, 55.5), 1e-6);
    }
}
