/*
 * Claims http and https fetches whose request type is 2 through 5 and answers each with no data,
 * without touching the network. These are exactly the types TextDataSource turns down for the same
 * schemes, so the two split web fetches between them.
 */
package net.rim.alphonso.server;

import java.io.InputStream;

import javax.microedition.io.InputConnection;

import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.DataSourceCallback;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;

/**
 * This DataSource ignores image data fetch requests
 * and reports them as having no data.
 */


public class ImageDataSource implements DataSource 
{
	public boolean canProvideData(String uriSpec, FetchRequest request) 
	{
		int reqType = request.getRequestType();
		return (reqType == 2 || reqType == 3
			|| reqType == 4 || reqType == 5) 
			&& (uriSpec.startsWith("http:") || uriSpec.startsWith("https:"));
	}

	public void fetch(final String uriSpec, FetchRequest request, DataSourceCallback callback) 
	{
		// The empty answer comes from a separate thread, so fetch returns before the callback
		// runs.
		Thread opener = new Thread(new ConnectionIgnorer(uriSpec, callback));
		opener.start();
	}

	public void abort(DataSourceCallback callback) { }

	public void shutdown(InputConnection conn, InputStream istream) { }
	
	
	public class ConnectionIgnorer implements Runnable 
	{	
		private DataSourceCallback callback;
	
		ConnectionIgnorer(String uriSpec, DataSourceCallback callback) 
		{
			this.callback = callback;
		}
	
		public void run() 
		{
			// An exception from the callback is printed and ends here, so it does not escape the
			// thread.
			try {
				callback.dataReady(null, null);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
