package net.rim.device.api.lbs.maps.server.exchange;

import java.util.Vector;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.lbs.maps.model.MapPoint;

/**
 * Adds results, admin boundary, origin and bounding box to the exception list inherited from
 * ServerExchange.
 */
public final class ReverseGeocodeExchange extends ServerExchange {

    /**
     * The seven constants run from 0 to 6 with no gaps, from ADDRESS up to TIME_ZONE_ID.
     */
    public static final int ADDRESS = 0;
    public static final int COUNTRY = 1;
    public static final int PROVINCE_STATE = 2;
    public static final int CITY = 3;
    public static final int POSTAL = 4;
    public static final int MCC = 5;
    public static final int TIME_ZONE_ID = 6;

    /**
     * The Reverse Geocode Query address.
     */
    public native Vector getResults();

    /**
     * The Administrative boundary.
     */
    public native int getAdminBoundary();

    /**
     * The location specified as the origin for the reverse geocode query.
     */
    public native MapPoint getOrigin();

    /**
     * The boundary of the Reverse Geocode query results.
     */
    public native LatLonRectangle getBoundingBox();
}
