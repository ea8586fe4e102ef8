/*
 * Round-trips a byte, compressed ints, a byte array, a char and a boolean through DataBuffer in
 * both byte orders. INTS holds values around 64, 128 and 8192 along with the int extremes. A
 * second test checks that reading a byte-array length with no data behind it, or a compressed int
 * cut off mid-encoding, throws EOFException.
 */
package net.rim.device.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

public class DataBufferTest {
    private static final int[] INTS = {0, 1, 63, 64, -1, -64, -65, 127, 128, 254, 255, 8191, 8192, -8193,
        0xFF000000, Integer.MAX_VALUE, Integer.MIN_VALUE};

    @Test
    public void writtenRecordsReadBackInOrder() throws IOException {
        for (boolean bigEndian : new boolean[] {true, false}) {
            // Starts from a two-byte array, far smaller than the records written, so the round
            // trip also covers growing the buffer.
            DataBuffer out = new DataBuffer(new byte[2], 0, 0, bigEndian);
            out.writeByte(3);
            for (int v : INTS) {
                out.writeCompressedInt(v);
            }
            out.writeByteArray("h\u00e9".getBytes("UTF-8"));
            out.writeChar('\u0084');
            out.writeBoolean(true);
            byte[] bytes = out.toArray();

            DataBuffer in = new DataBuffer(bytes, 0, bytes.length, bigEndian);
            assertEquals(3, in.readByte());
            for (int v : INTS) {
                assertEquals(v, in.readCompressedInt());
            }
            assertEquals("h\u00e9", new String(in.readByteArray(), "UTF-8"));
            assertEquals('\u0084', in.readChar());
            assertEquals(true, in.readBoolean());
            // After reading every record nothing remains and the position equals the array length.
            assertEquals(0, in.available());
            assertEquals(bytes.length, in.getPosition());
        }
    }

    @Test
    public void smallIntsTakeOneByteAndReadsStopAtTheEnd() throws IOException {
        DataBuffer out = new DataBuffer();
        out.writeCompressedInt(-64);
        out.writeCompressedInt(63);
        out.writeCompressedInt(1000); // a byte-array length larger than what follows
        byte[] bytes = out.toArray();
        // With -64 and 63 at one byte each, 1000 takes the other two bytes.
        assertEquals(4, bytes.length);

        DataBuffer in = new DataBuffer(bytes, 0, bytes.length, true);
        // Position 2 is the start of 1000, which readByteArray reads as a length with no bytes
        // behind it.
        in.setPosition(2);
        try {
            in.readByteArray();
            fail();
        } catch (EOFException expected) {
        }
        try {
            // A view of length 1 from offset 2 holds only the first of the two bytes of 1000.
            new DataBuffer(bytes, 2, 1, true).readCompressedInt(); // a continuation byte at the end
            fail();
        } catch (EOFException expected) {
        }
    }
}
