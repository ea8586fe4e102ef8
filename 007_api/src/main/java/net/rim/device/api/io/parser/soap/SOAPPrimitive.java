package net.rim.device.api.io.parser.soap;

/**
 * Represents a primitive part of a soap message.
 *
 */
public class SOAPPrimitive extends SOAPElement
{

         /**
         * Gets the content of the primitive as a JAVA object
         *
         * @return the content of the primitive.
         */
        public native Object getValue();


        /**
         * Sets the content of the primitive to object
         *
         * @param object the object to set to the content
         */
        public native void setValue(Object object);

}
