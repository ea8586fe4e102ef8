package net.rim.device.api.io.parser.json;

import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessor;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * MessageProcessor for parsing a JSON serialized data stream (http://www.json.org) into a
 * JSONHashTable.  See ObjectPathHashtableBase.getByPath to retrieve
 * information from the parsed JSON data.
 *
 */
public class JSONHashtableMessageProcessor implements MessageProcessor {

	/**
	 *  
	 * This method converts the MESSAGE content from a JSON serialization (http://www.json.org)
	 * into a JSONHashTable that can be retrieved from the JSONHashTable attribute of the message.  The original
	 * serialized content will not be modified.  Any invalid JSON Syantax or
	 * non UTF8 data will result in an error
	 *  
	 *  @throws net.rim.device.api.io.messaging.MessageProcessorException with type BAD_DATA for invalid JSON.
	 *  
	 *  @see net.rim.device.api.io.messaging.ChainableMessageProcessor
	 *  @see net.rim.device.api.io.messaging.MessageProcessorException
	 */
	public native void process(Message msg) throws MessageProcessorException;
}
