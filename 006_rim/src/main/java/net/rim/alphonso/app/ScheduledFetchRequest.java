/*
 * A window fetch request that runs each dispatched job on a new thread instead of the caller's.
 */
package net.rim.alphonso.app;

import net.rim.device.apps.internal.browser.mango.util.FetchRequestImpl;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

public class ScheduledFetchRequest extends FetchRequestImpl {

	public ScheduledFetchRequest(Window w) {
		super(w, false);
	}
	
	protected void dispatchJob() {
		new Thread(this).start();
	}	
}
