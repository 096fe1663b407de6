// Plain stand-in for Minecraft 1.20.1 (see README): a kind of block.
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    /** A box in pixels (sixteenths of a block). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** Called before a player breaks the block (the stand-in draws no destroy particles). */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Unlike Minecraft, no mined-block statistic is awarded to the player.
        player.m_36324_().m_38703_(0.005F);
        m_49881_(state, level, pos, blockEntity, player, tool);
    }

    /** What the block drops: its loot table, <namespace>:blocks/<path>, rolled with the block; none without one. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        Block block = state.m_60734_();
        if (!block.dropsLoot()) {
            return List.of();
        }
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        // The block entity is never added to the loot parameters, unlike Minecraft, where it is an
        // optional one.
        LootParams.Builder params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.BLOCK_STATE, state)
                .m_287286_(LootContextParams.TOOL, tool);
        if (entity != null) {
            params.m_287286_(LootContextParams.THIS_ENTITY, entity);
        }
        return level.m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()))
                .m_287195_(params.m_287235_(LootContextParamSets.BLOCK), 0L);
    }

    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            // Minecraft also runs the state's after-break hook here, which can drop experience;
            // this stub does not.
            m_49874_(state, serverLevel, pos, blockEntity, entity, tool).forEach(stack -> m_49840_(level, pos, stack));
        }
    }

    /** Spawns the stack as an item entity near the middle of the block. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Unlike Minecraft, the doTileDrops game rule is not checked.
        if (level.f_46443_ || stack.m_41619_()) {
            return;
        }
        RandomSource random = level.f_46441_;
        double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 0.5 - 0.125;
        double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.m_32060_();
        level.m_7967_(item);
    }

    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    /** Forge: the state a tool turns this one into (axe stripping and the like); null when it does not change. */
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        // Always null here; Forge's default gives the vanilla stripped, scraped, unwaxed or path
        // state for a matching tool action.
        return null;
    }

    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return getFlammability(state, level, pos, direction) > 0;
    }

    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Always 0, so isFlammable is false; Forge's default asks the fire block.
        return 0;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
