package net.rim.device.api.io.nfc.readerwriter;

import java.util.Enumeration;

/**
 * This class defines a Target object for NFC.
 * 
 */
public class Target {

    
    /**
     * Type name for a target implementing ISO 14443 part 4 standard.
     */
    public static final int ISO_14443_4 = 2;
    
    /**
     * Type name for a target implementing ISO 14443 part 3 standard.
     */
    public static final int ISO_14443_3 = 1;
    
    /**
     * Type name for a target implementing NDEF support.
     */
    public static final int NDEF_TAG = 3;
    
    
    /**
     * Returns a connection URI for this Target to the requested technology/protocol.
     * @param connectionType The connection mechanism requested by the application.
     * @return The connection URI to the Target.
     */
    public native String getUri(final int connectionType);
    
    /**
     * Gets the information about the Target.
     * @param key The name of the information to get
     * @return The information
     * 
     */
    public native String getProperty(final String key);

    /**
     * Returns an enumeration of available properties of the Target.
     * @return An enumeration of property names
     * 
     */
    public native Enumeration getProperties();
    
    /**
     * Returns true if the type is supported for this target.
     * @param connectionType The connection mechanism requested by the application.
     * @return true a supported technology/protocol
     */
    public native boolean isType(final int connectionType);
    
    /**
     * Returns a list of connection types supported by this target.
     * @return A list of connection types supported by this target.
     */
    public native int[] getTypes();
}
