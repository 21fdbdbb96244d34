// Stand-in for Minecraft's FriendlyByteBuf: a real growable byte buffer with the game's wire encodings.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's FriendlyByteBuf, which wraps a netty ByteBuf passed to its constructor, this
 * one owns a byte array that doubles as it fills, with its own reader and writer indices.
 */
public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    /** Stand-in: a buffer holding a copy of the given bytes, ready to read. */
    public FriendlyByteBuf(byte[] bytes) {
        this.data = Arrays.copyOf(bytes, Math.max(bytes.length, 1));
        this.writerIndex = bytes.length;
    }

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
        }
    }

    private void need(int n) {
        if (readerIndex + n > writerIndex) {
            throw new IndexOutOfBoundsException("wanted " + n + " more bytes, only " + (writerIndex - readerIndex) + " left");
        }
    }

    // --- plain byte access (netty ByteBuf names) ---

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public FriendlyByteBuf writeByte(int b) {
        ensure(1);
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public FriendlyByteBuf readBytes(byte[] dst) {
        need(dst.length);
        System.arraycopy(data, readerIndex, dst, 0, dst.length);
        readerIndex += dst.length;
        return this;
    }

    public FriendlyByteBuf writeInt(int v) {
        writeByte(v >>> 24);
        writeByte(v >>> 16);
        writeByte(v >>> 8);
        return writeByte(v);
    }

    public int readInt() {
        return ((readByte() & 0xFF) << 24) | ((readByte() & 0xFF) << 16) | ((readByte() & 0xFF) << 8) | (readByte() & 0xFF);
    }

    public FriendlyByteBuf writeLong(long v) {
        writeInt((int) (v >>> 32));
        return writeInt((int) v);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    // --- Minecraft encodings ---

    /** writeVarInt: seven bits per byte, lowest first; a set top bit means another byte follows. */
    public FriendlyByteBuf m_130130_(int value) {
        int rest = value;
        while (Integer.compareUnsigned(rest, 0x80) >= 0) {
            writeByte((rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        return writeByte(rest);
    }

    /** readVarInt: an int never needs more than five bytes. */
    public int m_130242_() {
        int result = 0;
        for (int group = 0; group < 5; group++) {
            int b = readByte();
            result |= (b & 0x7F) << (7 * group);
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new RuntimeException("varint longer than five bytes");
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        return m_130072_(s, 32767);
    }

    /** writeUtf(maxLength): the UTF-8 byte count as a varint, then the bytes. */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) {
            // The game throws netty's EncoderException here; this plain RuntimeException is not
            // caught by handlers that catch only that type.
            throw new RuntimeException(s.length() + " chars is over the limit of " + maxLength);
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        return writeBytes(bytes);
    }

    /** readUtf */
    public String m_130277_() {
        return m_130136_(32767);
    }

    /** readUtf(maxLength): at most three UTF-8 bytes per char are allowed on the wire. */
    public String m_130136_(int maxLength) {
        int byteCount = m_130242_();
        if (byteCount < 0 || byteCount > 3 * maxLength) {
            // The game throws netty's DecoderException for both this check and the char-count
            // check below; here both are plain RuntimeExceptions.
            throw new RuntimeException("string byte count " + byteCount + " out of range");
        }
        byte[] bytes = new byte[byteCount];
        readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) {
            throw new RuntimeException("read " + s.length() + " chars, over the limit of " + maxLength);
        }
        return s;
    }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130136_(32767));
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return writeLong(pos.m_121878_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return BlockPos.m_122022_(readLong());
    }
}
