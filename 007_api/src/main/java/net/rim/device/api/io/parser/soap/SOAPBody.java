package net.rim.device.api.io.parser.soap;

/**
 * A <code>SOAPBody</code> contains the XML content of the SOAP message.
 *
 * @see SOAPMessageProcessor
 * @see SOAPParser
 */

public class SOAPBody extends SOAPElementContainer
{
        /**
         * Returns the named of the method.  The method element
         * is a child of the <code>SOAPBody</code>.
         *
         * @return the name if any child methods are present.
         */
        public native String getMethod();


        /**
         * Sets the method of the <code>SOAPBody</code>.  This creates a
         * child element.
         *
         * @param method the method to create
         */
        public native void setMethod(String method);

        /**
         * Returns the namespace of the method (this assumes that the SOAPBody has a method).
         *
         * @return the method namespace, if any
         */
        public native String getMethodNamespace();

        /**
         * Sets the namespace of the method if the SOAPBody has a method.
         *
         * @param methodNamespace the namespace to use for the method
         */
        public native void setMethodNamespace(String methodNamespace);


        /**
         * Sets the method of the <code>SOAPBody</code>.  This creates a
         * child element using the specified namespace
         *
         * @param namespace the namespace to use for the method
         * @param method the method to create
         */
        public native void setMethod(String method, String namespace);
}
