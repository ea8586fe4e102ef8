/*
 * Adds multicast group join and leave by host string, a loopback-mode flag and a time-to-live
 * setting to a UDP datagram connection; every method may throw IOException.
 */
package net.rim.device.api.io;

import java.io.IOException;

import javax.microedition.io.UDPDatagramConnection;

public interface MulticastDatagramConnection extends UDPDatagramConnection {
	public void joinGroup (String host) throws IOException;
	public void leaveGroup (String host) throws IOException;
	public boolean getLoopbackMode() throws IOException;
	public void setLoopbackMode(boolean disable) throws IOException;
	public int getTimeToLive () throws IOException;
	public void setTimeToLive (int ttl)  throws IOException;
}
