// Plain stand-in for Minecraft 1.20.1 (see README): data and ticking of a block.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }

    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    public void m_142339_(Level level) {
        f_58857_ = level;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public void m_155250_(BlockState state) {
        blockState = state;
    }

    /** Marks the data as changed so the level saves it. */
    public void m_6596_() {
        // Minecraft also updates comparator output next to the block unless its state is air,
        // while this stub only tells the level.
        if (f_58857_ != null) {
            f_58857_.m_151543_(f_58858_);
        }
    }

    public boolean m_58901_() {
        return f_58859_;
    }

    public void m_7651_() {
        f_58859_ = true;
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public final CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        tag.m_128359_("id", ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type).toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** Makes the block entity a saved tag names ("id") and loads the tag into it; null for an unknown id. */
    @Nullable
    public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag) {
        // Minecraft returns null with a logged message when the id does not parse or when creating
        // or loading the entity throws, while this stub returns null only for an unregistered id.
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) {
            return null;
        }
        BlockEntity blockEntity = type.m_155264_(pos, state);
        blockEntity.m_142466_(tag);
        return blockEntity;
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_, f_58858_.m_7918_(1, 1, 1));
    }
}
