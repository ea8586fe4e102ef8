package net.rim.device.api.location;

import javax.microedition.location.Coordinates;
import javax.microedition.location.LocationException;

import net.rim.device.api.system.ControlledAccessException;

/**
 * The Geofence class provides methods to monitor enter and exit events for one or more areas of interest (perimeters). 
 * It uses a location listener that provides a separate callback for each enter and exit event. 
 * 
 * Typically, monitoring for enter and exit callbacks continues 
 * until the listener is cancelled, until the listener or perimeter expires, or until the device reboots. However, calling 
 * removePerimeter(String tag) disables monitoring for that listener and perimeter.
 *
 */
public class Geofence
{
	/** The maximum number of perimeters that can be monitored at the same time. */
	public static final int MAX_NUMBER_OF_MONITORED_AREAS = 20;
	
	/** The perimeter was successfully added for monitoring. */
	public static final int SUCCESS = 0;
	
	/** Monitoring was not started because either the listener or tag parameters were null. */
	public static final int INVALID_PARAMETERS = 1;
	
	/** Monitoring was not started because the number of coordinates was bad when creating the area of interest (perimeter). */
	public static final int INVALID_NUMBER_OF_COORDINATES = 2;
	
	/** Monitoring was not started because the area of interest is defined by a collection of duplicate vertices.  */
	public static final int DUPLICATE_COORDINATES = 3;
	
	/** Monitoring was not started because the tag associated with the perimeter is not valid (for example, it is reserved).  */
	public static final int INVALID_TAG = 4;
	
	/** Monitoring was not started because the tag specified is a duplicate of a tag provided by another application. */
	public static final int DUPLICATE_TAG = 5;
	
	/** Monitoring was not started because it would exceed the maximum number of monitored areas. */
	public static final int NUMBER_OF_MONITORED_AREAS_EXCEEDED = 6;
	
	/** Monitoring was not started because of a ControlledAccessException. */
	public static final int API_ACCESS_DENIED = 7;
	
	/** Monitoring was not started because of some other failure, possibly an internal error. */
	public static final int OTHER_FAILURE = 8;
	
	/** The desired accuracy is high (20 ft or less). */
	public static final int LOCATION_ACCURACY_HIGH = 20;
	
	/** The desired accuracy is medium (100 ft or less). */
	public static final int LOCATION_ACCURACY_MEDIUM = 100;
	
	/** The desired accuracy is low (1000 ft or less). */
	public static final int LOCATION_ACCURACY_LOW = 1000;
	
	/** Reason for an inability to obtain a current location: */
	public static final int NO_ERROR = 0;    
	
	/** Location is not allowed by an IT policy. */
	public static final int LOCATION_DISALLOWED_BY_IT_POLICY = 1;
	
	/** Location is not allowed by the user. */
	public static final int LOCATION_DISALLOWED_BY_USER = 2;    
	
	/** Location cannot be reported momentarily and will restart automatically. */
	public static final int TEMPORARILY_UNAVAILABLE_AUTO_RESTART = 3;
	
	/** Location services cannot be started and must be manually restarted. */
	public static final int OUT_OF_SERVICE = 4;
	
	/** Location services cannot be started because the battery level is too low. */
	public static final int LOW_BATTERY = 5;
	
	/**
	 * Constructs a Geofence object, which provides methods to monitor enter and exit events for one or more areas of interest (perimeters).
	 */
	public Geofence()
    {
    }
	
