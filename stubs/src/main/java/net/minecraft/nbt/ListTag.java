// Plain stand-in for Minecraft 1.20.1 (see README): an NBT list; all elements have one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    /** The element type id, 0 while empty. */
    public byte m_7264_() {
        return list.isEmpty() ? 0 : list.get(0).m_7060_();
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * Unlike Minecraft, set is not overridden and AbstractList throws
     * UnsupportedOperationException.
     */
    @Override
    public void add(int index, Tag tag) {
        if (!list.isEmpty() && tag.m_7060_() != m_7264_()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + m_7264_());
        }
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }


    /**
     * A negative index throws here and in m_128763_; Minecraft returns an empty tag or 0.
     */
    public CompoundTag m_128728_(int index) {
        return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int m_128763_(int index) {
        return index < size() && get(index) instanceof NumericTag n && n.id() == 3 ? n.value().intValue() : 0;
    }

    @Override
    public String toString() {
        return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
