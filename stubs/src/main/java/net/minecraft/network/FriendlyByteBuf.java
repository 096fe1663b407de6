// Plain stand-in for Minecraft 1.20.1 (see README): a growable packet buffer; reads come back in the order of the writes.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(32);
    private int readerIndex;

    private ByteBuffer write(int bytes) {
        if (data.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(data.capacity() * 2, data.position() + bytes));
            data = bigger.put(data.flip());
        }
        return data;
    }

    private int read(int bytes) {
        if (readerIndex + bytes > data.position()) {
            throw new IndexOutOfBoundsException("Reading " + bytes + " bytes at " + readerIndex + " of " + data.position());
        }
        readerIndex += bytes;
        return readerIndex - bytes;
    }

    public void writeBoolean(boolean value) {
        write(1).put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return data.get(read(1)) != 0;
    }

    public void writeInt(int value) {
        write(4).putInt(value);
    }

    public int readInt() {
        return data.getInt(read(4));
    }

    public void writeLong(long value) {
        write(8).putLong(value);
    }

    public long readLong() {
        return data.getLong(read(8));
    }

    public void writeFloat(float value) {
        write(4).putFloat(value);
    }

    public float readFloat() {
        return data.getFloat(read(4));
    }

    /**
     * Writes three ints, twelve bytes, where Minecraft packs the position into one long, so the
     * byte layouts differ.
     */
    public void m_130064_(BlockPos pos) {
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
    }

    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }
}
