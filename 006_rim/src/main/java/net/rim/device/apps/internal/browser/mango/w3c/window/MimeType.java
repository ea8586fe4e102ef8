package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * Holds information about specific MIME types
 * and provides a link to the associated plugin.
 */
public interface MimeType {
	
	/**
	 * Returns a textual description of the type.
	 */
	public String getDescription();
	
	/**
	 * Returns the Plugin object for the plugin enabled for the
	 * specified MIME type or null if there is none.  
	 */
	public Plugin getEnabledPlugin();

	/**
	 * Returns the list of filename extensions associated with 
	 * this MIME type, separated by commas.
	 */
	public String getSuffixes();
	
	/**
	 * Returns type name of the MIME type.
	 */
	public String getType();

}
