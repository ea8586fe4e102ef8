package net.rim.device.api.lbs.maps.server.exchange;

import net.rim.device.api.lbs.maps.MapException;

/**
 * Declares codes 25, 26, 27, 28 and 30; 29 is not declared, so switches on these codes should not
 * assume a contiguous range.
 */
public class ReverseGeocodeException extends MapException {

    /**
     *Identifies that the specified coordinates is out-of-range.
     */
    public static final int INVALID_COORDINATE = 25;

    /**
     *Identifies that the specified administrative level is invalid.
     */
    public static final int INVALID_ADMIN_LEVEL = 26;

    /**
     *Identifies that administration data to the specified administrative
     * level is unavailable.
     */
    public static final int DATA_UNAVAILABLE_FOR_SPECIFIED_ADMIN_LEVEL = 27;

    /**
     *Identifies that administration data is unavailable.
     */
    public static final int DATA_UNAVAILABLE = 28;

    /**
     *Identifies the server is temporarily down or busy.
     */
    public static final int SERVER_BUSY = 30;

}
