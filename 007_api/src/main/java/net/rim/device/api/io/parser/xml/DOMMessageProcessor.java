package net.rim.device.api.io.parser.xml;

import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessor;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * MessageProcessor for parsing an XML serialization into an XML
 * document object model.  Document Object models can be retrieved
 * from the resulting message using the
 * net.rim.device.api.io.messaging.MessageNamedAttributes interface.
 * 
 */
public class DOMMessageProcessor implements MessageProcessor {
	/**
	 *  
	 * Reads and parses an XML content as an InputStream into a DOM document tree.
	 *  
	 *  @throws net.rim.device.api.io.messaging.MessageProcessorException with type BAD_DATA for invalid XML.
	 *  
	 *  @see net.rim.device.api.io.messaging.ChainableMessageProcessor
	 *  @see net.rim.device.api.io.messaging.MessageProcessorException
	 *  @see net.rim.device.api.io.messaging.MessageNamedAttributes
	 */
	public native void process(Message msg) throws MessageProcessorException;
}
