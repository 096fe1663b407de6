// Plain stand-in for Minecraft 1.20.1 (see README): an entity's synced data.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // One counter for all classes; Minecraft numbers ids per class hierarchy, at most 254.
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key.m_135015_(), value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + " in " + entity.getClass().getName());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " in " + entity.getClass().getName());
        }
        return (T) values.get(key.m_135015_());
    }

    /**
     * The entity is never told; Minecraft calls onSyncedDataUpdated when the value changes.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.m_135015_(), key.m_135016_().m_7020_(value));
    }

    /** The entity data packet: this (client) copy takes every value the server entity's data holds. */
    public void assignValues(SynchedEntityData from) {
        values.putAll(from.values);
    }
}
