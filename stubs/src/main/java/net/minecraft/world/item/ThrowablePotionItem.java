// Plain stand-in for Minecraft 1.20.1 (see README): a splash or lingering potion, thrown instead of drunk.
package net.minecraft.world.item;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

public class ThrowablePotionItem extends PotionItem {
    public ThrowablePotionItem(Properties properties) {
        super(properties);
    }

    /** Throws a ThrownPotion carrying this stack along the player's view, 20 degrees up, and uses up one item. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ThrownPotion potion = new ThrownPotion(level, player);
            potion.m_37446_(stack);
            float yaw = (float) Math.toRadians(player.m_146908_());
            float pitch = (float) Math.toRadians(player.m_146909_());
            float up = (float) Math.toRadians(player.m_146909_() - 20.0F);
            // Unlike vanilla's shootFromRotation, the player's own motion is not added to the
            // throw.
            potion.m_6686_(-Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(up), Mth.m_14089_(yaw) * Mth.m_14089_(pitch), 0.5F, 1.0F);
            level.m_7967_(potion);
        }
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
