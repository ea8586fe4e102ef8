package net.rim.device.api.io.parser.soap;

/**
 * Represents the header of a SOAP message.  The header is
 * optional and it is ignored by the <code>SOAPMessageProcessor</code>
 *
 * @see SOAPMessageProcessor
 * @see SOAPParser
 */

public class SOAPHeader extends SOAPElementContainer
{
}
