// Plain stand-in for Forge 47 (see README): chooses which players get a server-to-client packet.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, player) -> target == player);
    /** Players that see the entity: the stand-in tracks every entity of a player's level. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(
            (entity, player) -> entity != player && entity.m_9236_() == player.m_9236_());

    private final BiPredicate<T, ServerPlayer> receives;

    private PacketDistributor(BiPredicate<T, ServerPlayer> receives) {
        this.receives = receives;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(player -> receives.test(target.get(), player));
    }

    public static class PacketTarget {
        private final Predicate<ServerPlayer> receiver;

        PacketTarget(Predicate<ServerPlayer> receiver) {
            this.receiver = receiver;
        }

        public boolean reaches(ServerPlayer player) {
            return receiver.test(player);
        }
    }
}
