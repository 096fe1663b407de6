// Plain stand-in for Minecraft 1.20.1 (see README): a potion bottle; drinking it gives the potion's effects.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) {
                entity.m_7292_(new MobEffectInstance(effect));
            }
        }
        if (!(entity instanceof Player player && player.m_150110_().f_35937_)) {
            // Unlike Minecraft, no glass bottle is given back, so drinking a single potion leaves
            // an empty stack.
            stack.m_41774_(1);
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public String m_5671_(ItemStack stack) {
        return PotionUtils.m_43579_(stack).m_43492_(m_5524_() + ".effect.");
    }
}
