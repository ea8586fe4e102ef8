package net.rim.device.api.lbs;

/**
 * The Exception for the LocatorListener interface.
 */
public class LocatorException extends Exception {

    /**
     * These are public static final ints, so they are compile-time constants copied into calling
     * classes; changing a value has no effect on callers until they are recompiled. Codes run from
     * 1 to 32, and the constructor's description treats 0 as no error.
     */
    public static final int INVALID_REQUEST = 1;
    public static final int SERVER_INTERNAL_ERROR = 2;
    public static final int UNSUPPORTED_ADDRESS_TYPE = 3;
    public static final int INVALID_ADDRESS_NUMBER = 4;
    public static final int ITEM_NOT_FOUND = 5;
    public static final int TOO_MANY_ITEMS = 6;
    public static final int UNSUPPORTED_CHARACTER = 7;
    /**
     * INVALID_STATE (8), INVALID_COUNTRY (9) and INVALID_STATE_AND_COUNTRY (10) are distinct
     * codes. The exception holds one int code, so a combined state and country failure is reported
     * as the single value 10, not as 8 and 9 together.
     */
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
    /**
     * The sequence skips 29 here, so there are 31 constants but the highest is 32. A table indexed
     * by code needs 33 entries, and a loop from 1 to the constant count would miss 30 through 32
     * and hit the unassigned 29.
     */
    public static final int SERVER_BUSY = 30;
    public static final int COUNTRY_POSTAL_CODE_MISMATCH = 31;
    public static final int CITY_COUNTRY_MISMATCH = 32;

    /**
     * Contructs an LocatorException object. The error code is set from the specified parameter value. If there are no errors,
     * the value is set to 0 (zero).
     *
     * @param errorCode The error code of the exception. Values are:
     *
     *    - net.rim.device.api.lbs.LocatorException.INVALID_REQUEST
     *    - net.rim.device.api.lbs.LocatorException.SERVER_INTERNAL_ERROR
     *    - net.rim.device.api.lbs.LocatorException.UNSUPPORTED_ADDRESS_TYPE
     *    - net.rim.device.api.lbs.LocatorException.INVALID_ADDRESS_NUMBER
     *    - net.rim.device.api.lbs.LocatorException.ITEM_NOT_FOUND
     *    - net.rim.device.api.lbs.LocatorException.TOO_MANY_ITEMS
     *    - net.rim.device.api.lbs.LocatorException.UNSUPPORTED_CHARACTER
     *    - net.rim.device.api.lbs.LocatorException.INVALID_STATE
     *    - net.rim.device.api.lbs.LocatorException.INVALID_COUNTRY
     *    - net.rim.device.api.lbs.LocatorException.INVALID_STATE_AND_COUNTRY
     *    - net.rim.device.api.lbs.LocatorException.CITY_NOT_FOUND
     *    - net.rim.device.api.lbs.LocatorException.CITY_STATE_MISMATCH
     *    - net.rim.device.api.lbs.LocatorException.CITY_AMBIGUOUS_PLEASE_SPECIFY_STATE
     * - net.rim.device.api.lbs.LocatorException.MALFORMED_INTERSECTION_ADDRESS
     * - net.rim.device.api.lbs.LocatorException.CITY_NOT_SPECIFIED
     * - net.rim.device.api.lbs.LocatorException.SPECIFY_CITY
     * - net.rim.device.api.lbs.LocatorException.SPECIFY_STATE_PROVINCE
     * - net.rim.device.api.lbs.LocatorException.SPECIFY_COUNTRY
     * - net.rim.device.api.lbs.LocatorException.INVALID_POSTAL_CODE
     * - net.rim.device.api.lbs.LocatorException.CITY_POSTAL_CODE_MISMATCH
     * - net.rim.device.api.lbs.LocatorException.STATE_POSTAL_CODE_MISMATCH
     * - net.rim.device.api.lbs.LocatorException.REDIRECT
     * - net.rim.device.api.lbs.LocatorException.AMBIGUOUS_ADDRESS
     * - net.rim.device.api.lbs.LocatorException.MAX_LIMIT_EXCEEDED
     * - net.rim.device.api.lbs.LocatorException.INVALID_COORDINATE
     * - net.rim.device.api.lbs.LocatorException.INVALID_ADMIN_LEVEL
     * - net.rim.device.api.lbs.LocatorException.DATA_UNAVAILABLE_FOR_SPECIFIED_ADMIN_LEVEL
     * - net.rim.device.api.lbs.LocatorException.DATA_UNAVAILABLE
     * - net.rim.device.api.lbs.LocatorException.SERVER_BUSY
     * - net.rim.device.api.lbs.LocatorException.COUNTRY_POSTAL_CODE_MISMATCH
     * - net.rim.device.api.lbs.LocatorException.CITY_COUNTRY_MISMATCH
     *     
     * @param message The exception message.
     * @param HTTPcode The HTTP code of the exception.
     */
    public LocatorException( int errorCode, String message, int HTTPcode ) {
        // The cast picks the Exception(String) constructor, since a bare null could be ambiguous
        // between one-argument overloads. The error code and the HTTP code are two separate
        // values, read through getErrorCode and getHTTPCode. A caller checking one does not learn
        // the other.
        super( (String) null );
    }

