/*
 * Byte-array stream whose backing array can be read directly, plus helpers that read an entire
 * InputStream into a byte array and strip a byte-order mark found by an EncodingHelper.
 */
package net.rim.device.apps.internal.browser.mango.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.rim.vm.Array;

public final class NoCopyByteArrayInputStream extends ByteArrayInputStream {
    public NoCopyByteArrayInputStream(byte[] source) {
        super(source);
    }

    /**
     * Returns the inherited buf field itself, not a copy, so changes to the array are seen by the
     * stream.
     */
    public final byte[] getByteArray() {
        return this.buf;
    }

    public static byte[] streamToBytes(InputStream is, EncodingHelper eh)
            throws IOException {
        byte[] bytes = null;
        if (is instanceof NoCopyByteArrayInputStream) {
            bytes = ((NoCopyByteArrayInputStream) is).getByteArray();
        } else if (is != null) {
            bytes = streamToBytes(is);
        }

        int bomLength = 0;
        // The BOM is removed by shifting the bytes left in place and shrinking the array. For a
        // NoCopyByteArrayInputStream, this shift writes into that stream's own buffer.
        if (eh != null && (bomLength = eh.parseBOM(bytes)) > 0) {
            int newLength = bytes.length - bomLength;
            System.arraycopy(bytes, bomLength, bytes, 0, newLength);
            bytes = Array.J2SE_resize(bytes, newLength);
        }
        return bytes;
    }

    public static byte[] streamToBytes(InputStream is) throws IOException {
        // Starts from available() or 1024, whichever is larger, grows by 4096 bytes whenever the
        // buffer fills, and trims the array to the bytes read at end of stream. Example: with
        // available() at 0, the first 1024 bytes fill the buffer and the next read sees 5120.
        int nBytesLeft = Math.max(is.available(), 1024);
        int outSize = nBytesLeft;
        byte[] output = new byte[outSize];
        int pos = 0;
        int r;
        while (true) {
            if (nBytesLeft == 0) {
                nBytesLeft = 4096;
                outSize += nBytesLeft;
                output = Array.J2SE_resize(output, outSize);
            }
            if ((r = is.read(output, pos, nBytesLeft)) < 0)
                break;
            pos += r;
            nBytesLeft -= r;
        }
        output = Array.J2SE_resize(output, pos);
        return output;
    }

}
