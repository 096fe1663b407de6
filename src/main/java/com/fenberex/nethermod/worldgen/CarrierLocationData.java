package com.fenberex.nethermod.worldgen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The last known position of every warpling carrier of a level, kept while the carrier is
 * unloaded so followers and lanterns can still find it.
 */
public class CarrierLocationData extends SavedData {

    /**
     * Saved-data file name; changing it makes existing worlds load an empty record.
     */
    private static final String NAME = "nether_awakened_carrier_locations";
    /**
     * Renaming these keys makes carriers saved under the old keys disappear on load.
     */
    private static final String CARRIERS_TAG = "Carriers";
    private static final String ID_TAG = "Id";
    private static final String POS_TAG = "Pos";

    /**
     * The map holds one position per carrier UUID, and a later update replaces the earlier one.
     */
    private final Map<UUID, BlockPos> carriers = new HashMap<>();

    public static CarrierLocationData get(ServerLevel level) {
        // The first call per level loads from file, or creates an empty record if there is none.
        // Later calls return that same instance.
        return level.m_8895_().m_164861_(CarrierLocationData::load, CarrierLocationData::new, NAME);
    }

    private static CarrierLocationData load(CompoundTag tag) {
        CarrierLocationData data = new CarrierLocationData();
        // Type 10 restricts the list to compound entries.
        for (Tag entry : tag.m_128437_(CARRIERS_TAG, 10)) {
            CompoundTag carrier = (CompoundTag) entry;
            data.carriers.put(carrier.m_128342_(ID_TAG), NbtUtils.m_129239_(carrier.m_128469_(POS_TAG)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Entries are written in HashMap order, which can differ between saves. Load does not
        // depend on the order.
        carriers.forEach((id, pos) -> {
            CompoundTag carrier = new CompoundTag();
            carrier.m_128362_(ID_TAG, id);
            carrier.m_128365_(POS_TAG, NbtUtils.m_129224_(pos));
            list.add(carrier);
        });
        tag.m_128365_(CARRIERS_TAG, list);
        return tag;
    }

    /**
     * Marks dirty only when the position changed, so a carrier standing still causes no save.
     */
    public void update(UUID carrier, BlockPos pos) {
        // For a new carrier put returns null, which never equals pos, so adding one also marks
        // dirty.
        if (!pos.equals(carriers.put(carrier, pos))) {
            m_77762_();
        }
    }

    public boolean contains(UUID carrier) {
        return carriers.containsKey(carrier);
    }

    public void remove(UUID carrier) {
        // Removing a carrier that was not recorded leaves the data clean.
        if (carriers.remove(carrier) != null) {
            m_77762_();
        }
    }

    /**
     * The recorded carrier closest on the horizontal plane, at any height, or null when none is
     * recorded.
     */
    @Nullable
    public BlockPos getNearest(double x, double z) {
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (BlockPos pos : carriers.values()) {
            // Ties keep the first one found, so HashMap order decides between carriers at equal
            // distance.
            double distance = horizontalDistanceSqr(pos, x, z);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = pos;
            }
        }
        return nearest;
    }

    /**
     * Whether a recorded carrier lies within the horizontal radius of the point.
     */
    public boolean hasNearby(double x, double z, double radius) {
        BlockPos nearest = getNearest(x, z);
        // The comparison is done squared. A radius of 8 accepts a squared distance up to 64, with
        // height ignored.
        return nearest != null && horizontalDistanceSqr(nearest, x, z) <= radius * radius;
    }

    private static double horizontalDistanceSqr(BlockPos pos, double x, double z) {
        // Measured from the block centre.
        double dx = pos.m_123341_() + 0.5D - x;
        // For example, pos z 2 and z 3.0 give a centre of 2.5 and dz -0.5.
        double dz = pos.m_123343_() + 0.5D - z;
        return dx * dx + dz * dz;
    }
}
