package com.fenberex.nethermod.util;

import javax.annotation.Nullable;

import com.fenberex.nethermod.entity.custom.Warpling;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shared helpers for the guiding particles of lamps and lanterns.
 */
public final class WarplingEffectUtil {

    /**
     * Hands sit this far beside the body centre, in front of it, and at this share of the height.
     */
    private static final double HAND_SIDE_OFFSET = 0.35D;
    private static final double HAND_FORWARD_OFFSET = 0.3D;
    private static final double HAND_HEIGHT_FACTOR = 0.6D;

    /**
     * The world point of the given hand: the main hand on the right of the facing direction, the
     * off hand on the left.
     */
    public static Vec3 handOrigin(Player player, boolean mainHand) {
        // Yaw 0 faces +Z and yaw 90 faces -X, so forward is (-sin, cos). For yaw 90 that gives
        // (-1, 0).
        double yaw = Math.toRadians(player.m_146908_());
        double forwardX = -Math.sin(yaw);
        double forwardZ = Math.cos(yaw);
        // Right of the facing direction; yaw 0 faces +Z, so the right hand is toward -X.
        double side = mainHand ? HAND_SIDE_OFFSET : -HAND_SIDE_OFFSET;
        Vec3 pos = player.m_20182_();
        // For yaw 0 and the main hand, this is x - 0.35 and z + 0.3. A player 1.8 tall holds it
        // 1.08 above the feet.
        return new Vec3(
                pos.f_82479_ - forwardZ * side + forwardX * HAND_FORWARD_OFFSET,
                pos.f_82480_ + player.m_20206_() * HAND_HEIGHT_FACTOR,
                pos.f_82481_ + forwardX * side + forwardZ * HAND_FORWARD_OFFSET);
    }

    /**
     * Sends count particles scattered by up to {@code spread} around {@code from}, each moving
     * straight toward {@code to} at the given speed.
     */
    public static void sendSwarmToward(ServerLevel level, Vec3 from, Vec3 to, int count, double speed,
            double spread, ParticleOptions particle) {
        RandomSource random = level.f_46441_;
        for (int i = 0; i < count; i++) {
            // Each axis offset is uniform in [-spread, spread), so the starts fill a cube, not a
            // sphere.
            Vec3 start = from.m_82520_((random.m_188500_() * 2.0D - 1.0D) * spread,
                    (random.m_188500_() * 2.0D - 1.0D) * spread, (random.m_188500_() * 2.0D - 1.0D) * spread);
            Vec3 offset = to.m_82546_(start);
            // With the target at the start there is no direction, so that particle is not sent.
            if (offset.m_82556_() < 1.0E-8D) continue;
            // Every particle gets the same speed whatever its distance, so the ones scattered
            // farther away arrive later.
            Vec3 velocity = offset.m_82541_().m_82490_(speed);
            // A count of 0 makes the offset arguments the particle's velocity, scaled by 1.
            level.m_8767_(particle, start.f_82479_, start.f_82480_, start.f_82481_, 0,
                    velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.0D);
        }
    }

    /**
     * The position of the nearest live warpling carrier within the box around {@code centre}, or
     * null when there is none.
     */
    @Nullable
    public static Vec3 findNearestCarrierTarget(ServerLevel level, Vec3 centre, double horizontalRadius,
            double verticalRadius) {
        // The box is 2 × horizontalRadius across on x and z and 2 × verticalRadius tall, centred
        // on centre.
        AABB area = new AABB(centre, centre).m_82377_(horizontalRadius, verticalRadius, horizontalRadius);
        Vec3 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Warpling warpling : level.m_45976_(Warpling.class, area)) {
            // Non-carriers are skipped, and so are carriers still listed while dead or being
            // removed.
            if (!warpling.isCarrier() || !warpling.m_6084_()) continue;
            // The squared 3D distance is enough for comparing. This differs from
            // CarrierLocationData's horizontal measure.
            double distance = warpling.m_20182_().m_82557_(centre);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = warpling.m_20182_();
            }
        }
        return nearest;
    }

    private WarplingEffectUtil() {}
}
