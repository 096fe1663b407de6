/*
 * Keeps the state shared by one group of Warpling spawns: flags and tick stamps for the hat-drop,
 * friendliness, shovel and retreat steps, a weak link to the carrier Warpling, and the UUID of an
 * associated player. Each instance registers itself under its group UUID in a static map as it is
 * constructed. Code that holds only the UUID can then recover the shared object through get.
 * Entries leave that map only through clearRegistry.
 */
package com.fenberex.nethermod.entity.custom;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WarplingGroupData implements SpawnGroupData {
    private boolean carrierAssigned;
    private boolean wasTooClose = false;
    private boolean hatDropped = false;
    private boolean hatDropping = false;
    /**
     * -1 means no tick has been recorded yet; retreatCompleteTick uses the same default.
     */
    private long hatDropStartTick = -1L;
    private boolean isFriendly = false;
    private boolean shovelGiven = false;
    private boolean retreated = false;
    private long retreatCompleteTick = -1L;
    /**
     * Held weakly so the group never keeps a removed or unloaded carrier entity in memory.
     */
    private WeakReference<Warpling> carrierRef;
    /**
     * Only the UUID is kept, and getPlayer resolves it against a level on each call.
     */
    @Nullable private UUID playerId;
    private UUID groupID;
    /**
     * Static, so every level shares it. A second instance built with an existing id replaces the
     * earlier entry.
     */
    private static final Map<UUID, WarplingGroupData> registry = new HashMap<>();

    public static void clearRegistry() {
        registry.clear();
    }

    public void setHatDropped(boolean set) { this.hatDropped = set; }
    public boolean isHatDropped() { return this.hatDropped; }
    public void setHatDropping(boolean set) { this.hatDropping = set; }
    public boolean isHatDropping() { return this.hatDropping; }
    public void setHatDropStartTick(long tick) { this.hatDropStartTick = tick; }
    public long getHatDropStartTick() { return this.hatDropStartTick; }

    public boolean isCarrierAssigned() { return this.carrierAssigned; }
    public void setCarrierAssigned(boolean set) { this.carrierAssigned = set; }
    public void setCarrierRef(Warpling carrier) { this.carrierRef = new WeakReference<>(carrier); }
    public void setWasTooClose(boolean set) { this.wasTooClose = set; }
    public boolean wasTooClose() { return this.wasTooClose; }
    /**
     * Stores only the player's UUID, not the player object.
     */
    public void setPlayer(Player set) { this.playerId = set.m_20148_(); }
    public void setGroupID(UUID set) { this.groupID = set; }
    public UUID getGroupID() { return this.groupID; }
    public static WarplingGroupData get(UUID id) { return registry.get(id); }

    /**
     * Returns null when no carrier was ever set, when the referent has been collected, or when the
     * entity is flagged removed.
     */
    public Warpling getCarrierRef() {
        Warpling c = carrierRef == null ? null : carrierRef.get();
        return (c == null || c.m_213877_()) ? null : c;
    }
    /**
     * Resolves the stored UUID in the given level. Returns null if no id is set, if no such player
     * is in that level, or if the player found is no longer alive.
     */
    @Nullable
    public Player getPlayer(Level level) {
        if (playerId == null) return null;
        Player p = level.m_46003_(playerId);
        return (p == null || !p.m_6084_()) ? null : p;
    }
    @Nullable public UUID getPlayerId() { return playerId; }
    public void setPlayerId(@Nullable UUID id) { this.playerId = id; }
    public boolean isFriendly() { return this.isFriendly; }
    public void setFriendly(boolean set) { this.isFriendly = set;}
    public void setShovelGiven(boolean set) { this.shovelGiven = set;}
    public boolean isShovelGiven() { return this.shovelGiven; }
    public void setRetreated(boolean set) { this.retreated = set; }
    public boolean isRetreated() { return this.retreated; }
    public void setRetreatCompleteTick(long tick) { this.retreatCompleteTick = tick; }
    public long getRetreatCompleteTick() { return this.retreatCompleteTick; }

    /**
     * Package-private; a random group id is generated and registered right away.
     */
    WarplingGroupData() {
        this.groupID = UUID.randomUUID();
        registry.put(groupID, this);
    }
    WarplingGroupData(UUID id) {
        this.groupID = id;
        registry.put(groupID, this);
    }


}
