package net.rim.device.api.io.parser.rss.model;

import java.util.Date;
import java.util.Hashtable;

/**
 * This class represents an RSS Item. 
 * If you are interested in the RSSItem, call the appropriate setter and getter methods of this class.
 * 
 */
public class RSSItem{

	/**
	 * Items are created by the parser only up to the limit passed to parseRSS. Later feed items
	 * never appear as RSSItem objects.
	 */
	public native String getTitle();

	public native void setTitle(String title);

	public native String getDescription();

	public native void setDescription(String description);

	/**
	 * The media contents are held in a Hashtable, separate from the item's text fields.
	 */
	public native Hashtable getMediaContents();

	public native void setMediaContents(Hashtable hashtable);

	public native Date getPubDate();

	public native void setPubDate(Date pubDate);

	public native String getContentEncoded();

	public native void setContentEncoded(String contentEncoded);

}