    /**
     * Gets the error code.
     *
     * @return The error code. Values returned may be as follows:
     *    - net.rim.device.api.lbs.LocatorException.INVALID_REQUEST
     *    - net.rim.device.api.lbs.LocatorException.SERVER_INTERNAL_ERROR
     *    - net.rim.device.api.lbs.LocatorException.UNSUPPORTED_ADDRESS_TYPE
     *    - net.rim.device.api.lbs.LocatorException.INVALID_ADDRESS_NUMBER
     *    - net.rim.device.api.lbs.LocatorException.ITEM_NOT_FOUND
     *    - net.rim.device.api.lbs.LocatorException.TOO_MANY_ITEMS
     *    - net.rim.device.api.lbs.LocatorException.UNSUPPORTED_CHARACTER
     *    - net.rim.device.api.lbs.LocatorException.INVALID_STATE
     *    - net.rim.device.api.lbs.LocatorException.INVALID_COUNTRY
     *    - net.rim.device.api.lbs.LocatorException.INVALID_STATE_AND_COUNTRY
     *    - net.rim.device.api.lbs.LocatorException.CITY_NOT_FOUND
     *    - net.rim.device.api.lbs.LocatorException.CITY_STATE_MISMATCH
     *    - net.rim.device.api.lbs.LocatorException.CITY_AMBIGUOUS_PLEASE_SPECIFY_STATE
     * - net.rim.device.api.lbs.LocatorException.MALFORMED_INTERSECTION_ADDRESS
     * - net.rim.device.api.lbs.LocatorException.CITY_NOT_SPECIFIED
     * - net.rim.device.api.lbs.LocatorException.SPECIFY_CITY
     * - net.rim.device.api.lbs.LocatorException.SPECIFY_STATE_PROVINCE
     * - net.rim.device.api.lbs.LocatorException.SPECIFY_COUNTRY
     * - net.rim.device.api.lbs.LocatorException.INVALID_POSTAL_CODE
     * - net.rim.device.api.lbs.LocatorException.CITY_POSTAL_CODE_MISMATCH
     * - net.rim.device.api.lbs.LocatorException.STATE_POSTAL_CODE_MISMATCH
     * - net.rim.device.api.lbs.LocatorException.REDIRECT
     * - net.rim.device.api.lbs.LocatorException.AMBIGUOUS_ADDRESS
     * - net.rim.device.api.lbs.LocatorException.MAX_LIMIT_EXCEEDED
     * - net.rim.device.api.lbs.LocatorException.INVALID_COORDINATE
     * - net.rim.device.api.lbs.LocatorException.INVALID_ADMIN_LEVEL
     * - net.rim.device.api.lbs.LocatorException.DATA_UNAVAILABLE_FOR_SPECIFIED_ADMIN_LEVEL
     * - net.rim.device.api.lbs.LocatorException.DATA_UNAVAILABLE
     * - net.rim.device.api.lbs.LocatorException.SERVER_BUSY
     * - net.rim.device.api.lbs.LocatorException.COUNTRY_POSTAL_CODE_MISMATCH
     * - net.rim.device.api.lbs.LocatorException.CITY_COUNTRY_MISMATCH
     */
        public native int getErrorCode();


    /**
     * Gets the HTTP code.
     *
     * @return The HTTP code. 
     */
    public native int getHTTPCode();
}
