package net.rim.device.api.gps;

import net.rim.device.api.system.ControlledAccessException;

/**
 * Contains methods to determine available location providers.
 */
public class LocationInfo
{
    /**
     * Value for the bitmask used to indicate availability of geolocation by cell.
     * 
     */
    public final static int LOCATION_SOURCE_GEOLOCATION_CELL = 4;

    /**
     * Value for the bitmask used to indicate availability of geolocation by WLAN.
     * 
     */
    public final static int LOCATION_SOURCE_GEOLOCATION_WLAN = 8;

    /**
     * Value for the bitmask used to indicate availability of geolocation by WLAN, cell, or both.
     * 
     */
    public final static int LOCATION_SOURCE_GEOLOCATION = LOCATION_SOURCE_GEOLOCATION_CELL | LOCATION_SOURCE_GEOLOCATION_WLAN;

    /**
     * Mode of geolocation used to indicate the use of only cell data.
     * 
     */
    public final static int GEOLOCATION_MODE_CELL = 0x0A;

    /**
     * Mode of geolocation used to indicate the use of only WLAN data.
     * 
     */
    public final static int GEOLOCATION_MODE_WLAN = 0x0B;

    /**
     * Mode of geolocation used to indicate the use of WLAN data, cell data, or both.
     * 
     */
    public final static int GEOLOCATION_MODE = 0x09;

    /**
     * Check if a geolocation mode is available.
     * 
     * @param bitmaskMode Supported modes:
     *          <ul>
     *            <li>GEOLOCATION_MODE_CELL</li>
     *            <li>GEOLOCATION_MODE_WLAN</li>
     *            <li>GEOLOCATION_MODE</li>
     *          </ul>
     *          
     * @return true if the mode is available.
     */
    public native static boolean isModeAvailable( int bitmaskMode );

    /**
     * Check if location is enabled.
     * 
     * @return true if location is enabled.
     */
    public native static boolean isLocationOn();

    /**
     * Call this API to turn location on.
     * 
     * @exception ControlledAccessException
     *                Thrown if the application does not have the appropriate permissions.
     */
    public native static void setLocationOn() throws ControlledAccessException;

    /**
     * @return Bitmask of the supported location sources.
     */
    public native static int getSupportedLocationSources();

    /**
     * Check if the location source is supported or not. Valid values to check for are:
     * <ul>
     * <li>LOCATION_SOURCE_GEOLOCATION_CELL</li>
     * <li>LOCATION_SOURCE_GEOLOCATION_WLAN</li>
     * <li>LOCATION_SOURCE_GEOLOCATION</li>
     * </ul>
     *          
     * @return true if the location source is supported.
     */
    public native static boolean isLocationSourceSupported( int locationSource );

    /**
     * @return Bitmask of the location sources available at the current time.
     */
    public native static int getAvailableLocationSources();

    /**
     * Check if the location source is available or not at the current time.
     *          
     * @return true if the location source is available.
     */
    public native static boolean isLocationSourceAvailable( int locationSource );

    /**
     * Compute the direction from a source point to a destination.
     * 
     * @param source_lon longitude of the source.
     * @param source_lat latitude of the source.
     * @param dest_lon longitude of the destination.
     * @param dest_lat latitude of the destination.
     * @return The bearing in degrees from the source to the destination.
     */
    public native static double getBearing( double source_lon, double source_lat, double dest_lon, double dest_lat );
}
