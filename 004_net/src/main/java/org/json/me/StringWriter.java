package org.json.me;

import java.io.IOException;
import java.io.Writer;

/**
 * A Writer whose written output can be read back as a String
 * through toString().
 */
public class StringWriter extends Writer
{
	
	/**
	 * Default constructor.
	 */
	public StringWriter() {
    }
	
	/**
	 * Constructor with initial size argument.
	 */
	public StringWriter(int initialSize) {
    }

	/* (non-Javadoc)
	 * @see java.io.Writer#write(char[], int, int)
	 */
	public native void write(char[] cbuf, int off, int len) throws IOException;
	
	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#write(java.lang.String)
	 */
	public native void write(String str) throws IOException;

	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#write(java.lang.String, int, int)
	 */
	public native void write(String str, int off, int len) throws IOException;

	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#flush()
	 */
	public native void flush() throws IOException;

	/*
	 * (non-Javadoc)
	 * @see java.io.Writer#close()
	 */
	public native void close() throws IOException;
	
	/**
	 * Gets the written output as a String.
	 * @return The written output as a String.
	 */
	public native String toString();
	
}
