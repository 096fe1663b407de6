package com.fenberex.nethermod.dimension;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Moves an entity to a fixed point of the destination level. No portal is searched for or built
 * there: the warpling portal only exists where the player stepped in.
 */
public class WarplingPortalTeleporter implements ITeleporter {

    /**
     * This point is fixed for the instance, so every entity sent through it lands at the same
     * spot.
     */
    private final Vec3 destination;

    public WarplingPortalTeleporter(Vec3 destination) {
        this.destination = destination;
    }

    /**
     * The default portal search is not consulted. The entity goes straight to destination.
     */
    @Override
    public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        // Arrives at rest, facing the way it looked when it stepped in.
        return new PortalInfo(destination, Vec3.f_82478_, entity.m_146908_(), entity.m_146909_());
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw,
            Function<Boolean, Entity> repositionEntity) {
        // false: the entity is placed without any portal being made at the destination.
        return repositionEntity.apply(false);
    }
}
