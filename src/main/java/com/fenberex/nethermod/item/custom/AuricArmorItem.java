/*
 * An armor item that picks its model texture by slot, keeps piglins neutral toward its wearer and
 * shows its name in one fixed RGB colour.
 */
package com.fenberex.nethermod.item.custom;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

public class AuricArmorItem extends ArmorItem {
    /**
     * Packed 0xRRGGBB value passed to TextColor.m_131266_ when the item name is styled.
     */
    public static final int AURIC_TEXT_COLOR = 0xDAA520;

    public AuricArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The LEGS slot takes the layer_2 texture, and every other slot (head, chest, feet) takes
        // layer_1.
        String layer = slot == EquipmentSlot.LEGS ? "layer_2" : "layer_1";
        return "nether_awakened:textures/models/armor/auric_netherite_" + layer + ".png";
    }

    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Returns true for any stack and any wearer, so wearing even one piece is enough.
        return true;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Keeps the component from m_5671_ for this stack and changes only its text colour through
        // a style update.
        return Component.m_237115_(this.m_5671_(stack))
                .m_130938_(style -> style.m_131148_(TextColor.m_131266_(AURIC_TEXT_COLOR)));
    }
}
