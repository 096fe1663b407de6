// Plain stand-in for Minecraft 1.20.1 (see README): a saved block layout.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private final Vec3i size;
    private final List<StructureBlockInfo> blocks;

    /** A template of this size holding these blocks at template-local positions. */
    public StructureTemplate(Vec3i size, List<StructureBlockInfo> blocks) {
        this.size = size;
        this.blocks = List.copyOf(blocks);
    }

    /** Reads the saved template format: size, palette (Name, Properties) and blocks (pos, state, nbt). */
    public static StructureTemplate load(CompoundTag tag) {
        Block air = Blocks.f_50016_; // also makes sure the vanilla blocks are registered before the lookups
        ListTag palette = tag.m_128437_("palette", 10);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            CompoundTag entry = palette.m_128728_(i);
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(entry.m_128461_("Name")));
            BlockState state = (block == null ? air : block).m_49966_();
            CompoundTag props = entry.m_128469_("Properties");
            for (String name : props.m_128431_()) {
                Property<?> property = state.m_60734_().m_49965_().m_61081_(name);
                if (property != null) {
                    state = with(state, property, props.m_128461_(name));
                }
            }
            states.add(state);
        }
        List<StructureBlockInfo> blocks = new ArrayList<>();
        ListTag list = tag.m_128437_("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ListTag pos = entry.m_128437_("pos", 3);
            blocks.add(new StructureBlockInfo(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)),
                    states.get(entry.m_128451_("state")), entry.m_128441_("nbt") ? entry.m_128469_("nbt") : null));
        }
        ListTag size = tag.m_128437_("size", 3);
        return new StructureTemplate(new Vec3i(size.m_128763_(0), size.m_128763_(1), size.m_128763_(2)), blocks);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return property.m_6215_(value).map(v -> state.m_61124_(property, v)).orElse(state);
    }

    public Vec3i m_163801_() {
        return size;
    }

    /** A template-local position turned by the settings' rotation about their pivot. */
    public static BlockPos m_74563_(StructurePlaceSettings settings, BlockPos pos) {
        BlockPos pivot = settings.m_74407_();
        int px = pivot.m_123341_(), pz = pivot.m_123343_();
        int dx = pos.m_123341_() - px, dz = pos.m_123343_() - pz;
        return switch (settings.m_74404_()) {
            case CLOCKWISE_90 -> new BlockPos(px - dz, pos.m_123342_(), pz + dx);
            case CLOCKWISE_180 -> new BlockPos(px - dx, pos.m_123342_(), pz - dz);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px + dz, pos.m_123342_(), pz - dx);
            default -> pos;
        };
    }

    /** The level box the template covers when placed at pos with these settings. */
    public BoundingBox m_74633_(StructurePlaceSettings settings, BlockPos pos) {
        BlockPos far = new BlockPos(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1);
        return BoundingBox.m_162375_(m_74563_(settings, BlockPos.f_121853_).m_121955_(pos), m_74563_(settings, far).m_121955_(pos));
    }

    /** The template's blocks of this block, at their level positions when placed at pos. */
    public List<StructureBlockInfo> m_74603_(BlockPos pos, StructurePlaceSettings settings, Block block) {
        return m_230335_(pos, settings, block, true);
    }

    /** The template's blocks of this block, at level positions if relative, else at template-local ones. */
    public List<StructureBlockInfo> m_230335_(BlockPos pos, StructurePlaceSettings settings, Block block, boolean relative) {
        List<StructureBlockInfo> found = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            if (info.f_74676_().m_60713_(block)) {
                found.add(relative ? info.placedAt(settings, pos) : info);
            }
        }
        return found;
    }

    /**
     * Sets the template's blocks into the level at pos (rotated by the settings, passed through their
     * processors) and loads block entities from the blocks' nbt; false for an empty template.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        if (blocks.isEmpty()) {
            return false;
        }
        for (StructureBlockInfo local : blocks) {
            StructureBlockInfo info = local.placedAt(settings, pos);
            for (StructureProcessor processor : settings.m_74411_()) {
                info = info == null ? null : processor.processBlock(info);
            }
            if (info == null || !level.m_7731_(info.f_74675_(), info.f_74676_().m_60717_(settings.m_74404_()), flags)
                    || info.f_74677_() == null) {
                continue;
            }
            BlockEntity blockEntity = level.m_7702_(info.f_74675_());
            if (blockEntity != null) {
                CompoundTag tag = info.f_74677_().m_6426_();
                tag.m_128405_("x", info.f_74675_().m_123341_());
                tag.m_128405_("y", info.f_74675_().m_123342_());
                tag.m_128405_("z", info.f_74675_().m_123343_());
                blockEntity.m_142466_(tag);
                blockEntity.m_6596_();
            }
        }
        return true;
    }

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, @Nullable CompoundTag f_74677_) {
        StructureBlockInfo placedAt(StructurePlaceSettings settings, BlockPos pos) {
            return new StructureBlockInfo(m_74563_(settings, f_74675_).m_121955_(pos), f_74676_, f_74677_);
        }
    }
}
