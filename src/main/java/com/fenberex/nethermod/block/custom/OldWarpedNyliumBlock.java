/*
 * Block that can be mined only while the player holds the MAGICAL_SHOVEL in the main hand.
 */
package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.item.NetherItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class OldWarpedNyliumBlock extends Block {
    public OldWarpedNyliumBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // With any other main-hand item, mining progress stays at 0, so digging never breaks the
        // block; with the shovel, the normal progress from Block applies.
        if (player.m_21205_().m_150930_(NetherItems.MAGICAL_SHOVEL.get())) {
            return super.m_5880_(state, player, level, pos);
        }
        return 0.0f;
    }
}
