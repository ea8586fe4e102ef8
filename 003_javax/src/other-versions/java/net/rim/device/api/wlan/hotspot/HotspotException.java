package net.rim.device.api.wlan.hotspot;

/**
 * Exception generated when there is an error processing a hotspot client
 * operation.
 */
public final class HotspotException extends RuntimeException
{
    /** Error code value indicating the error is undefined or unknown. */
    public static final int ERROR_UNDEFINED = -1;
    /** Error code value indicating the error is due to the local hotspot 
     * database being unavailable. */
    public static final int ERROR_DATABASE_UNAVAILABLE = -2;
	/** Error code value indicating the error is due to the credentials
     * storage being unavailable. */
    public static final int ERROR_CREDENTIALS_STORAGE_UNAVAILABLE = -3;

    /** Error code value indicating the error is due to the hotspot client
     * being disabled. */
    public static final int ERROR_HOTSPOT_CLIENT_DISABLED = -4;
    
    public HotspotException(int code, String message) {}

    /**
     * Returns the error code. The ERROR_ constants above are all negative, from -1 to -4.
     */
    native public int getErrorCode();
}
