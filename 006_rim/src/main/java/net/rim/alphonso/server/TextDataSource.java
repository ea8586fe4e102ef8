/*
 * Fetches http and https resources whose request type is not 2 through 5, each on its own thread,
 * and tracks them while they run. A ConnectionOpener records its URI when it is built, applies the
 * request's headers, method and body, and hands the connection and stream to the callback. When
 * done it removes the URI and calls notifyAll on this data source, so code waiting on this object
 * wakes when a fetch ends.
 */
package net.rim.alphonso.server;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.microedition.io.InputConnection;

import net.rim.alphonso.app.J2SEHttpConnection;
import net.rim.device.api.io.http.HttpHeaders;
import net.rim.device.apps.internal.browser.mango.api.DataSourceCallback;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;

/**
 * This DataSource fetches non-image resources over HTTP
 * and keeps track of the fetches still in progress.
 */


public class TextDataSource implements ServerLayoutDataSource 
{
	/**
	 * Holds one URI per running fetch. Two fetches of the same URI add two entries, and each
	 * removeElement takes out one, so the count stays right.
	 */
	protected Vector _pendingFetches = new Vector();
	
	public boolean canProvideData(String uriSpec, FetchRequest request) 
	{
		int reqType = request.getRequestType();
		return !(reqType == 2 || reqType == 3
			|| reqType == 4 || reqType == 5) 
			&& (uriSpec.startsWith("http:") || uriSpec.startsWith("https:"));
	}
	
	public void fetch(final String uriSpec, FetchRequest request, DataSourceCallback callback) 
	{
		// The URI is recorded in the ConnectionOpener constructor on the caller's thread, so
		// hasPendingFetches is already true when fetch returns.
		new Thread(new ConnectionOpener(uriSpec, callback, request)).start();
	}
	
	public void abort(DataSourceCallback callback) { }
	
	public void shutdown(InputConnection conn, InputStream istream) { }
	
	public boolean hasPendingFetches() 
	{
		if (_pendingFetches.size() > 0) {
			return true;
		}
		return false;
	}
	
	public class ConnectionOpener implements Runnable 
	{	
		private DataSourceCallback callback;
		private FetchRequest _request;
		private String _uri;
		private TextDataSource owner = TextDataSource.this;
		
		ConnectionOpener(String uriSpec, DataSourceCallback callback, FetchRequest request) 
		{
			this._request = request;
			this._uri = uriSpec;
			this.callback = callback;
			// Uses the same lock as the removal in run, so adds and removes do not interleave.
			synchronized (TextDataSource.this) {
				TextDataSource.this._pendingFetches.addElement(_uri);
			}
		}
	
		public void run() 
		{
			boolean delivered = false;
			try {
		        HttpURLConnection httpcon = (HttpURLConnection)(new URL(_uri)).openConnection();
		        J2SEHttpConnection conn = new J2SEHttpConnection(httpcon);
		        // The method, headers and body a script's XMLHttpRequest set on the request.
		        HttpHeaders headers = _request.getRequestHeaders();
		        // Headers are read by index until a null key. A null header set skips the loop.
		        for (int i = 0; headers != null && headers.getPropertyKey(i) != null; i++) {
		        	conn.setRequestProperty(headers.getPropertyKey(i), headers.getPropertyValue(i));
		        }
		        // The method and headers must be set before the body is written, because opening
		        // the output stream connects the connection and HttpURLConnection then rejects
		        // further changes.
		        if (_request.getRequestMethod() != null) {
		        	conn.setRequestMethod(_request.getRequestMethod());
		        }
		        if (_request.getRequestBody() != null) {
		        	conn.openOutputStream().write(_request.getRequestBody());
		        }
		        InputStream in = conn.openInputStream();
		        // This is set before the callback runs, so an exception thrown by the callback
		        // does not lead to a second report with nulls.
		        delivered = true;
		        callback.dataReady(conn, in);
			}
			catch (Exception e) {
				e.printStackTrace();
				if (!delivered) {
					callback.dataReady(null, null);
				}
			}
			finally {
				// Runs on every path, success or failure, so no entry is left behind to keep
				// hasPendingFetches true.
				synchronized(owner) {
                	owner._pendingFetches.removeElement(_uri);
                	owner.notifyAll();
            	}
			}
		}
	
	}
	
}
