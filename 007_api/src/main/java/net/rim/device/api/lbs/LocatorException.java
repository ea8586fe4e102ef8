package net.rim.device.api.lbs;

/**
 * Exception describing a locator error.
 * Applications will generally switch on the error code to handle the specific base error cases.
 */
public class LocatorException extends Exception  
{
	/**
	 * Codes run from 1 to 32 with no 29, so a switch over them must not assume a contiguous range.
	 * No constant uses 0.
	 */
	public static final int INVALID_REQUEST = 1;
	public static final int SERVER_INTERNAL_ERROR = 2;
	public static final int UNSUPPORTED_ADDRESS_TYPE = 3;
	public static final int INVALID_ADDRESS_NUMBER = 4;
	public static final int ITEM_NOT_FOUND = 5;
	public static final int TOO_MANY_ITEMS = 6;
	public static final int UNSUPPORTED_CHARACTER = 7;
	public static final int INVALID_STATE = 8;
	public static final int INVALID_COUNTRY = 9;
	public static final int INVALID_STATE_AND_COUNTRY = 10;
	public static final int CITY_NOT_FOUND = 11;
	public static final int CITY_STATE_MISMATCH = 12;
	public static final int CITY_AMBIGUOUS_PLEASE_SPECIFY_STATE = 13;
	public static final int MALFORMED_INTERSECTION_ADDRESS = 14;
	public static final int CITY_NOT_SPECIFIED = 15;
	public static final int SPECIFY_CITY = 16;
	public static final int SPECIFY_STATE_PROVINCE = 17;
	public static final int SPECIFY_COUNTRY = 18;
	public static final int INVALID_POSTAL_CODE = 19;
	public static final int CITY_POSTAL_CODE_MISMATCH = 20;
	public static final int STATE_POSTAL_CODE_MISMATCH = 21;
	public static final int REDIRECT = 22;
	public static final int AMBIGUOUS_ADDRESS = 23;
	public static final int MAX_LIMIT_EXCEEDED = 24;
	public static final int INVALID_COORDINATE = 25;
	public static final int INVALID_ADMIN_LEVEL = 26; 
	public static final int DATA_UNAVAILABLE_FOR_SPECIFIED_ADMIN_LEVEL = 27;
	public static final int DATA_UNAVAILABLE = 28;
	public static final int SERVER_BUSY = 30;
	public static final int COUNTRY_POSTAL_CODE_MISMATCH = 31;
	public static final int CITY_COUNTRY_MISMATCH = 32;
		
	/**
	 * httpErrorCode is the HTTP status returned by getHTTPCode and is kept apart from errorCode. A
	 * failure with no locator error body can still be classified by status, for example 404 for a
	 * wrong URL or 500 and above for server errors.
	 */
	public LocatorException(int errorCode, String errorText, int httpErrorCode) {}
	/**
	 * Only the locator code is supplied here. No error text or HTTP status is passed in.
	 */
	public LocatorException(int errorCode) {}
	
	/**
	 * Attribute name to access the error ID associated with the Locator Exception.
	 */
	public native int getErrorCode();
	
	/**
	 * Attribute name to access the HTTP error code associated with the Locator
	 * Exception. The value of this error code describes what kind of HTTP
	 * exception occurred. This property is useful if a Locator Exception is returned without a locator exception XML document attached to it
	 * @return The error code associated with this exception. Error codes will be one of:
	 * 400 - Bad request
	 * 401 - Unauthorized 
	 * 403 - Forbidden (The device may have been barred from accessing the server, or the device may not be provisioned to access the service)
	 * 404 - File not found (the URL may be incorrect)
	 * 405 - Unsupported method (possible server code change, contact BlackBerry)
	 * 406 - Unable to locate data matching the request (when seeking item using an unsupported search criteria, such as a postal code in Brazil)
	 * 415 - Unsupported media type (possible server code change, contact BlackBerry)
	 * 416 - Character(s) in request is not supported
	 * 500 and greater : Server error (there may be a problem with the server)
	 */
	public native int getHTTPCode();

}
