package net.rim.alphonso.app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.microedition.io.HttpConnection;

/**
 * Wrapper for J2SE's HttpURLConnection.
 *
 */

public class J2SEHttpConnection implements HttpConnection {
	
	public static final int UA_ALPHONSO=0;
	public static final int UA_BLACKBERRY=1;	
	public static final int UA_FIREFOX=2;
	public static final int UA_INTERNET_EXPLORER=3;
	
	/**
	 * Each UA_ constant is the index of its string here, so this order must match those constants.
	 */
	private static final String[] userAgents = {	"Alphonso/1.0 BlackBerry9000/4.6.0 Profile/MIDP-2.0 Configuration/CLDC-1.1 VendorID/-1",
													"BlackBerry9000/4.6.0 Profile/MIDP-2.0 Configuration/CLDC-1.1 VendorID/-1",
													"Mozilla/5.0 (Windows; U; Windows NT 5.1; rv:1.8.1.14) Gecko/20080404 Firefox/2.0.0.14",
													"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 2.0.50727)"
												};
	
	/**
	 * Shared by every connection. The constructor reads it, so a change applies only to
	 * connections created afterwards.
	 */
	private static int userAgentIndex = 0;	
	
	public static int getUserAgent() {
		return userAgentIndex;
	}
	
	public static String getUserAgentString() {
		return userAgents[userAgentIndex];
	}
	
	/**
	 * Values outside 0 to 3 are ignored and the current agent stays. The bound must track the
	 * array length.
	 */
	public static void setUserAgent(int user_agent) {
		if (user_agent >= 0 && user_agent < 4) {
			userAgentIndex = user_agent;
		}
	}
	
    // Wrapped connection
    private HttpURLConnection connection;
    
    /**
     * The connection must not be connected yet. HttpURLConnection rejects setRequestProperty after
     * connecting, so the redirect and User-Agent settings are made here, before any stream is
     * opened.
     */
    public J2SEHttpConnection(HttpURLConnection conn) {
        connection = conn;
        connection.setInstanceFollowRedirects(false); // redirects are not followed automatically
        connection.setRequestProperty("User-Agent", getUserAgentString());
    }

    /** Returns the DataInputStream connected to the input stream of the underlying HttpURLConnection. */

    public DataInputStream openDataInputStream() throws IOException {
        // For error status codes getInputStream throws. The error body is wrapped instead, so
        // callers still read the server's response. The exception is rethrown only when there is
        // no error body.
        try {
            return new DataInputStream(connection.getInputStream());
        }
        catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            if (errorStream != null) {
                return new DataInputStream(errorStream);
            }
            throw e;
        }
    }

    /**
     * Does nothing; the underlying HttpURLConnection is left open.
     */

    public void close() {
        // No op.
    }

    /** Returns an input stream from the underlying HttpURLConnection. */

    public InputStream openInputStream() throws IOException {
        // Same fallback as openDataInputStream. A 4xx or 5xx reply yields its error body rather
        // than an exception.
        try {
            return connection.getInputStream();
        }
        catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            if (errorStream != null) {
                return errorStream;
            }
            throw e;
        }
    }

    /** Returns the URL string of the underlying HttpURLConnection. */

    public String getURL() {
        // Redirects are not followed, so this stays the URL that was requested.
        return connection.getURL().toString();
    }

    /** Returns the protocol of the underlying HttpURLConnection. */

    public String getProtocol() {
        return connection.getURL().getProtocol();
    }

    /** Returns the host of the underlying HttpURLConnection. */

    public String getHost() {
        return connection.getURL().getHost();
    }

    /** Returns the file portion of the URL of the underlying HttpURLConnection. */

    public String getFile() {
        return connection.getURL().getFile();
    }

    /** Returns the ref portion of the URL of the underlying HttpURLConnection. */

    public String getRef() {
        return connection.getURL().getRef();
    }

    /** Returns the query portion of the URL of the underlying HttpURLConnection. */

    public String getQuery() {
        return connection.getURL().getQuery();
    }

    /** Returns the port of the underlying HttpURLConnection. */

    public int getPort() {
        // Returns -1 when the URL has no explicit port.
        return connection.getURL().getPort();
    }

    /** Returns the request method of the underlying HttpURLConnection. */

    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    /** Sets the request method of the underlying HttpURLConnection. */

    public void setRequestMethod(String method) throws IOException {
        // Throws ProtocolException if already connected or if the method is not a valid HTTP
        // method.
        connection.setRequestMethod(method);
    }

    /** Returns the value of the request property of the underlying HttpURLConnection.  */

    public String getRequestProperty(String field) {
        return connection.getRequestProperty(field);
    }

    /** Sets the given request property the corresponding value  in the underlying HttpURLConnection. */

    public void setRequestProperty(String field, String value) throws IOException {
        connection.setRequestProperty(field, value);
    }

    /** Returns the response code of the underlying HttpURLConnection. */

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    /** Returns the response message of the underlying HttpURLConnection. */

    public String getResponseMessage() throws IOException {
        return connection.getResponseMessage();
    }

    /** Returns the expiration time of the underlying HttpURLConnection. */

    public long getExpiration() throws IOException {
        // 0 when the header is absent.
        return connection.getExpiration();
    }

    /** Returns the date in the header of the underlying HttpURLConnection. */

    public long getDate() throws IOException {
        return connection.getDate();
    }

    /** Returns the last modification time of the underlying HttpURLConnection. */

    public long getLastModified() throws IOException {
        return connection.getLastModified();
    }

    /** Returns the value of a given header field of the underlying HttpURLConnection. */

    public String getHeaderField(String name) throws IOException {
        return connection.getHeaderField(name);
    }

    /** Returns the integer value of a header field of the underlying HttpURLConnection. */

    public int getHeaderFieldInt(String name, int Default) throws IOException {
        // Default is returned when the header is missing or not a valid integer.
        return connection.getHeaderFieldInt(name, Default);
    }

    /** Returns the date value of a header field of the underlying HttpURLConnection. */

    public long getHeaderFieldDate(String name, long Default) throws IOException {
        return connection.getHeaderFieldDate(name, Default);
    }

    /** Returns a header field of the underlying HttpURLConnection by specifying its index. */

    public String getHeaderField(int n) throws IOException {
        return connection.getHeaderField(n + 1);
    }

    /** Returns a header key of the underlying HttpURLConnection by specifying its index. */

    public String getHeaderFieldKey(int n) throws IOException {
        return connection.getHeaderFieldKey(n + 1);
    }

    /** Returns the content encoding of the underlying HttpURLConnection. */

    public String getEncoding() {
        return connection.getContentEncoding();
    }

    /** Returns the content length of the underlying HttpURLConnection. */

    public long getLength() {
        // -1 when the length is unknown or exceeds Integer.MAX_VALUE, because the underlying value
        // is an int.
        return connection.getContentLength();
    }

    /** Returns the content type of the underlying HttpURLConnection. */

    public String getType() {
        return connection.getContentType();
    }

    /**
     * Returns a data output stream from the underlying HttpURLConnection.
     */

    public DataOutputStream openDataOutputStream() throws IOException {
        connection.setDoOutput(true);
        return new DataOutputStream(connection.getOutputStream());
    }

    /**
     * Returns an output stream from the underlying HttpURLConnection.
     */

    public OutputStream openOutputStream() throws IOException {
        connection.setDoOutput(true);
        return connection.getOutputStream();
    }    
    
}
