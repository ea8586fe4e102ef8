/*
 * Serves http and https URIs by opening the connection on the calling thread, wrapping it in
 * J2SEHttpConnection and passing the connection and stream to the callback. Any failure while
 * opening reports two nulls instead. abort and shutdown do nothing.
 */
package net.rim.alphonso.app;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.io.InputConnection;

import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.DataSourceCallback;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;

public class HttpDataSource implements DataSource 
{
	public boolean canProvideData(String uriSpec, FetchRequest request) 
	{
		return uriSpec.startsWith("http:") 
			|| uriSpec.startsWith("https:");
	}

	public void fetch(String uriSpec, FetchRequest request, DataSourceCallback callback) 
	{
		InputConnection inpConn;
		InputStream inpStream;
		try {
			HttpURLConnection conn = (HttpURLConnection)(new URL(uriSpec)).openConnection();
			inpConn = new J2SEHttpConnection(conn);
			inpStream = inpConn.openInputStream();
		} 
		catch (Exception e) {
			e.printStackTrace();
			callback.dataReady(null, null);
			return;
		}
		// This call sits outside the try, so an exception from the callback is not caught and
		// never causes a second report with nulls.
		callback.dataReady(inpConn, inpStream);
	}

	public void abort(DataSourceCallback callback) { }

	public void shutdown(InputConnection conn, InputStream istream) { }
}
