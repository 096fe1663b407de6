// Plain stand-in for Minecraft 1.20.1 (see README): vanilla armour materials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    NETHERITE("netherite", 37, new int[] {3, 8, 6, 3}, 3.0F);

    /** Base durability per type in Type order (helmet, chestplate, leggings, boots). */
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final float toughness;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, float toughness) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.toughness = toughness;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public String m_6082_() {
        return name;
    }
}
