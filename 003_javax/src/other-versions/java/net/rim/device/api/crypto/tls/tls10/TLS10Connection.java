package net.rim.device.api.crypto.tls.tls10;

import java.io.IOException;

import javax.microedition.io.StreamConnection;

import net.rim.device.api.io.ConnectionCloseListener;
import net.rim.device.api.io.ConnectionCloseProvider;
import net.rim.device.api.io.ParentStreamProvider;
import net.rim.device.api.io.SocketConnectionEnhanced;
import net.rim.device.cldc.io.ssl.SSLConnection;

/**
 * This class implements the TLS 1.0 public API which include SSLConnection,
 * ParentStreamProvider, ConnectionCloseProvider, and ConnectionCloseListener.
 * The main functionality of the class is provided by the native implementation.
 * 
 */
public class TLS10Connection implements SSLConnection, ParentStreamProvider,
		ConnectionCloseProvider, ConnectionCloseListener,
		SocketConnectionEnhanced {

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            a reference on the parent StreamConnection
	 * @param remoteHostOrAlias
	 *            the name of the remote host the connection is established to
	 */

	public TLS10Connection(javax.microedition.io.StreamConnection parent,
			java.lang.String remoteHostOrAlias) throws java.io.IOException,
			net.rim.device.cldc.io.ssl.TLSException {
	}

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            a reference on the parent StreamConnection
	 * @param remoteHostOrAlias
	 *            the name of the remote host the connection is established to
	 * @param wantClientAuth
	 *            true if client authentication requested by server side
	 */

	public TLS10Connection(javax.microedition.io.StreamConnection parent,
			java.lang.String remoteHostOrAlias, boolean wantClientAuth)
			throws java.io.IOException,
			net.rim.device.cldc.io.ssl.TLSException {
	}

	/**
	 * Gets a stream that reads from the secure channel.
	 * 
	 * @return the stream for reading from the TLS secure channel.
	 * @throws java.io.IOException
	 *             if some other I/O error occurs
	 */
	public native java.io.InputStream openInputStream()
			throws java.io.IOException;

	/**
	 * Gets a data stream that reads from the secure channel.
	 * 
	 * @return the data stream that reads from the TLS secure channel.
	 * @throws java.io.IOException
	 *             if some other I/O error occurs
	 */
	public native java.io.DataInputStream openDataInputStream()
			throws java.io.IOException;

	/**
	 * Gets a stream that writes to the secure channel.
	 * 
	 * @return the stream for writing in the TLS secure channel
	 * @throws java.io.IOException
	 *             if some other I/O error occurs
	 */
	public native java.io.OutputStream openOutputStream()
			throws java.io.IOException;

	/**
	 * Gets a data stream that writes to the secure channel.
	 * 
	 * @return the data stream that writes to the TLS secure channel.
	 * @throws java.io.IOException
	 *             if some other I/O error occurs
	 */
	public native java.io.DataOutputStream openDataOutputStream()
			throws java.io.IOException;

	/**
	 * Closes the connection.
	 * 
	 * @throws java.io.IOException
	 *             if some other I/O error occurs
	 */

	public synchronized native void close() throws java.io.IOException;

	/**
	 * Returns information about the security characteristics of this
	 * connection.
	 * 
	 * @return an object with the security characteristics information of the
	 *         connection
	 * @throws java.io.IOException
	 *             if any IOErrors occured
	 */
	public native javax.microedition.io.SecurityInfo getSecurityInfo()
			throws java.io.IOException;

	/**
	 * Option ids are bytes and values are ints here. IllegalArgumentException is declared
	 * separately from IOException, so callers may need to handle both.
	 */
	public native void setSocketOption(byte option, int value)
			throws IllegalArgumentException, IOException;

	public native int getSocketOption(byte option) throws IllegalArgumentException, IOException;

	public native String getLocalAddress() throws IOException;

	public native int getLocalPort() throws IOException;

	/**
	 * As with SocketConnection, getAddress and getPort describe the remote end, while the getLocal
	 * methods describe this device's end.
	 */
	public native String getAddress() throws IOException;

	public native int getPort() throws IOException;

	/**
	 * Returns the underlying StreamConnection the secure channel runs over, as passed to the
	 * constructor as parent.
	 */
	public native StreamConnection getParentStream();

	public native boolean connectionStatusAvailable();

	public native boolean isConnectionEstablished();

	public native void setConnectionCloseListener(ConnectionCloseListener cc);

	/**
	 * Being both a ConnectionCloseProvider and a ConnectionCloseListener, this object receives
	 * close events here and reports its own to the listener registered above.
	 */
	public native void connectionClosed(ConnectionCloseProvider ccp);

	/**
	 * Wider form of setSocketOption: the option id is a short and the value a long, for options or
	 * values that do not fit a byte and an int.
	 */
	public native void setSocketOptionEx(short option, long value) throws IllegalArgumentException, IOException;

	public native long  getSocketOptionEx(short option) throws IllegalArgumentException, IOException;
	
}
