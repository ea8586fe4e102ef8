/*
 * Supplies an InputStream whose read, available, skip and close are all native methods. Every one
 * of them except close locks on the instance, so reads and skips run one at a time.
 */
package net.rim.device.api.compress;

import java.io.IOException;
import java.io.InputStream;

public class GZIPInputStream extends InputStream
{
 public GZIPInputStream(InputStream in) {

 }
 public GZIPInputStream(InputStream in, int options) {

 }
 public synchronized native int read() throws IOException;
 public synchronized native int read(byte[] buffer, int offset, int length) throws IOException;
 public synchronized native int available() throws IOException;
 /**
  * Close takes no lock, so it can run while another thread is inside a synchronized read.
  */
 public native void close() throws IOException;
 public synchronized native long skip(long count) throws IOException;
}
