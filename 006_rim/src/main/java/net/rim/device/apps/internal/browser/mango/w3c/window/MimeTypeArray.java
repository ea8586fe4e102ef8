package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * Array of MIME types
 */
public interface MimeTypeArray {
	
	/**
	 * Returns number of MIME types available.
	 */
	public int getLength();
	
	/**
	 * Retrieves the MimeType at the specified index.
	 */
	public MimeType item(int index);
	
	/**
	 * Returns the MimeType for a specified MIME type.
	 */
	public MimeType namedItem(String name);
	
}
