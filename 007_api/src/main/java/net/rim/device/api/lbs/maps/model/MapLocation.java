package net.rim.device.api.lbs.maps.model;

import java.util.Enumeration;

import net.rim.device.api.lbs.maps.model.geospatial.GsMarker;
import net.rim.device.api.util.Persistable;

/**
 * A marker that carries an extensible, optional meta data collection stored
 * against keys. All meta data is optional and their order is not important.
 * <p>
 * A number of data keys are already defined (see keys below) and should be
 * used where they make sense.
 * <ul>
 * <li><b>LBS_POI_LOCATION_FOLDER_HIERARCHY_KEY</b> - The location hierarchy data is a String[] built depth first,
 * for example 'Country','State','City','Town','Category','Sub Category'.</li>
 * </ul>
 */
public class MapLocation extends GsMarker implements Persistable {
	/**
	 * Key for the POI location street address.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_STREET_ADDRESS_KEY = "LBS_LOCATION_STREET_ADDRESS";

	/**
	 * Key for the POI location city/locality.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_CITY_KEY = "LBS_LOCATION_CITY";

	/**
	 * Key for the POI location region.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_REGION_KEY = "LBS_LOCATION_REGION";

	/**
	 * Key for the POI location county.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_COUNTY_KEY = "LBS_LOCATION_COUNTY";

	/**
	 * Key for the POI location district.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_DISTRICT_KEY = "LBS_LOCATION_DISTRICT";

	/**
	 * Key for the POI location country.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_COUNTRY_KEY = "LBS_LOCATION_COUNTRY";

	/**
	 * Key for the POI location postal code.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_POSTAL_CODE_KEY = "LBS_LOCATION_POSTAL_CODE";

	/**
	 * Key for the POI location telephone number.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_PHONE_KEY = "LBS_LOCATION_PHONE";

	/**
	 * Key for the POI location fax number.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_FAX_KEY = "LBS_LOCATION_FAX";

	/**
	 * Key for the POI location website URL.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_URL_KEY = "LBS_LOCATION_URL";

	/**
	 * Key for the POI location email address.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_EMAIL_KEY = "LBS_LOCATION_EMAIL";
	
	/**
	 * Key for the POI location categories.
	 * <p>
	 * Value to be stored against key = String[] of category names.
	 */
	public static final String LBS_LOCATION_CATEGORIES_KEY = "LBS_LOCATION_CATEGORIES";

	/**
	 * Key for the POI location review.
	 * <p>
	 * Value to be stored against key = String must be non-null.
	 */
	public static final String LBS_LOCATION_REVIEW_KEY = "LBS_LOCATION_REVIEW";

	/**
	 * Key for the POI location rating.
	 * <p>
	 * Value to be stored against key = int.
	 */
	public static final String LBS_LOCATION_RATING_KEY = "LBS_LOCATION_RATING";
	
	/**
	 * Key for a sponsored or paid location.
	 * <p>
	 * Value to be stored against key = Boolean.
	 */
	public static final String LBS_POI_LOCATION_SPONSORED_KEY = "LBS_POI_LOCATION_SPONSORED";

	/**
	 * Key for the POI center source. This is used to identify the 'source'
	 * center location of a poi search.
	 */
	public static final String LBS_POI_LOCATION_SOURCE_KEY = "LBS_POI_LOCATION_SOURCE";
	
	/**
	 * Key for the POI location hierarchy data.
	 * <p>
	 * Value to be stored against key = String[] of poi info data.
	 */
	public static final String LBS_POI_LOCATION_FOLDER_HIERARCHY_KEY = "LBS_POI_LOCATION_FOLDER_HIERARCHY";
	
	/**
	 * Key for the POI location merit data.
	 * <p>
	 * Value to be stored against key = Integer as a code for the merit value.
	 */
	public static final String LBS_POI_LOCATION_MERIT_KEY = "LBS_POI_LOCATION_MERIT";

