// Stand-in for Minecraft's Tag: the common type of NBT values, with the vanilla tag-type ids.
package net.minecraft.nbt;

public interface Tag {
    int TAG_END = 0;
    int TAG_BYTE = 1;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_DOUBLE = 6;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_ANY_NUMERIC = 99;

    /** getId: the tag-type id. */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** getAsString */
    String m_7916_();
}
