// Plain stand-in for Minecraft 1.20.1 (see README): vanilla armour materials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    NETHERITE("netherite", 37);

    /** Base durability per type in Type order (helmet, chestplate, leggings, boots). */
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;

    ArmorMaterials(String name, int durabilityMultiplier) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public String m_6082_() {
        return name;
    }
}
