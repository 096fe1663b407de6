// Plain stand-in for Minecraft 1.20.1 (see README): a player's progress in one advancement.
package net.minecraft.advancements;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {
    private final String[][] requirements;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(String[][] requirements) {
        this.requirements = requirements;
    }

    private boolean isCriterion(String criterion) {
        return Arrays.stream(requirements).flatMap(Arrays::stream).anyMatch(criterion::equals);
    }

    public boolean m_8193_() {
        return requirements.length > 0 && Arrays.stream(requirements).allMatch(row -> Arrays.stream(row).anyMatch(done::contains));
    }

    public boolean m_8196_(String criterion) {
        return isCriterion(criterion) && done.add(criterion);
    }
}
