/*
 * A data source that also reports whether any fetches are still running.
 */
package net.rim.alphonso.server;

import net.rim.device.apps.internal.browser.mango.api.DataSource;

public interface ServerLayoutDataSource extends DataSource {

	public boolean hasPendingFetches();
	
}
