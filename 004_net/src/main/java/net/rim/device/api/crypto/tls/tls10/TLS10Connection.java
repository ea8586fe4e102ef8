package net.rim.device.api.crypto.tls.tls10;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.SecurityInfo;
import javax.microedition.io.StreamConnection;

import net.rim.device.api.io.ConnectionCloseListener;
import net.rim.device.api.io.ConnectionCloseProvider;
import net.rim.device.api.io.ParentStreamProvider;
import net.rim.device.api.io.SocketConnectionEnhanced;
import net.rim.device.cldc.io.ssl.TLSException;

/**
 * The TLS10Connection class provides access to a TLS connection over a network.
 * This class provides a client implementation of the TLS 1.0 protocol.
 * <p>
 * Once a TLS connection is successfully established with a TLS handshake, data
 * may be sent and received over this connection. The administration of the data
 * sent and received by this connection is done by the ConnectionManager
 * object.
 */
public class TLS10Connection implements ParentStreamProvider, ConnectionCloseProvider, ConnectionCloseListener,
        SocketConnectionEnhanced
{

    /**
     * Creates a TLS 1.0 connection on top of an existing StreamConnection,
     * authenticating the server. This constructor will throw an TLSException or
     * IOException if the TLS handshake fails or is cancelled by the user.
     * 
     * @param s
     *            a StreamConnection
     * @param host
     *            the host to provide to the certificate validation routines; if
     *            host is null no validation will be performed
     * @throws IOException
     *             if the StreamConnection fails or is running on the Main
     *             Application event thread
     * @throws TLSException
     *             if a protocol error is encountered during the TLS handshake
     */
    public TLS10Connection(StreamConnection s, String host) throws IOException, TLSException
    {
    }

    /**
     * Creates a TLS 1.0 connection on top of an existing StreamConnection. This
     * constructor will throw an TLSException or IOException if the TLS
     * handshake fails or is cancelled by the user.
     * 
     * @param s
     *            a StreamConnection
     * @param host
     *            the host to provide to the certificate validation routines; if
     *            host is null no validation will be performed
     * @param accept
     *            if validation fails for any reason but accept is true, the
     *            connection will be allowed to proceed; if accept is false the
     *            constructor will throw a TLSException
     * @throws IOException
     *             if the StreamConnection fails or is running on the Main
     *             Application event thread
     * @throws TLSException
     *             if a protocol error is encountered during the TLS handshake
     */
    public TLS10Connection(StreamConnection s, String host, boolean accept) throws IOException, TLSException
    {
    }

    /**
     * As these are blocking operations, the Main Application event thread
     * should never be used to call this method. Doing so will result in an
     * IOException being thrown.
     * 
     * @see ConnectionManager#openInputStream
     */
    public native InputStream openInputStream() throws IOException;

    /**
     * Returns a DataInputStream so callers can read Java primitives directly instead of raw bytes.
     */
    public native DataInputStream openDataInputStream() throws IOException;

    /**
     * As these are blocking operations, the Main Application event thread
     * should never be used to call this method. Doing so will result in an
     * IOException being thrown.
     * 
     * @see ConnectionManager#openOutputStream
     */
    public native OutputStream openOutputStream() throws IOException;

    /**
     * Returns a DataOutputStream so callers can write Java primitives directly instead of raw
     * bytes.
     */
    public native DataOutputStream openDataOutputStream() throws IOException;

    /**
     * Exceptions thrown from this method should be caught rather than
     * propagated upwards.
     */
    public synchronized native void close() throws IOException;

    /**
     * SecurityInfo reports the negotiated protocol, cipher suite and server certificate; it can
     * throw IOException like the other connection queries.
     */
    public native SecurityInfo getSecurityInfo() throws IOException;

    /**
     * Options here take a byte identifier and an int value. Options that need a short identifier
     * or a long value go through setSocketOptionEx instead.
     */
    public native void setSocketOption(byte option, int value) throws IllegalArgumentException, IOException;

    /**
     * Reads back only options that fit a byte identifier and an int value; use getSocketOptionEx
     * for the wider extended options.
     */
    public native int getSocketOption(byte option) throws IllegalArgumentException, IOException;

    /**
     * Reports the local end of the connection, while getAddress and getPort report the remote end.
     */
    public native String getLocalAddress() throws IOException;

    public native int getLocalPort() throws IOException;

    public native String getAddress() throws IOException;

    public native int getPort() throws IOException;

    /**
     * The returned stream has the same StreamConnection type that both constructors take.
     */
    public native StreamConnection getParentStream();

    public native boolean connectionStatusAvailable();

    public native boolean isConnectionEstablished();

    /**
     * Takes a single listener rather than adding to a list of them.
     */
    public native void setConnectionCloseListener(ConnectionCloseListener listener);

    /**
     * This class both provides and listens for close events. The argument is the provider whose
     * connection closed, and it need not be this object.
     */
    public native void connectionClosed(ConnectionCloseProvider provider);

    /**
     * Sets an extended socket option.
     */
    public native void setSocketOptionEx(short option, long value) throws IllegalArgumentException, IOException;

    /**
     * Returns the value of an extended socket option.
     */
    public native long getSocketOptionEx(short option) throws IllegalArgumentException, IOException;
}
