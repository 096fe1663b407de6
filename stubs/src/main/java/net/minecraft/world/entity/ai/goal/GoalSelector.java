// Plain stand-in for Minecraft 1.20.1 (see README): runs a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Full update: stops goals that may not continue, starts usable ones whose flags are free, ticks all running. */
    public void m_25373_() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : goals) {
            // Minecraft also skips goals using a flag the mob has disabled, and stops running
            // ones; this stub has no such check.
            if (e.running || !canTakeFlags(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag flag : e.goal.m_7684_()) {
                Entry holder = locks.get(flag);
                if (holder != null) stop(holder);
                locks.put(flag, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        m_186081_(true);
    }

    /** Ticks the running goals; between full updates only those that ask for every tick. */
    public void m_186081_(boolean all) {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && (all || e.goal.m_183429_())) e.goal.m_8037_();
        }
    }

    public List<Goal> getRunningGoals() {
        return goals.stream().filter(e -> e.running).map(e -> e.goal).toList();
    }

    private boolean canTakeFlags(Entry e) {
        for (Goal.Flag flag : e.goal.m_7684_()) {
            Entry holder = locks.get(flag);
            if (holder != null && (holder.priority <= e.priority || !holder.goal.m_6767_())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        locks.values().removeIf(h -> h == e);
        e.goal.m_8041_();
    }
}
