/*
 * Variant of OldWarpedNyliumBlock that, when broken with the MAGICAL_SHOVEL, also breaks connected
 * blocks of this same type, up to MAX_CHAIN of them.
 */
package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.item.NetherItems;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class OldWarpedNyliumReplicaBlock extends OldWarpedNyliumBlock {

    /**
     * Cap on extra blocks broken by one chain; only actual breaks count, not visited positions, so
     * a patch of 300 connected blocks stops after 256.
     */
    private static final int MAX_CHAIN = 256;

    public OldWarpedNyliumReplicaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state,
                              BlockEntity blockEntity, ItemStack tool) {
        // Normal break handling runs first; the chain then starts from the six face neighbours of
        // pos.
        super.m_6240_(level, player, pos, state, blockEntity, tool);
        if (level.f_46443_) {
            return;
        }
        if (!tool.m_150930_(NetherItems.MAGICAL_SHOVEL.get())) {
            return;
        }

        Deque<BlockPos> stack = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        for (Direction dir : Direction.values()) {
            stack.push(pos.m_121945_(dir));
        }

        int broken = 0;
        // Depth-first flood fill over face-adjacent positions. The visited set stops any position
        // from being handled twice. The block check compares against this exact block, so plain
        // OldWarpedNyliumBlock neighbours halt the spread.
        while (!stack.isEmpty() && broken < MAX_CHAIN) {
            BlockPos p = stack.pop();
            if (!visited.add(p)) {
                continue;
            }
            if (level.m_8055_(p).m_60734_() != this) {
                continue;
            }
            level.m_46961_(p, false);
            broken++;
            for (Direction dir : Direction.values()) {
                stack.push(p.m_121945_(dir));
            }
        }
    }
}
