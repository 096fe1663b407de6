// Plain stand-in for Minecraft 1.20.1 (see README): an advancement and its criteria.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final String[][] requirements;

    /** requirements: every row must have at least one of its criteria done. */
    public Advancement(ResourceLocation id, String[][] requirements) {
        this.id = id;
        this.requirements = requirements;
    }

    public ResourceLocation m_138327_() {
        return id;
    }

    public String[][] m_138329_() {
        return requirements;
    }
}