	/**
	 * Key for the POI distance from the search center.
	 * <p>
	 * Value to be stored against key = quantity to indicate the distance of
	 * this poi from the requested location.
	 */
	public static final String LBS_DISTANCE_FROM_POI_CENTRE_KEY = "LBS_DISTANCE_FROM_POI_CENTRE";

	/**
	 * Same key as LBS_DISTANCE_FROM_POI_CENTRE_KEY.
	 */
	public static final String LBS_DISTANCE_FROM_POI_CENTER_KEY = "LBS_DISTANCE_FROM_POI_CENTRE";

	/**
	 * Key for the POI zoom hint.
	 * <p>
	 * Value to be stored against key = float.
	 */
	public static final String LBS_ZOOM_HINT = "LBS_ZOOM_HINT";

	/**
	 * Key for the POI location MCC, for markers that represent cell.
	 * <p>
	 * Value to be stored against key = Integer.
	 */
	public static final String LBS_LOCATION_MCC = "LBS_LOCATION_MCC";

	/**
	 * Key for the POI time zone, for a marker that represents a country.
	 * <p>
	 * Value to be stored against key = String.
	 */
	public static final String LBS_LOCATION_TIME_ZONE = "LBS_LOCATION_TIME_ZONE";

	/**
	 * Key for the POI location ISO 2 letter country code. For use with country markers.
	 * <p>
	 * Value to be stored against key = String.
	 */
	public static final String LBS_LOCATION_ISO_ALPHA_2_COUNTRY_CODE = "LBS_LOCATION_ISO_ALPHA_2_COUNTRY_CODE";
	
	/**
	 * Key for the POI location ISO 3 letter country code. For use with country markers.
	 * <p>
	 * Value to be stored against key = String.
	 */
	public static final String LBS_LOCATION_ISO_ALPHA_3_COUNTRY_CODE = "LBS_LOCATION_ISO_ALPHA_3_COUNTRY_CODE";
	
	/**
	 * Key for the POI location ISO numeric country code. For use with country markers.
	 * <p>
	 * Value to be stored against key = int.
	 */
	public static final String LBS_LOCATION_ISO_COUNTRY_ID = "LBS_LOCATION_ISO_COUNTRY_ID";
	
	/**
	 * Creates a new MapLocation.
	 */
	public MapLocation() {
	}

	/**
	 * Creates a new MapLocation with the given label and description.
	 * 
	 * @param mapPoint
	 *            MapPoint to use.
	 * @param label
	 *            String specifying the label for the point.
	 * @param description
	 *            String specifying the description for the point.
	 */
	public MapLocation(final MapPoint mapPoint, final String label,
			final String description) {
	}

	/**
	 * Creates a new MapLocation at the provided latitude and longitude with the
	 * given label and description.
	 * 
	 * @param latitude
	 *            The latitude of the point.
	 * @param longitude
	 *            The longitude of the point.
	 * @param label
	 *            String specifying the label for the point.
	 * @param description
	 *            String specifying the description for the point.
	 */
	public MapLocation(final double latitude, final double longitude,
			final String label, final String description) {
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(final Object obj);

	/**
	 * Adds or replaces data for a given key.
	 * 
	 * @param key
	 *            the key to for the data to be added.
	 * @param data
	 *            The data to be added.
	 */
	public native void addData(Object key, Object data);

    /**
     * Used to get the keys from the Map Item's properties. 
     * 
     * @return Enumeration of the data keys
     */
    public native Enumeration getDataKeys();
    
	/**
	 * Remove the data with the given key from this MapLocation.
	 * 
	 * @param key
	 *            The key for the data to remove.
	 */
	public native void removeData(Object key);

	/**
	 * Returns the data stored for the given key. If the key is not found,
	 * then null is returned.
	 * 
	 * @param key
	 *            The key for the data to retrieve.
	 * @return The data stored for the key.
	 */
	public native Object getData(Object key);

	/**
	 * @see net.rim.device.api.lbs.maps.model.MapPoint#toString()
	 */
	public native String toString();
}
