// Plain stand-in for Minecraft 1.20.1 (see README): a level's saved data.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

// Saved data by name; save() writes the dirty ones as NBT into the saved map, which a new storage loads from.
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    public final Map<String, CompoundTag> saved;

    public DimensionDataStorage() {
        this(new HashMap<>());
    }

    public DimensionDataStorage(Map<String, CompoundTag> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null && saved.containsKey(name)) {
            data = load.apply(saved.get(name).m_128469_("data"));
            cache.put(name, data);
        }
        return (T) data;
    }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        T data = m_164858_(load, name);
        if (data == null) {
            data = factory.get();
            m_164855_(name, data);
        }
        return data;
    }

    public void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }

    /**
     * Writes only into the saved map in memory. The real storage writes each dirty entry to its
     * own file in the level's data folder and adds a DataVersion.
     */
    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                CompoundTag tag = new CompoundTag();
                tag.m_128365_("data", data.m_7176_(new CompoundTag()));
                saved.put(name, tag);
                data.m_77760_(false);
            }
        });
    }
}
