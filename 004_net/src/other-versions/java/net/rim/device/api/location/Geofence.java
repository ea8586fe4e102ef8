/*
 * Declares a geofence monitor. Its native methods start monitoring a circle, given as centre,
 * radius, dwell time and accuracy, or a polygon, given as vertices, dwell time and accuracy. Both
 * are keyed by a String tag and report to a GeofenceListener. Perimeters are removed and queried
 * by the same tag. monitorPerimeter and removePerimeter return int codes, while isInPerimeter
 * returns boolean and may throw.
 */
package net.rim.device.api.location;

import javax.microedition.location.Coordinates;
import javax.microedition.location.LocationException;

import net.rim.device.api.system.ControlledAccessException;

public class Geofence {
    /**
     * Its value is 20, the same number as LOCATION_ACCURACY_HIGH, so the two constants are
     * unrelated despite the equal values.
     */
    public static final int MAX_NUMBER_OF_MONITORED_AREAS = 20;
    /**
     * The codes in this group run from 0 to 8, with 0 for success.
     */
    public static final int SUCCESS = 0;
    public static final int INVALID_PARAMETERS = 1;
    public static final int INVALID_NUMBER_OF_COORDINATES = 2;
    public static final int DUPLICATE_COORDINATES = 3;
    public static final int INVALID_TAG = 4;
    public static final int DUPLICATE_TAG = 5;
    public static final int NUMBER_OF_MONITORED_AREAS_EXCEEDED = 6;
    public static final int API_ACCESS_DENIED = 7;
    public static final int OTHER_FAILURE = 8;
    /**
     * The accuracy levels fall in value as they rise in rank: high is 20, medium is 100 and low is
     * 1000.
     */
    public static final int LOCATION_ACCURACY_HIGH = 20;
    public static final int LOCATION_ACCURACY_MEDIUM = 100;
    public static final int LOCATION_ACCURACY_LOW = 1000;
    /**
     * This second code group, 0 to 5, reuses the numbers of the first: 0 through 5 also mean
     * SUCCESS through NUMBER_OF_MONITORED_AREAS_EXCEEDED. A raw int can therefore be read only
     * once the group it belongs to is known.
     */
    public static final int NO_ERROR = 0;
    public static final int LOCATION_DISALLOWED_BY_IT_POLICY = 1;
    public static final int LOCATION_DISALLOWED_BY_USER = 2;
    public static final int TEMPORARILY_UNAVAILABLE_AUTO_RESTART = 3;
    public static final int OUT_OF_SERVICE = 4;
    public static final int LOW_BATTERY = 5;

    public Geofence() {
    }

    public native int monitorPerimeter(GeofenceListener geofenceListener, String tag, Coordinates center, int radius, int dwellTime, int accuracy);

    public native int monitorPerimeter(GeofenceListener geofenceListener, String tag, Coordinates[] vertices, int dwellTime, int accuracy);

    public native int removePerimeter(String tag);

    public native boolean isInPerimeter(String tag) throws ControlledAccessException, LocationException;
}
