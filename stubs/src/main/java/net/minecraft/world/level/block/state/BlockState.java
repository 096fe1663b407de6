// Plain stand-in for Minecraft 1.20.1 (see README): a block with property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;

/** One row of a block's state table; every behaviour asks the block, which the mod overrides. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    private BlockBehaviour.Properties props() {
        return owner.f_60439_;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean is(Block block) {
        return m_60713_(block);
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(owner);
    }

    public boolean m_60795_() {
        return owner instanceof net.minecraft.world.level.block.AirBlock;
    }

    public boolean isAir() {
        return m_60795_();
    }

    public Map<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.m_61709_().cast(value);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return owner.m_49965_().state(changed);
    }

    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.m_5940_(this, level, pos, context);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return m_60651_(level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.m_5939_(this, level, pos, context);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return m_60742_(level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return m_60812_(level, pos);
    }

    private static boolean fillsBlock(VoxelShape shape) {
        return shape == Shapes.m_83144_() || Shapes.m_83113_(Shapes.m_83144_(), shape, BooleanOp.f_82685_).m_83281_();
    }

    /** Whether the collision shape fills the whole block. */
    public boolean m_60838_(BlockGetter level, BlockPos pos) {
        return fillsBlock(m_60812_(level, pos));
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // This stub ignores the face and counts only a full collision shape, while Minecraft tests
        // the support shape on that face, so a lower slab's bottom face is sturdy in Minecraft but
        // not here.
        return m_60838_(level, pos);
    }

    public boolean m_60815_() {
        return props().canOcclude;
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return m_60815_() && fillsBlock(m_60808_(level, pos));
    }

    public boolean m_280555_() {
        return props().hasCollision;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return owner.m_7898_(this, level, pos);
    }

    public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return owner.m_7417_(this, direction, neighborState, level, pos, neighborPos);
    }

    public void m_60690_(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
        owner.m_6861_(this, level, pos, neighborBlock, neighborPos, isMoving);
    }

    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        owner.m_6807_(this, level, pos, oldState, isMoving);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        owner.m_6810_(this, level, pos, newState, isMoving);
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        owner.m_7892_(this, level, pos, entity);
    }

    public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
        return owner.m_5880_(this, player, level, pos);
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return props().destroyTime;
    }

    public boolean m_60834_() {
        return props().requiresCorrectToolForDrops;
    }

    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    public int m_60791_() {
        return props().lightEmission.applyAsInt(this);
    }

    public SoundType m_60827_() {
        return owner.m_49962_(this);
    }

    public boolean m_247087_() {
        return props().replaceable;
    }

    @Nullable
    public BlockState getToolModifiedState(UseOnContext context, ToolAction toolAction, boolean simulate) {
        return owner.getToolModifiedState(this, context, toolAction, simulate);
    }

    public boolean isFlammable(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.isFlammable(this, level, pos, direction);
    }

    public int getFlammability(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.getFlammability(this, level, pos, direction);
    }

    public int getFireSpreadSpeed(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.getFireSpreadSpeed(this, level, pos, direction);
    }

    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.m_6940_(property.m_61709_().cast(value));
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + valueName(e.getKey(), e.getValue())).collect(Collectors.joining(",", "[", "]")));
    }
}
