package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * History of visited locations for one window, as returned by Window.getHistory.
 */
public interface History {
	
	/**
	 * Returns length of history.
	 */
	int getLength();
	
	/**
	 * Returns the current location.
	 */
	String getCurrent();
	
	/**
	 * Steps back to previous URL.
	 */
	void back();
	
	/**
	 * Steps forward to next URL.
	 */
	void forward();
	
	/**
	 * Steps to a position in the history list.
	 * @param delta Position to jump to (backwards direction is negative)
	 */
	void go(int delta);

}
