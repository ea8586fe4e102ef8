/*
 * Named map location with a key-value data store and LBS key constants. The constructors keep
 * nothing, addData and removeData do nothing, getData and getDataKeys return null, hashCode
 * returns 0 and equals returns false.
 */
package net.rim.device.api.lbs.maps.model;

import java.util.Enumeration;

import net.rim.device.api.lbs.maps.model.geospatial.GsMarker;
import net.rim.device.api.util.Persistable;

public class MapLocation extends GsMarker implements Persistable {
    /**
     * Each key's value is its constant's name without a trailing _KEY; the one exception is the
     * CENTER key below.
     */
    public static final String LBS_LOCATION_STREET_ADDRESS_KEY = "LBS_LOCATION_STREET_ADDRESS";
    public static final String LBS_LOCATION_CITY_KEY = "LBS_LOCATION_CITY";
    public static final String LBS_LOCATION_REGION_KEY = "LBS_LOCATION_REGION";
    public static final String LBS_LOCATION_COUNTY_KEY = "LBS_LOCATION_COUNTY";
    public static final String LBS_LOCATION_DISTRICT_KEY = "LBS_LOCATION_DISTRICT";
    public static final String LBS_LOCATION_COUNTRY_KEY = "LBS_LOCATION_COUNTRY";
    public static final String LBS_LOCATION_POSTAL_CODE_KEY = "LBS_LOCATION_POSTAL_CODE";
    public static final String LBS_LOCATION_PHONE_KEY = "LBS_LOCATION_PHONE";
    public static final String LBS_LOCATION_FAX_KEY = "LBS_LOCATION_FAX";
    public static final String LBS_LOCATION_URL_KEY = "LBS_LOCATION_URL";
    public static final String LBS_LOCATION_EMAIL_KEY = "LBS_LOCATION_EMAIL";
    public static final String LBS_LOCATION_CATEGORIES_KEY = "LBS_LOCATION_CATEGORIES";
    public static final String LBS_LOCATION_REVIEW_KEY = "LBS_LOCATION_REVIEW";
    public static final String LBS_LOCATION_RATING_KEY = "LBS_LOCATION_RATING";
    public static final String LBS_POI_LOCATION_SPONSORED_KEY = "LBS_POI_LOCATION_SPONSORED";
    public static final String LBS_POI_LOCATION_SOURCE_KEY = "LBS_POI_LOCATION_SOURCE";
    public static final String LBS_POI_LOCATION_FOLDER_HIERARCHY_KEY = "LBS_POI_LOCATION_FOLDER_HIERARCHY";
    public static final String LBS_POI_LOCATION_MERIT_KEY = "LBS_POI_LOCATION_MERIT";
    /**
     * Holds the same string as the CENTRE key on the next line, so both spellings name one entry
     * in any string-keyed store and compare equal.
     */
    public static final String LBS_DISTANCE_FROM_POI_CENTER_KEY = "LBS_DISTANCE_FROM_POI_CENTRE";
    public static final String LBS_DISTANCE_FROM_POI_CENTRE_KEY = "LBS_DISTANCE_FROM_POI_CENTRE";
    /**
     * The keys from here on carry no _KEY suffix in their names.
     */
    public static final String LBS_ZOOM_HINT = "LBS_ZOOM_HINT";
    public static final String LBS_LOCATION_MCC = "LBS_LOCATION_MCC";
    public static final String LBS_LOCATION_TIME_ZONE = "LBS_LOCATION_TIME_ZONE";
    public static final String LBS_LOCATION_ISO_ALPHA_2_COUNTRY_CODE = "LBS_LOCATION_ISO_ALPHA_2_COUNTRY_CODE";
    public static final String LBS_LOCATION_ISO_ALPHA_3_COUNTRY_CODE = "LBS_LOCATION_ISO_ALPHA_3_COUNTRY_CODE";
    public static final String LBS_LOCATION_ISO_COUNTRY_ID = "LBS_LOCATION_ISO_COUNTRY_ID";
    public MapLocation() {
    }
    public MapLocation(MapPoint point, String name, String description) {
    }
    public MapLocation(double latitude, double longitude, String name, String description) {
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
    /**
     * Keys and values are Object, so the string constants above are one choice but any key type
     * compiles.
     */
    public void addData(Object key, Object value) {
    }
    /**
     * Returns null rather than an empty enumeration, so a caller must null-check before calling
     * hasMoreElements.
     */
    public Enumeration getDataKeys() {
        return null;
    }
    public void removeData(Object key) {
    }
    /**
     * Returns null for any key, including the constants above.
     */
    public Object getData(Object key) {
        return null;
    }
    /**
     * Returns null, so string concatenation with a MapLocation yields the text "null".
     */
    public String toString() {
        return null;
    }
}
