/*
 * An InputStream whose reading, skipping, peeking, position control and length limit are all
 * native; static factories wrap a byte array or another InputStream, optionally limited to a
 * length, and readInputStream yields a further SharedInputStream.
 */
package net.rim.device.api.io;

import java.io.IOException;
import java.io.InputStream;

public class SharedInputStream extends InputStream {

	public SharedInputStream(byte[] b) {
	}

	public SharedInputStream(SharedInputStream sis) {
	}

	public SharedInputStream(SharedInputStream sis, int length) {
	}

	public static native SharedInputStream getSharedInputStream(InputStream stream);
	public static native SharedInputStream getSharedInputStream(byte[] b);
	public static native SharedInputStream getSharedInputStream(InputStream stream, int length);

	public native void setLength(int length);

	/**
	 * This and the overriding methods below replace InputStream's own implementations with native
	 * ones, so reads do not pass through the base class.
	 */
	public native int read() throws IOException;

	public native int read(byte[] b, int off, int len) throws IOException;

	public native int peek() throws IOException;

	public native long skip(long n) throws IOException;

	public native int available() throws IOException;

	public native SharedInputStream readInputStream();

	public native SharedInputStream readInputStream(int length);

	public native int getCurrentPosition();

	public native void setCurrentPosition(int position);
}
