// Plain stand-in for Minecraft 1.20.1 (see README): an armour piece.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS;
    }
}
