/*
 * An item that, when it is used to mine one specific replica block, takes one point of damage from
 * its stack; all other blocks leave it untouched.
 */
package com.fenberex.nethermod.item.custom;

import com.fenberex.nethermod.block.NetherBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class MagicalShovelItem extends Item {

    public MagicalShovelItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Damage applies only when f_46443_ is false and the mined state is
        // OLD_WARPED_NYLIUM_REPLICA. The callback passed to m_41622_ reports MAIN_HAND for the
        // miner.
        if (!level.f_46443_ && state.m_60713_(NetherBlocks.OLD_WARPED_NYLIUM_REPLICA.get())) {
            stack.m_41622_(1, miner, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
        }
        // Returns true for every block, whether or not damage was applied.
        return true;
    }
}
