// Stand-in for Minecraft's ByteTag: an NBT byte value.
package net.minecraft.nbt;

/**
 * valueOf allocates anew, where the game reuses cached instances.
 */
public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    /** valueOf(boolean) */
    public static ByteTag m_128273_(boolean b) {
        return new ByteTag((byte) (b ? 1 : 0));
    }

    /** valueOf */
    public static ByteTag m_128266_(byte data) {
        return new ByteTag(data);
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE;
    }

    @Override
    public Number m_8103_() {
        return data;
    }
}
