// Plain stand-in for Minecraft 1.20.1 (see README): reads and changes a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft);

    default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft);

    default boolean m_46961_(BlockPos pos, boolean drop) {
        return m_7740_(pos, drop, null, 512);
    }

    boolean m_7967_(Entity entity);

    default boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    RandomSource m_213780_();

    default RandomSource getRandom() {
        return m_213780_();
    }

    DifficultyInstance m_6436_(BlockPos pos);

    default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return m_6436_(pos);
    }

    @Nullable
    MinecraftServer m_7654_();

    @Nullable
    default MinecraftServer getServer() {
        return m_7654_();
    }

    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return m_6249_(null, box, e -> type.isInstance(e) && filter.test(type.cast(e))).stream().map(type::cast).toList();
    }

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    List<? extends Player> m_6907_();

    @Nullable
    default Player m_46003_(UUID id) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    // The nearest player within maxDistance (any distance if negative); never spectators, nor creative ones if asked.
    @Nullable
    default Player m_45924_(double x, double y, double z, double maxDistance, boolean noCreative) {
        Player best = null;
        double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player p : m_6907_()) {
            if (p.m_5833_() || (noCreative && p.m_7500_())) continue;
            double d = p.m_20275_(x, y, z);
            if (d < bestSq) {
                bestSq = d;
                best = p;
            }
        }
        return best;
    }

    @Nullable
    default Player m_45930_(Entity entity, double maxDistance) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance, false);
    }
}
