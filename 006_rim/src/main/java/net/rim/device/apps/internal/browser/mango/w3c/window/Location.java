package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * Represents the location of the associated window.
 */
public interface Location {
	
	/**
	 * Returns the anchor part of the URI.
	 */
	public String getHash();

	/**
	 * Sets the anchor part of the URI.
	 */
	public void setHash(String hash);
	
	/**
	 * Returns the host part of the URI.
	 */
	public String getHost();
	
	/**
	 * Sets the host part of the URI.
	 */
	public void setHost(String host);
	
	/**
	 * Returns the host name part of the URI.
	 */
	public String getHostname();
	
	/**
	 * Sets the host name part of the URI.
	 */
	public void setHostname(String hostname);
	
	/**
	 * Returns the entire URI.
	 */
	public String getHref();
	
	/**
	 * Sets the entire URI.
	 */
	public void setHref(String href);
	
	/**
	 * Set href of script only.
	 */
	public void setScriptHref(String href);
	
	/**
	 * Returns the pathname portion of the URL.
	 */
	public String getPathname();
	
	/**
	 * Sets the pathname portion of the URL.
	 */
	public void setPathname(String pathname);

	/**
	 * Returns the port number of the URI.
	 */
	public String getPort();

	/**
	 * Sets the port number of the URI.
	 */
	public void setPort(String port);

	/**
	 * Returns the scheme portion of the URI. 
	 */
	public String getProtocol();
	
	
	/**
	 * Sets the scheme portion of the URI.
	 */
	public void setProtocol(String protocol);
	
	
	/**
	 * Returns the query string portion of the URI.
	 */
	public String getSearch();
	
	/**
	 * Sets the query string portion of the URI.
	 */
	public void setSearch(String search);
	
	/**
	 * Replaces the current browser document and makes the argument 
	 * URI the current one for this window.
	 */
	public void assign(String URI);
	
	/**
	 * Replaces the current browser document at the current history 
	 * position with a new document designated by the argument URI
	 */
	public void replace(String URI);
	
	/**
	 * Force the document at the current URL to be reloaded.
	 */
	public void reload();
	
	/**
	 * Converts the Location to a string containing the entire URI.
	 */
	public String toString();
	
}
