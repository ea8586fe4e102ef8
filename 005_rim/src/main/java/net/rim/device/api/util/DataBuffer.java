package net.rim.device.api.util;

import java.io.EOFException;
import java.io.IOException;

/**
 * A byte buffer read and written at a moving position. Reads past the end throw EOFException;
 * writes grow the buffer. Chars take two bytes in the byte order chosen at construction.
 * <p>
 * A compressed int takes one to five bytes, seven bits each, least significant group first; the
 * high bit of a byte says that another follows, and bit 6 of the last byte is the sign, so values
 * from -64 to 63 take a single byte. A byte array is its length as a compressed int followed by
 * its bytes.
 */
public class DataBuffer
{
    private byte[] data;
    private final int offset;
    private int length;
    private int position;
    private final boolean bigEndian;

    /**
     * An empty big-endian buffer to write into.
     */
    public DataBuffer()
    {
        this(new byte[32], 0, 0, true);
    }

    /**
     * A buffer over length bytes of data from offset, positioned at its start.
     */
    public DataBuffer(byte[] data, int offset, int length, boolean bigEndian)
    {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.bigEndian = bigEndian;
    }

    public int getLength()
    {
        return this.length;
    }

    public int getPosition()
    {
        return this.position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    /**
     * The number of bytes left to read.
     */
    public int available()
    {
        return this.length - this.position;
    }

    /**
     * Skips up to n bytes and returns how many were skipped.
     */
    public int skipBytes(int n)
    {
        int skipped = Math.max(0, Math.min(n, available()));
        this.position += skipped;
        return skipped;
    }

    /**
     * A copy of the buffer's bytes.
     */
    public byte[] toArray()
    {
        byte[] copy = new byte[this.length];
        System.arraycopy(this.data, this.offset, copy, 0, this.length);
        return copy;
    }

    public byte readByte() throws IOException
    {
        if (this.position >= this.length)
        {
            throw new EOFException();
        }
        return this.data[this.offset + this.position++];
    }

    public boolean readBoolean() throws IOException
    {
        return readByte() != 0;
    }

    public char readChar() throws IOException
    {
        int first = readByte() & 0xFF;
        int second = readByte() & 0xFF;
        return (char)(this.bigEndian ? first << 8 | second : second << 8 | first);
    }

    public int readCompressedInt() throws IOException
    {
        int value = 0;
        int shift = 0;
        int b;
        do
        {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        }
        while ((b & 0x80) != 0);
        if (shift < 32 && (b & 0x40) != 0)
        {
            value |= -1 << shift;
        }
        return value;
    }

    public byte[] readByteArray() throws IOException
    {
        int count = readCompressedInt();
        if (count < 0 || count > available())
        {
            throw new EOFException();
        }
        byte[] bytes = new byte[count];
        System.arraycopy(this.data, this.offset + this.position, bytes, 0, count);
        this.position += count;
        return bytes;
    }

    public void writeByte(int value)
    {
        int at = this.offset + this.position;
        if (at >= this.data.length)
        {
            byte[] grown = new byte[Math.max(16, this.data.length * 2)];
            System.arraycopy(this.data, 0, grown, 0, this.data.length);
            this.data = grown;
        }
        this.data[at] = (byte)value;
        if (++this.position > this.length)
        {
            this.length = this.position;
        }
    }

    public void writeBoolean(boolean value)
    {
        writeByte(value ? 1 : 0);
    }

    public void writeChar(int value)
    {
        if (this.bigEndian)
        {
            writeByte(value >> 8);
            writeByte(value);
        }
        else
        {
            writeByte(value);
            writeByte(value >> 8);
        }
    }

    public void writeCompressedInt(int value)
    {
        while (true)
        {
            int group = value & 0x7F;
            value >>= 7;
            if (value == 0 && (group & 0x40) == 0 || value == -1 && (group & 0x40) != 0)
            {
                writeByte(group);
                return;
            }
            writeByte(group | 0x80);
        }
    }

    public void writeByteArray(byte[] bytes)
    {
        writeCompressedInt(bytes.length);
        for (int i = 0; i < bytes.length; i++)
        {
            writeByte(bytes[i]);
        }
    }
}
