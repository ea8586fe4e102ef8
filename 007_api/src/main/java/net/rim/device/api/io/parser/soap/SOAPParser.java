package net.rim.device.api.io.parser.soap;

import java.io.IOException;
import java.io.InputStream;

import net.rim.device.api.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Parses a serialized SOAPMessage string or an InputStream into the
 * SOAPEnvelope Object that it represents
 *
 * @see SOAPEnvelope
 * @see SOAPMessageProcessor
 */

public class SOAPParser
{
        /**
         * Constructs a new parser
         */
        public SOAPParser()
        throws ParserConfigurationException, SAXException
        {
        }


        /**
         * Parses the serialized SOAPMessage string into the Java representation.
         *
         * @param xmlString the serialized SOAPMessage into a String.
         * @return the SOAPMessage parsed into an SOAPEnvelope
         * @throws IOException
         * @throws SAXException
         */
        public native SOAPEnvelope parse(String xmlString) throws SAXException, IOException;

        /**
         * Parses  the serialized SOAPMessage from an InputStream into the Java representation
         *
         * @param is InputStream containing the serialized SOAPMessage
         * @return the SOAPMessage parsed into an SOAPEnvelope
         * @throws IOException
         * @throws SAXException
         */
        public native SOAPEnvelope parse(InputStream is) throws SAXException, IOException;
}
