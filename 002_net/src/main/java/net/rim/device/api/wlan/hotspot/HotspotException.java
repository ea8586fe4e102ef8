package net.rim.device.api.wlan.hotspot;

/**
 * Signals an error for specific hotspot exceptions.
 **/ 

public final class HotspotException extends RuntimeException  {
    /** Undefined error. **/
    public static final int ERROR_UNDEFINED = -1;
    
    /** Hotspot database is not populated. **/
    public static final int ERROR_DATABASE_UNAVAILABLE = -2;
    
    /** Credentials storage is not available. **/
    public static final int ERROR_CREDENTIALS_STORAGE_UNAVAILABLE = -3;
    
    /** Hotspot client is disabled **/
    public static final int ERROR_HOTSPOT_CLIENT_DISABLED = -4;
          
    /**
     * Creates <code>HotspotException</code> object.
     * @param errorCode the detailed error code of the hotspot exception
     * @param details the extra information about the hotspot exception 
     * (serves mainly debugging purpose)
     **/
    public HotspotException(int errorCode, String details){
        // RuntimeException is built with a null message, and this final class does not override
        // getMessage(), so getMessage() returns null. Callers read the error through
        // getErrorCode(), one of ERROR_UNDEFINED (-1) to ERROR_HOTSPOT_CLIENT_DISABLED (-4).
        super((String) null);
    }

    /**
     * Returns the integer representation of the Hotspot exception's error code.
     * 
     * @return The <code>ERROR_CODE</code> of the hotspot exception.
     */
    public native int getErrorCode();
}
