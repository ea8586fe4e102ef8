package net.rim.device.api.io.parser.xml;

import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessor;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * MessageProcessor for parsing an XML serialization into a
 * XMLHashtable object accessed from the resulting message using
 * the XMLHashTable message attribute.  See
 * net.rim.device.api.io.messaging.MessageNamedAttributes and ObjectPathHashtableBase.getByPath
 * for a description of accessing a message attributes.
 *
 */
public class XMLHashtableMessageProcessor implements MessageProcessor {
    /**
     * Constructs a new processor by reading serialized XML data from a file stream.
     * @param  includeNameSpaces  indicates whether namespaces halves should 
     * be included in the resulting paths as prefix:basepath or simply as basepath.
     * @param  includeExplicitPaths indicates whether elements should be indicated in paths
     * as a child named basepath.  For example, with explicitPaths true, 
     * a single child basepath node can be accessed using either basepath or basepath.basepath
     */
    public XMLHashtableMessageProcessor(boolean includeNameSpaces, boolean includeExplicitPaths){}
    
	/**
	 *  
	 * Reads and parses an XML content as an InputStream into a XMLHashTable.
	 *  
	 *  @throws net.rim.device.api.io.messaging.MessageProcessorException with type BAD_DATA for invalid XML.
	 *  
	 *  @see net.rim.device.api.io.messaging.ChainableMessageProcessor
	 *  @see net.rim.device.api.io.messaging.MessageProcessorException
	 *  @see net.rim.device.api.io.messaging.MessageNamedAttributes
	 */
	public native void process(Message msg) throws MessageProcessorException;

}
