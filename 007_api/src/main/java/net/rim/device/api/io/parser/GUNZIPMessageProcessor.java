package net.rim.device.api.io.parser;

import java.io.InputStream;

import net.rim.device.api.io.messaging.ChainableMessageProcessor;
import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * This class is a MessageProcessor for decompressing gzip data.
 * It can be passed to a MessageConnection used to decompress  gzip compressed 
 * data automatically at the InputStream level.
 */

public class GUNZIPMessageProcessor implements ChainableMessageProcessor {
	/**
	 *  
	 * This method takes a gzip compressed data wrapper and 
	 * returns a wrapper that decompresses the data.
	 *  
	 *  @param stream The original compressed InputStream.
	 *  @return A InputStream stream decompresses the data.
	 */
	public native InputStream chain(InputStream stream);
	
	/**
	 *  
	 * This method takes a MessageConnection and 
	 * replaces the InputStream with a stream that decompresses the data.
	 *  
	 *  @param msg The original compressed Message.
	 */
	public native void process(Message msg) throws MessageProcessorException;
}
