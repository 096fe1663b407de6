// Plain stand-in for Minecraft 1.20.1 (see README): an armour piece of a material, worn in its type's slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * There is no defense, toughness or equipping on use here, unlike Minecraft's armour items.
 */
public class ArmorItem extends Item {
    protected final ArmorItem.Type f_265916_;
    protected final ArmorMaterial f_40350_;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.f_40350_ = material;
        this.f_265916_ = type;
    }

    public ArmorMaterial m_40401_() {
        return f_40350_;
    }

    public EquipmentSlot m_40402_() {
        return f_265916_.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
