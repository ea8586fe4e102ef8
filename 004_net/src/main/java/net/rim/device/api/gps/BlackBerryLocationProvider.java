package net.rim.device.api.gps;

import javax.microedition.location.Location;
import javax.microedition.location.LocationException;
import javax.microedition.location.LocationProvider;

/**
 * Location provider with device-specific methods to get the location of the device
 * and to control location tracking.
 */
public abstract class BlackBerryLocationProvider extends LocationProvider
{
    /**
     * Provider state indicating that location tracking is paused.
     */
    public static final int PAUSED = 5;

    /**
     * Returns the last known location.
     */
    public static native Location getLastKnownLocation();

    /**
     * Unlike the static getLastKnownLocation, this is an instance call that can wait. It declares
     * InterruptedException, so an interrupt of the calling thread ends it with that exception.
     * Other failures surface as LocationException.
     */
    public native Location getLocation( int version, int http ) throws LocationException, InterruptedException;

    /**
     * Pauses location tracking.
     */
    public native void pauseLocationTracking( int serverVersion );

    /**
     * Resumes location tracking.
     */
    public native void resumeLocationTracking();

    /**
     * Stops location tracking.
     */
    public native void stopLocationTracking();

    /**
     * @return The type of this provider.
     */
    public native int getProviderType();
}
