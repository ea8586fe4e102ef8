package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * An installed plugin. It also acts as a list of the MIME types it handles: item looks them up by
 * index and namedItem by name.
 */
public interface Plugin {
	
	/**
	 * Returns a textual description or the name of the plugin.
	 */
	public String getDescription();
	
	/**
	 * Returns the filename of the plugin.
	 */
	public String getFilename();
	
	/**
	 * Returns a name of the plugin
	 */
	public String getName();
	
	/**
	 * Returns the number of MIME types associated with the plugin
	 */
	public int getLength();
	
	/**
	 * Returns the MIME type associated with the number 
	 * passed in as an argument.
	 */
	public MimeType item(int index);
	
	/**
	 * Returns the MIME type with the specified name.
	 */
	public MimeType namedItem(String name);

}
