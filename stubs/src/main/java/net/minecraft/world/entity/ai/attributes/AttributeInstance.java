// Plain stand-in for Minecraft 1.20.1 (see README): an entity's value of one attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final double value;

    public AttributeInstance(double value) {
        this.value = value;
    }

    /**
     * Fixed value; the real one applies modifiers.
     */
    public double m_22115_() {
        return value;
    }
}
