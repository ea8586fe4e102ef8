package net.rim.device.api.location;

/**
 * A class representing a snapshot of the magnetic field as specified
 * by the World Magnetic Model for a particular time and geographic location.
 * 
 * <p>Users wishing to calibrate the output of, for example, a compass application
 * can use the declination value to add a correction to geographical north to
 * obtain true north.
 * 
 * <p>Alternatively, applications can add the declination to compass readings
 * and can render indicators (e.g., N, S, E, W) relative to true north.
 * 
 *
 */
public class GeomagneticField
{
    /**
     * Create a representation of the geomagnetic field for the specified 
     * location and distance above the Earth.
     * 
     * @param latitude the geodetic latitude (in decimal degrees)
     * @param longitude the geodetic longitude (in decimal degrees)
     * @param above_sea_level the distance from the WGS-84 ellipsoid (in meters) 
     */
    public GeomagneticField( double latitude, double longitude, int above_sea_level )
    {
    }
    /**
     * Get the total intensity of the Earth's magnetic field.
     * 
     * @return the field strength (in nT)
     */
    public native float getFieldStrength();

    /**
     * Get the horizontal intensity of the Earth's magnetic field.
     * 
     * @return the horizontal field strength (in nT)
     */
    public native float getHorizontalFieldStrength();
    
    /**
     * Get the <i>angle of declination</i> (in degrees).
     * 
     * @return the angle of declination in degrees
     */
    public native float getDeclination();

    /**
     * Get the <i>angle of inclination</i> (in degrees).
     * 
     * @return the angle of inclination in degrees
     */
    public native float getInclination();

    /**
     * Get the <i>x</i> component of the field (in nT).
     *        
     * @return the x component of the geomagnetic field 
     */
    public native float getX();
    
    /**
     * Get the <i>y</i> component of the field (in nT).
     * 
     * @return the y component the geomagnetic field
     */
    public native float getY();

    /**
     * Get the <i>z</i> component of the field (in nT).
     * 
     * @return the z component of the geomagnetic field
     */
    public native float getZ();	
}
