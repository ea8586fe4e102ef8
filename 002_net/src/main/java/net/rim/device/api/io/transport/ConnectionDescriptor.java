package net.rim.device.api.io.transport;

import javax.microedition.io.Connection;

/**
 * This class encapsulates the low-level Connection opened by ConnectionFactory
 * along with the information about the actual parameters used to create this
 * connection.
 *  
 *  
 */

public class ConnectionDescriptor
{

	/**
	 * Each argument has a public setter, so connection, transport descriptor and url can all be
	 * replaced after construction.
	 */
	public ConnectionDescriptor(Connection connection, TransportDescriptor transportDescriptor, String url)
	{
	}

	public native Connection getConnection();

	public native void setConnection(Connection connection);

	public native TransportDescriptor getTransportDescriptor();

	public native void setTransportDescriptor(TransportDescriptor transportDescriptor);

	public native String getUrl();

	public native void setUrl(String url);
}
