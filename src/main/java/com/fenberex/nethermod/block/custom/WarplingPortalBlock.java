package com.fenberex.nethermod.block.custom;

import com.fenberex.nethermod.dimension.ModDimensions;
import com.fenberex.nethermod.dimension.WarplingPortalTeleporter;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Invisible portal block that teleports players between the overworld and the Warpling
 * dimension when they step into it.
 */
public class WarplingPortalBlock extends Block {

    /**
     * Key in a player's persistent data holding the position of the portal block they entered
     * the Warpling dimension through.
     */
    public static final String RETURN_POS_TAG = "WarplingReturnPos";
    /** The return landing spot is the recorded portal block + this fixed offset. */
    private static final double RETURN_OFFSET_X = -0.071;
    /**
     * The offsets must match those subtracted in isAtReturnLanding, or the portal lookup misses.
     */
    private static final double RETURN_OFFSET_Y = 4.0;
    private static final double RETURN_OFFSET_Z = 9.348;

    public WarplingPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Landing spot for {@code player}'s return trip: the recorded portal position plus the fixed
     * return offset. Null when no entry has been recorded.
     */
    @Nullable
    public static Vec3 getReturnLanding(Player player) {
        CompoundTag persistentData = player.getPersistentData();
        if (!persistentData.m_128441_(RETURN_POS_TAG)) {
            return null;
        }
        CompoundTag posTag = persistentData.m_128469_(RETURN_POS_TAG);
        return new Vec3(
                posTag.m_128451_("X") + RETURN_OFFSET_X,
                posTag.m_128451_("Y") + RETURN_OFFSET_Y,
                posTag.m_128451_("Z") + RETURN_OFFSET_Z);
    }

    /**
     * Returns {@code true} when a Warpling portal block lies near the portal position the given
     * landing spot was derived from.
     *
     * @param level        the dimension being scanned
     * @param landingPos   the return landing position
     * @param nearDistance distance (in blocks, per axis) around the recovered portal position to search
     */
    public static boolean isAtReturnLanding(Level level, Vec3 landingPos, double nearDistance) {
        // Recover the anchored portal block position from the recorded landing spot.
        BlockPos expectedPortal = BlockPos.m_274561_(
                landingPos.f_82479_ - RETURN_OFFSET_X,
                landingPos.f_82480_ - RETURN_OFFSET_Y,
                landingPos.f_82481_ - RETURN_OFFSET_Z);

        // Rounds the distance up so a fractional range still covers whole blocks; the scan is a
        // cube of side 2r+1 per axis.
        int r = Mth.m_14165_(nearDistance);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    cursor.m_122178_(expectedPortal.m_123341_() + dx, expectedPortal.m_123342_() + dy,
                            expectedPortal.m_123343_() + dz);
                    if (level.m_8055_(cursor).m_60734_() instanceof WarplingPortalBlock)
                        return true;
                }
        return false;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Teleporting is done only on the server and only for players.
        if (level.f_46443_ || !(entity instanceof ServerPlayer player)) return;
        // Players still on portal cooldown or riding something are not teleported.
        if (entity.m_20092_() || player.m_20159_()) return;

        ServerLevel current = (ServerLevel) level;
        MinecraftServer server = current.m_7654_();
        boolean leavingWarplingDimension = current.m_46472_() == ModDimensions.WARPLING_DIMENSION;

        ResourceKey<Level> targetKey = leavingWarplingDimension
                ? Level.f_46429_
                : ModDimensions.WARPLING_DIMENSION;
        ServerLevel target = server.m_129880_(targetKey);
        // Nothing happens if the target dimension is not loaded on this server.
        if (target == null) return;

        CompoundTag persistentData = player.getPersistentData();
        Vec3 destination;
        if (leavingWarplingDimension) {
            // Returning: prefer the recorded landing spot; fall back to the target world spawn when
            // no entry has been recorded.
            Vec3 landing = getReturnLanding(player);
            // Without a recorded entry the player lands at the target world spawn instead.
            destination = landing != null ? landing : Vec3.m_82539_(target.m_220360_());
        } else {
            // Stepping in: remember this portal block for the return trip.
            CompoundTag returnPos = new CompoundTag();
            returnPos.m_128405_("X", pos.m_123341_());
            returnPos.m_128405_("Y", pos.m_123342_());
            returnPos.m_128405_("Z", pos.m_123343_());
            // Overwritten on every entry, so the return trip always uses the most recent portal
            // used.
            persistentData.m_128365_(RETURN_POS_TAG, returnPos);
            // Fixed arrival spot in the Warpling dimension.
            destination = ModDimensions.WARPLING_SPAWN_POS;
        }

        // Start the portal cooldown so the player is not immediately sent back.
        entity.m_20091_();
        // The cooldown must start before the dimension change, otherwise the arrival portal could
        // send the player straight back.
        entity.changeDimension(target, new WarplingPortalTeleporter(destination));
    }
}
