package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * Installed plugins as returned by Navigator.getPlugins, looked up by index or by name.
 */
public interface PluginArray {
	
	/**
	 * Returns the number of plugins in the array.
	 */
	public int getLength();
	
	/**
	 * Returns the plugin associated with the number 
	 * passed in as an argument.
	 */
	public Plugin item(int index);
	
	/**
	 * Returns the plugin with the specified name.
	 */
	public Plugin namedItem(String name);
	
}
