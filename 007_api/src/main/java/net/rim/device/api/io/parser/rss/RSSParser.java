package net.rim.device.api.io.parser.rss;

import java.io.IOException;
import java.io.InputStream;

import net.rim.device.api.io.parser.rss.listener.RSSEventListener;
import net.rim.device.api.io.parser.rss.model.RSSChannel;
import net.rim.device.api.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The <code>RSSParser</code> class provides a simple way of traversing an RSS
 * feed and transforming it into the RSS data structure
 * {@link RSSChannel} using DOM parsing techniques.
 */

public class RSSParser {

	/**
	 * This method converts the RSS XML content into an <code>RSSChannel</code>
	 * object model. The original serialized content will not be modified. Any invalid
	 * XML data will result in an XML exceptions.
	 * 
	 * @param inputStream
	 *            an InputStream to the RSS content
	 * @return the root of the RSS data structure.
	 */

	public native RSSChannel parseRSS(InputStream inputStream, int limit) throws ParserConfigurationException, SAXException, IOException ;

	/**
	 * This method parses the RSS XML content succesively and forms it into
	 * <code>RSSChannel</code> objects, RSSItems and RSSImages, which are
	 * passed to the listener individually as they become available.
	 *  
	 * <p>
	 * This method should be used with the <code>rssEventListener</code> and
	 * the <code>parseChannel, parseItem, parseImage</code> and
	 * <code>parseEnd</code> callbacks.
	 * 
	 * @param is
	 *            an InputStream to the RSS content
	 * @param isNewThread
	 *            is a boolean purposeful if new thread is created during 
	 *            rss parsing. if this boolean is set true, ui event exception will 
	 *            be consumed;otherwise not. 
	 * @param limit 
	 * 			  the maximum RSSItem Elements created in the RSSChannel's RSSItem vector
	 *            
	 */
	public native void parseRSS(InputStream is, int limit, RSSEventListener listener, boolean isNewThread) ;
	
	/**
	 * This method stops current RSS parsing inside parseRSS implementation
	 */
	public native void stopRSSParser();

}
