package net.rim.device.codesigning.signaturetool;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Wraps one HttpURLConnection. receiveProperties disconnects it, so an instance serves one
 * request/response exchange.
 */
public class ServerInteraction {
	/** The default port for server connections. */
	public static final int DEFAULT_PORT = 80;

	// Instance variables
	private HttpURLConnection _connection;
	OutputStream _outputStream;
	InputStream _inputStream;

	private int _row;

	// Constructors
	public ServerInteraction(URL url) throws IOException {
		// A row of -1 is passed through to Utility.print for diagnostics.
		this(url, -1);
	} // ServerInteraction(URL):void
	/**
	 * Creates a <code>ServerInteraction</code> session with an HTTP
	 * connection to the given URL.
	 *
	 * @param url		URL of the server.
	 * @param row		Integer indicating relevant row in SignatureTable; used in
	 *					diagnostic printing.
	 *
	 * @exception IOException	if the connection cannot be opened or is not
	 *							an HTTP connection
	 *
	 * @see #ServerInteraction(URL)
	 */
	public ServerInteraction(URL url, int row)
			throws IOException {

		this._row = row;
		Utility.print(row, "ServerInteraction-start");
		Utility.print(row, "Connecting to url " + url.toString());
		URLConnection urlc = url.openConnection();
		// HttpsURLConnection extends HttpURLConnection, so https URLs pass this check as well as
		// http.
		if ((urlc == null) || !(urlc instanceof HttpURLConnection)) {
			throw new IOException();
		}

		_connection = (HttpURLConnection) urlc;
		Utility.print(row, "ServerInteraction-end");
	}

	/**
	 * Sends all of the given properties to the connecting server as the body
	 * of an HTTP POST request, retrying a few times if the connection is refused.
	 *
	 * @return true once the properties have been sent
	 * @param b a Properties object containing Key-Value pairs.
	 *
	 * @exception IOException		if an error occurs when sending the Properties
	 */
	public boolean sendProperties(Properties b) throws IOException {

		// number of tries
		int tries = 5;

		// Up to 5 attempts, 500 ms apart, but only on ConnectException. Any other IOException
		// propagates immediately.
		while (tries-- > 0) {
			try {
				

				Utility.print(_row, "sendProperties-start");
				// Create something the HTTP output stream can use.
				ByteArrayOutputStream container = new ByteArrayOutputStream();
				
				// to string we go!
				b.store(container, Resources.getString("ServerInteraction.SERVER_INTERACTION_FILE"));
				// The request body is the text format of Properties.store, headed by a comment
				// line taken from resources.
				byte[] data = container.toByteArray();

				// Setup the HTTP connection.
				_connection.setRequestMethod("POST");
				_connection.setUseCaches(false);
				_connection.setDoInput(true);
				_connection.setDoOutput(true);

				_outputStream = _connection.getOutputStream();
				
				// output properties in string format
				_outputStream.write(data);
				// connect
				_connection.connect();
												
				Utility.print(_row, "sendProperties-end");
				return true;
				
			} // try
			catch (ConnectException ce) {
				try { Thread.sleep(500); } catch (InterruptedException ie) {}
				// A connection whose connect failed cannot be set up again, so try with a new one.
				_connection = (HttpURLConnection) _connection.getURL().openConnection();
				continue;
			}

		} // while
		throw new IOException();
	}

	/**
	 * Reads a <code>Properties</code> object from the connecting server's
	 * response, retrying a few times if the connection is refused.
	 *
	 * @return a Properties object containing the receiver's information
	 *
	 * @exception IOException		if the response cannot be read or the server
	 *								does not answer with status 200
	 */
	public Properties receiveProperties() throws IOException {
		
		// number of tries
		int tries = 5;

		// Loop thru 'till max tries
		while( tries-- > 0) {
			// try to read and bail if we success
			try {
				Utility.print(_row, "receiveProperties-start");
				_inputStream = _connection.getInputStream();
				// A non-200 status is an IOException and is not retried.
				if (_connection.getResponseCode() != 200) {
					_connection.disconnect();
					throw new IOException();
				}
				
				Properties results = new Properties();
				try {
					results.load(_inputStream);
				} finally {
					_connection.disconnect();
				}
				
				Utility.print(_row, "receiveProperties-end");
				return results;
			} catch( FileNotFoundException fnfe1) {
				_connection.disconnect();
				throw new IOException();
			} catch( ConnectException ce) { 
				try { Thread.sleep(500); } catch (InterruptedException ie) {}
			} catch( IOException ioe) {
				// An error status or a failed read: the connection is released before failing.
				_connection.disconnect();
				throw ioe;
			}

			// Reach here means unsuccessful open (server not ready) - keep trying
		} // while
		
		// Reach here means no success
		throw new IOException();
	}

	/**
	 * Closes all streams associated with receiver.
	 *
	 * @exception IOException	if InputStream or OutputStream closes
	 *							throw exceptions
	 */
	public void close() throws IOException {
		Utility.print(_row, "close-start");
		_inputStream.close();
		_outputStream.close();
		Utility.print(_row, "close-end");
	}

	public void shutDownOutput() throws IOException {
	}
	public void shutDownInput() throws IOException {
	}
}
