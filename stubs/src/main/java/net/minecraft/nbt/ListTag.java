// Stand-in for Minecraft's ListTag: a real list of NBT values that all share one tag type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    public ListTag() {
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    /** getElementType */
    public int m_7264_() {
        return type;
    }

    /** The tag, once it is known to fit this list (an empty list takes the first tag's type). */
    private Tag accepted(Tag tag) {
        boolean fits = tag != null && tag.m_7060_() != TAG_END && (type == TAG_END || type == tag.m_7060_());
        if (!fits) {
            throw new UnsupportedOperationException("list holds type " + type + ", cannot take type " + (tag == null ? -1 : tag.m_7060_()));
        }
        type = tag.m_7060_();
        return tag;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        return list.set(index, accepted(tag));
    }

    @Override
    public void add(int index, Tag tag) {
        list.add(index, accepted(tag));
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = TAG_END;
        }
        return old;
    }

    @Override
    public void clear() {
        list.clear();
        type = TAG_END;
    }

    /** getCompound: the compound at i, or a new empty one when out of range or of another type. */
    public CompoundTag m_128728_(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c) {
            return c;
        }
        return new CompoundTag();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) {
            copy.add(t.m_6426_());
        }
        return copy;
    }

    @Override
    public String m_7916_() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag other && other.list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }
}
