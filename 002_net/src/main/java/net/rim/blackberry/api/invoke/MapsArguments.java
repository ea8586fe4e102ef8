package net.rim.blackberry.api.invoke;

import javax.microedition.location.Landmark;
import javax.microedition.pim.Contact;

import net.rim.blackberry.api.maps.MapView;

/**
 * 
 * This class is used to provide arguments to the Maps in the form of an array
 * of landmarks, a string representation of KML, or as a key/value pair
 */
public final class MapsArguments extends ApplicationArguments {

	/**
	 * Indicates that this class is providing a location document
	 */
	public static final String ARG_LOCATION_DOCUMENT = "location_document";
	
	/**
	 * Indicates that this class is providing an array of landmarks
	 */
	public static final String ARG_LANDMARKS = "landmarks";
	
	/**
	 * Indicates that this class is providing KML data
	 */
	public static final String ARG_KML = "kml";
	
	/**
	 * Indicates that this class is providing a key for local search
	 */
	public static final String ARG_LOCAL_SEARCH = "local_search";
	

	/**
	 * 
	 * Creates argument object for the supported Maps arguments
	 * 
	 */
	public MapsArguments() {
	}

	/**
	 * 
	 * Creates Maps arguments with the given action type(s)
	 * 
	 * @param action
	 * @param data
	 */
	public MapsArguments(String action, String data) {
	}

	/**
	 * 
	 * Creates Maps arguments with the given action type(s)
	 * 
	 * @param action
	 * @param data
	 * @param localSearch
	 */
	public MapsArguments(String action, String data, String localSearch) {
	}

	/**
	 * 
	 * Creates Maps arguments with the given Contact
	 * 
	 * @param addressValues
	 * @param addresses
	 */
	public MapsArguments(Contact addressValues, int addresses) {
	}

	/**
	 * 
	 * Creates Maps argument of landmarks to be drawn on the map upon starting
	 * the Maps application
	 * 
	 * @param landmarks
	 */
	public MapsArguments(Landmark[] landmarks) {

	}

	/**
	 * Creates an MapsArguments by sending the current state of the <code>MapView</code>.
	 * @param mapView the current MapView
	 */
	public MapsArguments(MapView mapView) {
	}

}
