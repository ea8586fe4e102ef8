/*
 * A window fetch request that runs each dispatched job at once on the calling thread.
 */
package net.rim.alphonso.server;

import net.rim.device.apps.internal.browser.mango.util.FetchRequestImpl;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

public class ImmediateFetchRequest extends FetchRequestImpl {

	public ImmediateFetchRequest(Window w) {
		super(w, false);
	}
	
	protected void dispatchJob() {
		run();
	}
	
}
