/*
 * Declares a value type built from a double latitude, a double longitude and an int altitude. It
 * exposes seven native float getters, and its constructor body is empty.
 */
package net.rim.device.api.location;

public class GeomagneticField {
    public GeomagneticField(double latitude, double longitude, int altitude) {
    }

    public native float getDeclination();

    public native float getInclination();

    public native float getFieldStrength();

    public native float getHorizontalFieldStrength();

    public native float getX();

    public native float getY();

    public native float getZ();
}
