// Plain stand-in for Minecraft 1.20.1 (see README): an NBT map; typed getters give 0, "", false or a new empty tag when the key is missing or of another type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order, so m_128431_ and toString follow it; Minecraft stores them in a
     * hash map and sorts keys when printing.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new NumericTag((byte) 1, value));
    }

    public void m_128376_(String key, short value) {
        tags.put(key, new NumericTag((byte) 2, value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new NumericTag((byte) 3, value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new NumericTag((byte) 4, value));
    }

    public void m_128350_(String key, float value) {
        tags.put(key, new NumericTag((byte) 5, value));
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new NumericTag((byte) 6, value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new NumericTag((byte) 1, (byte) (value ? 1 : 0)));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public void m_128385_(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    public void m_128362_(String key, UUID value) {
        tags.put(key, NbtUtils.m_129226_(value));
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Whether the key holds a tag of the given type id (99: any number). */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumericTag);
    }

    /**
     * Number's conversions truncate toward zero, so a stored -1.5 reads as int -1 here; Minecraft
     * floors float and double tags, giving -2.
     */
    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.value() : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public int[] m_128465_(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.value() : new int[0];
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.value().length == 4;
    }

    public UUID m_128342_(String key) {
        return NbtUtils.m_129233_(tags.get(key));
    }

    /** The stored compound (changes to it show here), or a new empty one. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The stored list when it is empty or holds the given type id, else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag();
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    // Readable names called by the four mod files that use them.
    public boolean contains(String key) {
        return m_128441_(key);
    }

    public boolean isEmpty() {
        return m_128456_();
    }

    public Tag put(String key, Tag tag) {
        return m_128365_(key, tag);
    }

    public void putInt(String key, int value) {
        m_128405_(key, value);
    }

    public void putLong(String key, long value) {
        m_128356_(key, value);
    }

    public void putDouble(String key, double value) {
        m_128347_(key, value);
    }

    public int getInt(String key) {
        return m_128451_(key);
    }

    public long getLong(String key) {
        return m_128454_(key);
    }

    public double getDouble(String key) {
        return m_128459_(key);
    }

    public CompoundTag getCompound(String key) {
        return m_128469_(key);
    }

    public void remove(String key) {
        m_128473_(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : new StringTag(e.getKey()).toString()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    /** Copies the other tag's entries in, merging nested compounds. */
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((key, value) -> tags.put(key, value instanceof CompoundTag in && tags.get(key) instanceof CompoundTag mine ? mine.m_128391_(in) : value.m_6426_()));
        return this;
    }
}
