package net.rim.device.api.io.parser.soap;

/**
 * <p>A <code>SOAPEnvelope</code> is the top level node of the XML.  It
 * contains the <code>SOAPHeader</code> and <code>SOAPBody</code>.</p>
 *
 * <p>The SOAPEnvelope can be serialized using Xml.serializeToString
 * <pre><code>
 *     SOAPEnvelope e =
 *    Xml.serializeToString(e)</code>
 * </pre></p>
 *
 * <p>A response SOAPMessage can be parsed using the
 * {@link SOAPParser} or {@link SOAPMessageProcessor}.</p>
 *
 * @see SOAPParser
 * @see SOAPMessageProcessor
 */
public class SOAPEnvelope extends SOAPElement
{

        /**
         * Gets the <code>SOAPHeader</code>
         *
         * @return the <code>SOAPHeader</code> or <code>null</code> if no
         * <code>SOAPHeader</code> has been set.
         */
        public native SOAPHeader getHeader();

        /**
         * Sets the <code>SOAPHeader</code>
         *
         * @param h the header to set
         */
        public native void setHeader(SOAPHeader h);

        /**
         * Gets the <code>SOAPBody</code>
         *
         * @return the <code>SOAPBody</code> or <code>null</code> if none is previously set.
         */
        public native SOAPBody getBody();

        /**
         * Sets the <code>SOAPBody</code>
         *
         * @param b the <code>SOAPBody</code> to set
         */
        public native void setBody(SOAPBody b);

        /**
         * Returns the version of the SOAPEnvelope
         * @return the SOAP version.
         */
        public native int getVersion();

        /**
         * Sets the version of the SOAPEnvelope.
         * @param version the SOAP version.
         */
        public native void setVersion(int version);

        /**
         * Returns the SOAP encoded style of the SOAPEnvelope.
         * @return the encoding style.
         */
        public native int getStyle();

        /**
         * Sets the encoding style of the SOAPEnvelope.
         * @param encodingType the encoding style.  Must be <code>SOAPConstants.SOAP_RPC</code>
         * or <code>SOAPConstants.SOAP_DOCUMENT</code>
         */
        public native void setStyle(int encodingType);

        /**
         * Serialize the <code>SOAPEnvelope</code> into a SOAP request
         * @return the serialized envelope as a string
         */
        public native String toSoapRequest();
}
