package net.rim.device.api.lbs.travel;

/**
 * Exception carrying an error code and an optional HTTP code for a failed travel time request.
 * 
 *
 */
public class TravelTimeException extends java.lang.Exception
{
	/**
	 * Unspecified error. 
	 */
	public static final int UNSPECIFIED = 1;
	
	/**
	 * Maximum number of outstanding travel time requests for the application exceeded. 
	 */
	public static final int REQUEST_MAX_PENDING_EXCEEDED = 2;
	
	/**
	 * Missing required data.  
	 */
	public static final int REQUEST_MISSING_DATA = 3;
	
	/**
	 * Request latitude/longitude is out of range.  
	 */
	public static final int REQUEST_LAT_LON_INVALID  = 4;
	
	/**
	 * Request's start time out of range.  
	 */
	public static final int REQUEST_START_TIME_INVALID = 5;
	
	/**
	 * Request course out of range.  
	 */
	public static final int REQUEST_COURSE_INVALID = 6;
	
	/**
	 * Request speed out of range.  
	 */
	public static final int REQUEST_SPEED_INVALID = 7;
	
	/**
	 * Communication error. 
	 */
	public static final int REQUEST_COMMUNICATION = 8;
	
	/**
	 * Network error  
	 */
	public static final int ROUTING_SERVICE = 0x10000100;
	
	/**
	 * General error  
	 */
	public static final int ROUTING_GENERAL = 0x10000101;
	
	/**
	 * Route contains coordinates that are out of range.  
	 */
	public static final int ROUTING_LAT_LON = 0x10000102;
	
	/**
	 * Route could not be found for the origin and final destination, or for intermediate points.  
	 */
	public static final int ROUTING_ROUTE_NOT_FOUND = 0x10000103;
	
	/**
	 * Route exceeded maximum length.  
	 */
	public static final int ROUTING_ROUTE_EXCEEDS_MAX = 0x10000104;
	
	/**
	 * Value representing no HTTP code.  
	 */
	public static final int NO_HTTP_CODE = -1;
	
	/**
	 * Constructs an exception with the specified error code and message.
	 * 
	 * @param errorCode the error code.
	 * @param message the message.
	 */
	public TravelTimeException( int errorCode, String message )
    {
    }
	
	/**
	 * Constructs an exception with the specified error code, message, and http code.
	 * 
	 * @param errorCode the error code.
	 * @param message the message.
	 * @param httpCode the HTTP code.
	 */
	public TravelTimeException( int errorCode, String message, int httpCode )
    {
    }
	
	/**
	 * @return the error code.
	 */
	public native int getErrorCode();	
	
	/**
	 * @return the HTTP code.
	 */
	public native int getHttpCode();
}
