// Plain stand-in for Minecraft 1.20.1 (see README): reads a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface LevelReader extends BlockGetter {
    Holder<Biome> m_204166_(BlockPos pos);

    default Holder<Biome> getBiome(BlockPos pos) {
        return m_204166_(pos);
    }

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    default int m_6924_(Heightmap.Types type, int x, int z) {
        return type.height(this, x, z);
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default RegistryAccess m_9598_() {
        // Fixed for every level here, whereas Minecraft gives each level its own.
        return RegistryAccess.ALL;
    }

    // True when no block's collision shape overlaps the box.
    default boolean m_45756_(Entity entity, AABB box) {
        // Unlike Minecraft, entity collisions and the world border are not checked.
        CollisionContext ctx = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_),
                BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_))) {
            for (AABB part : m_8055_(pos).m_60742_(this, pos, ctx).m_83299_()) {
                if (part.m_82338_(pos).m_82381_(box)) return false;
            }
        }
        return true;
    }
}
