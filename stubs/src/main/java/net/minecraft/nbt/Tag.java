// Stand-in for Minecraft's Tag: the common type of NBT values, with the vanilla tag-type ids.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_END = 0;
    int TAG_BYTE = 1;
    int TAG_SHORT = 2;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_FLOAT = 5;
    int TAG_DOUBLE = 6;
    int TAG_BYTE_ARRAY = 7;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_INT_ARRAY = 11;
    int TAG_LONG_ARRAY = 12;
    int TAG_ANY_NUMERIC = 99;

    /** getId: the tag-type id. */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** getAsString */
    String m_7916_();

    /** write (payload only) */
    void m_6434_(DataOutput out) throws IOException;

    /** Stand-in reader for a payload of the given type id (used by FriendlyByteBuf's NBT read). */
    static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case TAG_BYTE: return ByteTag.m_128266_(in.readByte());
            case TAG_SHORT: return ShortTag.m_129258_(in.readShort());
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_LONG: return LongTag.m_128882_(in.readLong());
            case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_LIST: {
                byte elem = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) {
                    list.add(readPayload(elem, in));
                }
                return list;
            }
            case TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                while (true) {
                    byte t = in.readByte();
                    if (t == TAG_END) {
                        return tag;
                    }
                    String key = in.readUTF();
                    tag.m_128365_(key, readPayload(t, in));
                }
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