    /**
     * Adds a perimeter to monitor.
     * 
     * @param listener 
     * 				Indicates where the perimeter enter and exit events are sent.
     * @param tag 
     * 				Associates a tag with the perimeter. Passed to the callback method monitoringStarted() and from 
     *              the callback methods monitoringEnded() and perimeterStateChanged().
     * @param halfPerimeterCoordinates 
     * 				Defines the boundary of the area of interest (perimeter).
     * @param numberOfMeters 
     * 				Defines the number of meters to be added to the center vertex. Defines the diameter or half-perimeter of the area of interest.
     * @param desiredAccuracy
     * 				Sets the desired accuracy of the geofence region in feet, should be less than radius. Possible values:
	 *				LOCATION_ACCURACY_HIGH - The desired accuracy is high (20 ft or less).
	 *				LOCATION_ACCURACY_MEDIUM - The desired accuracy is medium (100 ft or less).
	 *				LOCATION_ACCURACY_LOW - The desired accuracy is low (1000 ft or less).
	 * @param timeoutSeconds
	 * 				Sets the duration of the perimeter to monitor, in seconds.
	 * 
     * @return 
     * 				Returns one of the following values:
	 * 
	 * 				SUCCESS - Success. The perimeter was successfully added for monitoring.
	 * 				INVALID_PARAMETERS - Monitoring was not started because either the tag or location listener parameters were null.
	 * 				INVALID_NUMBER_OF_COORDINATES - Monitoring was not started because the number of coordinates was bad.
	 * 				DUPLICATE_COORDINATES - Monitoring was not started because the area of interest specified by the collection of coordinates 
			 *		    has duplicate vertices.
	 * 				INVALID_TAG - Monitoring was not started because the tag is not valid (for example, it is reserved).
	 * 				DUPLICATE_TAG - Monitoring was not started because the tag specified is a duplicate of a tag provided by another application.
	 * 				NUMBER_OF_MONITORED_AREAS_EXCEEDED - Monitoring was not started because it would exceed the maximum number of perimeters 
			 *		    that can be monitored.
	 * 				API_ACCESS_DENIED - Monitoring was not started because of a ControlledAccessException.
	 * 				OTHER_FAILURE - Monitoring was not started because of some other failure, possibly an internal error.
     */
	public native int monitorPerimeter(GeofenceListener listener, String tag, Coordinates halfPerimeterCoordinates, int numberOfMeters, int desiredAccuracy, int timeoutSeconds);

    /**
     * Adds a perimeter associated with a tag to monitor. 
     * 
     * @param listener
     * 				Indicates where the perimeter enter and exit events are sent.
     * @param tag
     * 				Associates a tag with the perimeter. Passed to the callback method monitoringStarted() and from the callback
     * 				methods monitoringEnded() and perimeterStateChanged().
     * @param perimeterCoordinates 
     * 				Defines the boundary of the area of interest (perimeter).
     * @param desiredAccuracy
     * 				Sets the desired accuracy of the geofence region in feet, should be less than radius. Possible values:
	 *				LOCATION_ACCURACY_HIGH - The desired accuracy is high (20 ft or less).
	 *				LOCATION_ACCURACY_MEDIUM - The desired accuracy is medium (100 ft or less).
	 *				LOCATION_ACCURACY_LOW - The desired accuracy is low (1000 ft or less).
	 * @param timeoutSeconds
	 * 				Sets the duration of the perimeter to monitor, in seconds.
	 * 
     * @return
     * 				Returns one of the following values:
	 * 
	 * 				SUCCESS - Success. The perimeter was successfully added for monitoring.
	 * 				INVALID_PARAMETERS - Monitoring was not started because either the tag or location listener parameters were null.
	 * 				INVALID_NUMBER_OF_COORDINATES - Monitoring was not started because the number of coordinates was bad.
	 * 				DUPLICATE_COORDINATES - Monitoring was not started because the area of interest specified by the collection of coordinates 
			 *		    has duplicate vertices.
	 * 				INVALID_TAG - Monitoring was not started because the tag is not valid (for example, it is reserved).
	 * 				DUPLICATE_TAG - Monitoring was not started because the tag specified is a duplicate of a tag provided by another application.
	 * 				NUMBER_OF_MONITORED_AREAS_EXCEEDED - Monitoring was not started because it would exceed the maximum number of perimeters 
			 *		    that can be monitored.
	 * 				API_ACCESS_DENIED - Monitoring was not started because of a ControlledAccessException.
	 * 				OTHER_FAILURE - Monitoring was not started because of some other failure, possibly an internal error.
     */
	public native int monitorPerimeter(GeofenceListener listener, String tag, Coordinates[] perimeterCoordinates, int desiredAccuracy, int timeoutSeconds);

    /**
     * Removes a perimeter from being monitored.
     * 
     * @param tag
     * 				Uniquely identifies the monitoring request of interest for one listener.
     * 
     * @return
     * 				Returns SUCCESS if the perimeter was successfully removed from being monitored.
     */
	public native int removePerimeter(String tag);

    /**
     * Determines whether or not the device is currently within a perimeter. 
     * 
     * @param tag
     * 				Uniquely identifies the monitoring request of interest for one listener.
     * 
     * @return
     * 				Returns TRUE if the device is within the perimeter. 
     * 
     * @exception ControlledAccessException
     * 			If this API has been disabled by the network operator.
     * @exception LocationException
     * 			If the device cannot obtain a location.
     */
	public native boolean isInPerimeter(String tag) throws ControlledAccessException, LocationException;
}
