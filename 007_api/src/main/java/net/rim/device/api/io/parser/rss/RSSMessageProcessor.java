package net.rim.device.api.io.parser.rss;

import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessor;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * MessageProcessor for parsing RSS Feeds into corresponding RSS objects. 
 * The parsed objects are held  by  an RSSChannel object. RSSChannel object 
 * can be retrieved from the resulting MESSAGE via the net.rim.device.api.io.messaging.MessageNamedAttributes interface.
 *
 */
public class RSSMessageProcessor implements MessageProcessor {

	/**
	 * Constructor
	 */
	public RSSMessageProcessor(int limit) {
	}
	

	/**
	 *  This method converts the MESSAGE content from a XML serialization (RSS) into
	 *  a RSSChannel that can be retrieved from the RSSChannel attribute of the message. 
	 *  The original serialized content will not be modified.
	 *  
	 *  @throws net.rim.device.api.io.messaging.MessageProcessorException 
	 *  if the message cannot be processed.
	 *  
	 *  @see net.rim.device.api.io.messaging.ChainableMessageProcessor
	 *  @see net.rim.device.api.io.messaging.MessageProcessorException
	 *  @see net.rim.device.api.io.messaging.MessageNamedAttributes
	 */
	public native void process(Message msg) throws MessageProcessorException;
}
