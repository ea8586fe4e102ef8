package net.rim.device.api.io.parser.json;

import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessor;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * MessageProcessor for parsing a JSON serialized data stream (http://www.json.org) into a
 * JSONObject tree.  JSONObjects can be retrieved from the resulting MESSAGE using the
 * net.rim.device.api.io.messaging.MessageNamedAttributes interface.
 *
 */
public class JSONMessageProcessor implements MessageProcessor {

	/**
	 *  
	 * This method converts the MESSAGE content from a JSON serialization (http://www.json.org)
	 * into a JSONObject that can be retrieved from the JSON attribute of the message.  The original
	 * serialized content will not be modified.  Any invalid JSON Syantax or 
	 * non UTF8 data will result in an error
	 *  
	 *  @throws net.rim.device.api.io.messaging.MessageProcessorException with type BAD_DATA for invalid JSON.
	 *  
	 *  @see net.rim.device.api.io.messaging.ChainableMessageProcessor
	 *  @see net.rim.device.api.io.messaging.MessageProcessorException
	 *  @see net.rim.device.api.io.messaging.MessageNamedAttributes
	 */
	public native void process(Message msg) throws MessageProcessorException;
}
