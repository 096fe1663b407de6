// Plain stand-in for Minecraft 1.20.1 (see README): reads and writes the potion id in a stack's tag.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    private static final String TAG = "Potion";

    public static Potion m_43579_(ItemStack stack) {
        Potion empty = Potions.f_43598_;
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG)) {
            return empty;
        }
        Potion potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(tag.m_128461_(TAG)));
        return potion == null ? empty : potion;
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.f_43598_) {
            if (stack.m_41783_() != null) {
                stack.m_41783_().m_128473_(TAG);
            }
        } else {
            stack.m_41784_().m_128359_(TAG, ForgeRegistries.POTIONS.getKey(potion).toString());
        }
        return stack;
    }

    /**
     * Only the potion's own effects; Minecraft also adds any custom effects listed in the stack's
     * CustomPotionEffects tag.
     */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        return m_43579_(stack).m_43488_();
    }
}
