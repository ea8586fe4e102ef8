package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * Child frames of a window, as returned by Window.getFrames. A frame can be reached by index or by
 * the value of its name attribute.
 */
public interface NamedFrameMap {

	/**
	 * The number of frames (equal to <code>parentWindow</code>.length).
	 */
	public int getLength();
	
	/**
	 * Through this method we can access, rather than using the frame number,
	 * each frame's list by its name matching the corresponding frame's
	 * <code>name</code> attribute in the document.
	 * <p>
	 * This method retrieves the window associated with a given name.
	 */
	public Window getNamedItem(String name);
	
	/**
	 * This method retrieves the item corresponding to the given index.
	 */
	public Window item(int index);
	
}
