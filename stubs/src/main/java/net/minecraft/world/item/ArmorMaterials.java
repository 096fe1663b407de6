// Plain stand-in for Minecraft 1.20.1 (see README): vanilla armour materials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    NETHERITE;
}
