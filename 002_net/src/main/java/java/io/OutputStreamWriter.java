/*
 * Declares a Writer over an output stream, with an optional encoding name; the constructors keep
 * no state, and every write, flush and close runs in native code.
 */
package java.io;

public class OutputStreamWriter extends Writer {

	public OutputStreamWriter(OutputStream out) {
	}

	public OutputStreamWriter(OutputStream out, String encoding)
			throws UnsupportedEncodingException {
	}

	public native void write(int c) throws IOException;

	public native void write(char[] cbuf, int off, int len) throws IOException;

	public native void write(String s, int off, int len) throws IOException;

	public native void flush() throws IOException;

	public native void close() throws IOException;

}
