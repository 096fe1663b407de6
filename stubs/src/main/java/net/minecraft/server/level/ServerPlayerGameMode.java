// Plain stand-in for Minecraft 1.20.1 (see README): a player's game mode and the host paths of its actions on blocks, items and entities.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType m_9290_() {
        return gameMode;
    }

    public boolean m_143473_(GameType gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        gameMode.m_46398_(player.m_150110_());
        return true;
    }

    /** Right-click on a block: PlayerInteractEvent.RightClickBlock, then the block's use, then the item's useOn. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        // Spectators always get PASS here; the game opens the block's menu, if it has one, and
        // returns SUCCESS.
        if (gameMode == GameType.SPECTATOR) {
            return InteractionResult.PASS;
        }
        boolean sneakingWithItem = player.m_36341_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_());
        if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !sneakingWithItem) {
            InteractionResult result = level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (event.getUseItem() == Event.Result.DENY || stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(new UseOnContext(player, hand, hit));
        if (player.m_7500_()) {
            stack.m_41764_(count);
        }
        return result;
    }

    /** Right-click with an item in the air: the item's use, whose result stack goes into the hand. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // No Forge RightClickItem event and no item cooldown check here, unlike the game.
        if (gameMode == GameType.SPECTATOR) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if (result != stack || result.m_41619_()) {
            player.m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        }
        return holder.m_19089_();
    }

    /** A left-click on an entity. */
    public void attack(Entity target) {
        if (gameMode != GameType.SPECTATOR) {
            player.m_5706_(target);
        }
    }

    /** Holding attack on a block until it breaks: nothing happens while the held tool makes no progress on it. */
    public boolean breakBlock(BlockPos pos) {
        Level level = player.m_9236_();
        if (!player.m_7500_() && level.m_8055_(pos).m_60625_(player, level, pos) <= 0.0F) {
            return false;
        }
        return m_9280_(pos);
    }

    /** Breaks the block: playerWillDestroy, the tool's mineBlock, removal, and playerDestroy (drops) when the tool can harvest it. */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        // Adventure mode always fails here; the game lets tools whose CanDestroy names the block
        // break it, and posts BreakEvent first.
        if (gameMode == GameType.SPECTATOR || gameMode == GameType.ADVENTURE || state.m_60795_()) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        Block block = state.m_60734_();
        block.m_5707_(level, pos, state, player);
        if (player.m_7500_()) {
            return level.m_7471_(pos, false);
        }
        ItemStack tool = player.m_21205_();
        ItemStack toolBefore = tool.m_41777_();
        boolean canHarvest = player.m_36298_(state);
        if (!tool.m_41619_()) {
            tool.m_41720_().m_6813_(tool, level, state, pos, player);
        }
        boolean removed = level.m_7471_(pos, false);
        if (removed && canHarvest) {
            block.m_6240_(level, player, pos, state, blockEntity, toolBefore);
        }
        return removed;
    }
}
