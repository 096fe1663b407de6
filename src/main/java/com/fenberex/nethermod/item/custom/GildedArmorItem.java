/*
 * Defines an armor item whose display name is tinted gold according to the auric level that
 * AuricCauldronBlock.getAuricLevel reads from the stack. It also returns a fixed armor texture
 * path for each slot and reports that it keeps piglins neutral for every stack and wearer.
 */
package com.fenberex.nethermod.item.custom;

import com.fenberex.nethermod.block.custom.AuricCauldronBlock;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GildedArmorItem extends ArmorItem {

    private static final int NAME_COLOR_LOW = 0xC9A227;
    private static final int NAME_COLOR_HIGH = 0xFFD700;

    public GildedArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Leggings use the layer_2 texture, and every other slot uses layer_1.
        String layer = slot == EquipmentSlot.LEGS ? "layer_2" : "layer_1";
        return "nether_awakened:textures/models/armor/gilded_netherite_" + layer + ".png";
    }

    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        return true;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        Component name = Component.m_237115_(m_5671_(stack));
        int level = AuricCauldronBlock.getAuricLevel(stack);
        // Stacks with level zero or below keep their plain translated name.
        if (level <= 0) return name;
        // The tint is applied to a copy of the name, so the component built above is left
        // unchanged.
        return name.m_6881_().m_130948_(
                Style.f_131099_.m_131148_(TextColor.m_131266_(nameColorForLevel(level))));
    }

    /** Blends the name colour from dark gold at level 1 to bright gold at level 4. */
    private static int nameColorForLevel(int level) {
        // t is 0 at level 1, 1/3 at level 2 and 1 at level 4; levels above 4 give the same t as
        // level 4.
        float t = (Mth.m_14045_(level, 1, 4) - 1) / 3.0f;
        int r = Math.round(Mth.m_14179_(t, 0xC9, 0xFF));
        int g = Math.round(Mth.m_14179_(t, 0xA2, 0xD7));
        int b = Math.round(Mth.m_14179_(t, 0x27, 0x00));
        // The channels are packed as 0xRRGGBB; at level 4, r = 0xFF, g = 0xD7 and b = 0x00 give
        // 0xFFD700.
        return (r << 16) | (g << 8) | b;
    }
}
