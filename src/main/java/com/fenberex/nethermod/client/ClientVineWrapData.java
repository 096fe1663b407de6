/*
 * Holds the client's vine-wrap state for each entity id: ACTIVE stores the start and end ticks of
 * wraps in progress, and RETREATING stores snapshots of wraps that were switched off while still
 * visible. start replaces any retreat with a fresh active wrap. deactivate moves an active wrap
 * into RETREATING, recording how visible it was and how far its grip had got. getEarlyRetreat
 * drops a retreat once its time has passed.
 */
package com.fenberex.nethermod.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class ClientVineWrapData {

    public record ActiveWrap(long startTick, long endTick) {}

    public record EarlyRetreat(long retreatStartClientTick, float capturedFraction,
                               float capturedGripProgress) {}

    public static final int EARLY_RETREAT_TICKS = VineWrapTiming.RETREAT_TICKS;

    private static final Map<Integer, ActiveWrap> ACTIVE = new ConcurrentHashMap<>();
    private static final Map<Integer, EarlyRetreat> RETREATING = new ConcurrentHashMap<>();

    public static void start(int targetId, long startTick, long endTick) {
        RETREATING.remove(targetId);
        ACTIVE.put(targetId, new ActiveWrap(startTick, endTick));
    }

    public static void deactivate(int targetId) {
        ActiveWrap active = ACTIVE.remove(targetId);
        if (active == null) {
            RETREATING.remove(targetId);
            return;
        }
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no client level, now becomes the end tick, where visibleFraction works out to 0, so
        // no retreat is recorded.
        long now = level != null ? level.m_46467_() : active.endTick();
        float fraction = VineWrapTiming.visibleFraction(active.startTick(), active.endTick(), now);
        if (fraction <= 0.0f) {
            RETREATING.remove(targetId);
            return;
        }

        // gripProgress takes an age, not an absolute tick, hence the subtraction.
        float gripProgress = VineWrapTiming.gripProgress(active.startTick(), active.endTick(), now - active.startTick());
        RETREATING.put(targetId, new EarlyRetreat(now, fraction, gripProgress));
    }

    public static void clearAll(int targetId) {
        ACTIVE.remove(targetId);
        RETREATING.remove(targetId);
    }

    public static ActiveWrap getActive(int targetId) {
        return ACTIVE.get(targetId);
    }

    public static EarlyRetreat getEarlyRetreat(int targetId, long now) {
        EarlyRetreat retreat = RETREATING.get(targetId);
        if (retreat == null) return null;
        // A retreat is still returned exactly EARLY_RETREAT_TICKS after it began and is removed on
        // the first read after that.
        if (now - retreat.retreatStartClientTick() > EARLY_RETREAT_TICKS) {
            RETREATING.remove(targetId);
            return null;
        }
        return retreat;
    }
}
