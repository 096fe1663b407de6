// Plain stand-in for Minecraft 1.20.1 (see README): an armour material.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int m_266425_(ArmorItem.Type type);

    String m_6082_();
}
