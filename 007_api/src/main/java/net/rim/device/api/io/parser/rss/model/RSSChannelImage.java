package net.rim.device.api.io.parser.rss.model;

/**
 * This class represents an RSS Channel Image. 
 */
public class RSSChannelImage{

	/**
	 * During listener-based parsing, images reach the listener separately from channels and items.
	 */
	public native String getUrl();

	public native void setUrl(String url);

	public native String getTitle();

	public native void setTitle(String title);

	public native String getLink();

	public native void setLink(String link);

}
