package net.rim.device.api.io.parser.rss.model;

/**
 * This class represents an RSS MediaContent. 
 * If you are interested in the MediaContent, call the appropriate setter and getter methods of this class.
 * 
 *
 */
public class RSSMediaContent{

	public native String getLink();

	public native void setLink(String link);

	public native String getFileType();

	public native void setFileType(String fileType);

	/**
	 * The file size is a long, so sizes above the int range, 2147483647, can still be stored.
	 */
	public native long getFileSize();

	public native void setFileSize(long fileSize);

}
