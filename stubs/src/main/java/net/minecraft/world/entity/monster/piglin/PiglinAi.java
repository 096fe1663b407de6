// Plain stand-in for Minecraft 1.20.1 (see README): the piglins' rule of who wears gold (and is left alone).
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PiglinAi {
    public static boolean isWearingGold(LivingEntity entity) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            ItemStack stack = entity.m_6844_(slot);
            if (stack.m_41720_().makesPiglinsNeutral(stack, entity)) {
                return true;
            }
        }
        return false;
    }
}
