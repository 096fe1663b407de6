// Plain stand-in for Minecraft 1.20.1 (see README): an advancement and its criteria.
package net.minecraft.advancements;

public class Advancement {
    private final String[][] requirements;

    /** requirements: every row must have at least one of its criteria done. */
    public Advancement(String[][] requirements) {
        this.requirements = requirements;
    }

    public String[][] m_138329_() {
        return requirements;
    }
}
