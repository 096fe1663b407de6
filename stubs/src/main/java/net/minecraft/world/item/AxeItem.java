// Plain stand-in for Minecraft 1.20.1 (see README): an axe, which strips what the block's tool-modified state says.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties);
    }

    /** Sets the state Forge's getToolModifiedState gives for AXE_STRIP and wears the axe by one. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Only strips; Minecraft's axe also scrapes and unwaxes copper, with sounds.
        BlockState stripped = level.m_8055_(pos).getToolModifiedState(context, ToolActions.AXE_STRIP, false);
        if (stripped == null) {
            return InteractionResult.PASS;
        }
        level.m_7731_(pos, stripped, 11);
        if (context.m_43723_() != null) {
            context.m_43722_().m_41622_(1, context.m_43723_(), player -> player.m_21190_(context.m_43724_()));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
