package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * Description of the browser and its environment, returned by Window.getNavigator. There are no
 * setters, so values such as the user agent or cookie state cannot be changed through this
 * interface.
 */
public interface Navigator {
	
	/**
	 * Returns code name of application Navigator is running on.
	 */
	public String getAppCodeName();

	/**
	 * Returns name of application Navigator is running on.
	 */
	public String getAppName();
	
	/**
	 * Returns version of application Navigator is running on.
	 */
	public String getAppVersion();
	
	/**
	 * Returns build identifier of application Navigator is running on.
	 */
	public String getBuildID();
	
	/**
	 * Determines if cookies are enabled or not.
	 */
	public boolean getCookieEnabled();
	
	/**
	 * Returns the localized language of the Navigator.
	 */
	public String getLanguage();
	
	/**
	 * Returns an array of the MIME types that the Navigator supports.
	 */
	public MimeTypeArray getMimeTypes();
	
	/**
	 * Returns the operating system on which the Navigator is running.
	 */
	public String getPlatform();

	/**
	 * Returns an array of the plug-ins installed on the client.
	 */
	public PluginArray getPlugins();
	
	/**
	 * Returns product of Navigator.
	 */
	public String getProduct();
	
	/**
	 * Returns user-agent String of Navigator.
	 */
	public String getUserAgent();
	
	/**
	 * Determines if Java is enabled.
	 * @return <code>true</code> if java is enabled, otherwise <code>false</code>
	 */
	public boolean javaEnabled();
	
	/**
	 * Determines if data tainting is enabled.
	 */
	public boolean taintEnabled();

}
