package net.rim.device.api.io.parser.soap;

import net.rim.device.api.io.messaging.Message;
import net.rim.device.api.io.messaging.MessageProcessor;
import net.rim.device.api.io.messaging.MessageProcessorException;

/**
 * Reads a SOAP/XML response from a server and populates the
 * responseEnvelope attribute of the Message with a SOAPEnvelope object
 * that is a java  representation of the response.
 *
 * @see SOAPEnvelope
 * @see SOAPParser
 *
 */
public class SOAPMessageProcessor implements MessageProcessor
{


        /**
         * Parses the serialized SOAPMessage from a message into the
         * SOAPEnvelope Object. By calling <code>getResponseEnvelope</code> on
         * the <code>Message</code>, the new <code>SOAPEnvelope</code> is
         * returned.
         *
         * @param msg Message that conatins the response from the server.
         * @see SOAPEnvelope
         *
         */
        public native void process(Message msg) throws MessageProcessorException;
}
