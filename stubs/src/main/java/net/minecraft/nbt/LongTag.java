// Stand-in for Minecraft's LongTag: an NBT long value.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    /** valueOf */
    public static LongTag m_128882_(long data) {
        return new LongTag(data);
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG;
    }

    @Override
    public Number m_8103_() {
        return data;
    }
}
