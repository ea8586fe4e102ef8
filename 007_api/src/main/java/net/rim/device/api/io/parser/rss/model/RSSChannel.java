package net.rim.device.api.io.parser.rss.model;

import java.util.Date;
import java.util.Vector;

/**
 * This class represents an RSS Channel. 
 * If you are interested in the RSSChannel, call the appropriate setter and getter methods of this class.
 * 
 * 
 */
public class RSSChannel {
	/**
	 * Channel fields are plain get/set pairs, filled from the parsed feed.
	 */
	public native String getTitle();

	public native void setTitle(String title);

	public native String getDescription();

	public native void setDescription(String description);

	public native RSSChannelImage getRSSChannelImage();

	public native void setRSSChannelImage(RSSChannelImage RSSChannelImage);

	public native String getLink();

	public native void setLink(String link);

	public native Date getPubDate();

	public native void setPubDate(Date pubDate);

	/**
	 * The item vector holds at most the limit passed to RSSParser.parseRSS, so a feed with more
	 * items yields a shorter vector than its source.
	 */
	public native Vector getRSSItems();

	public native void setRSSItems(Vector vector);

}
