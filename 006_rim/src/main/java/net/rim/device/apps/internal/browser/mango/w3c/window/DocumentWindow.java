package net.rim.device.apps.internal.browser.mango.w3c.window;

import org.w3c.dom.views.DocumentView;

/**
 * A document view that can also return the Window holding it.
 */
public interface DocumentWindow extends DocumentView {
	
	/** Returns the window for the interface */
	public Window getParentWindow();
}
