/*
 * An InputStream built through static factories, either from a byte array or from another
 * InputStream, where the latter can also take a content length. Beyond plain reads and skips, it
 * can peek at the next byte, split off sub-streams with readInputStream, and get or set the read
 * position and length directly.
 */
package net.rim.device.api.io;

import java.io.IOException;
import java.io.InputStream;

public class SharedInputStream extends InputStream {
    public SharedInputStream(SharedInputStream stream) {
    }

    public SharedInputStream(SharedInputStream stream, int offset) {
    }

    public static native SharedInputStream getSharedInputStream(byte[] data);

    public static native SharedInputStream getSharedInputStream(InputStream in);

    public static native SharedInputStream getSharedInputStream(
            InputStream in, int contentLength);

    public native int peek() throws IOException;

    public native int read() throws IOException;

    public native int read(byte[] buffer, int offset, int length)
            throws IOException;

    public native long skip(long maxBytesToSkip) throws IOException;

    public native int available() throws IOException;

    public native SharedInputStream readInputStream();

    public native SharedInputStream readInputStream(int len);

    /**
     * Positions and lengths here are int offsets, while skip takes and returns a long.
     */
    public native int getCurrentPosition();

    public native void setCurrentPosition(int offset);

    public native void setLength(int len);

    public SharedInputStream(byte[] buffer) {
    }
}
