package net.rim.device.api.io.parser.soap;

/**
 * A <code>SOAPElementReference</code> represents a link to a previous
 * <code>SOAPElement</code> with a given id.
 *
 * @see SOAPParser
 * @see SOAPMessageProcessor
 * @see SOAPElement
 */
public class SOAPElementReference extends SOAPElement
{
        /**
         * These are the attribute names that tie a reference to the element carrying the matching
         * id. They are public and not final, so an assignment changes them for every reference in
         * the process.
         */
        public static String REF_ATTR;
        /**
         * This must name the attribute the target element uses, or findSOAPElement has nothing to
         * match against.
         */
        public static String ID_ATTR;


        /**
         * Returns the linked SOAPElement by traversing the tree starting at given
         * root <code>SOAPElement</code>.
         *
         * @param root the SOAPElement to start the search at
         * @return the linked <code>SOAPElement<code>
         */
        public native SOAPElement findSOAPElement(SOAPElement root);
        
        /**
         * Returns the linked <code>SOAPElement</code>
         *
         * @return the linked <code>SOAPElement<code>
         */
        public native SOAPElement getSOAPElement();

        /**
         * Sets the linked <code>SOAPElement</code>
         *
         * @param e the SOAPElement to link to.
         */
        public native void setSOAPElement(SOAPElement e);
}
