// Plain stand-in for Minecraft 1.20.1 (see README): an item used to place a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
        // This checks replaceability without this context, unlike vanilla's
        // canBeReplaced(context).
        this.replaceClicked = m_43725_().m_8055_(m_43718_().m_82425_()).m_247087_();
    }

    /** The clicked block when it can be replaced, else the block next to the clicked face. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : super.m_8083_().m_121945_(m_43719_());
    }

    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_247087_();
    }
}
