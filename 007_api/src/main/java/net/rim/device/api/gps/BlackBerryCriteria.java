package net.rim.device.api.gps;

import javax.microedition.location.Criteria;

/**
 * Extends the javax.microedition.location Criteria with GPS settings: mode, failover, restart
 * interval, satellite info and a subsequent mode. All of them are read and written through native
 * methods.
 */
public class BlackBerryCriteria extends Criteria {
    public BlackBerryCriteria() {
    }
    
    /**
     * Declares the same UnsupportedOperationException as setMode and setFailoverMode, so code that
     * picks a mode at construction must handle it as well.
     */
    public BlackBerryCriteria(int mode) throws net.rim.device.api.system.UnsupportedOperationException {
    }

    /**
     * This is a compile-time constant, so callers inline the value 1 and must be recompiled if it
     * ever changes.
     */
    public static final int FASTEST_FIX_PREFERRED = 1;
    
    /**Trigger geolocation with GPS position, with no preference of fixType. */
    public native void enableGeolocationWithGPS();

    /**Trigger geolocation with GPS position.
     * 
     * @param fixType the preferred fix type
     */
    public native void enableGeolocationWithGPS(int fixType);

    /**Sets whether or not satellite information is required to be recorded. */
    public native void setSatelliteInfoRequired(boolean satelliteInfoMode,
                                                boolean satelliteInfoModeAfterGPSFix);

    /**Whether or not satellite information is required to be recorded. */
    public native boolean isSatelliteInfoRequired();

    /**Whether or not satellite information is required to be recorded after a GPSFix. */
    public native boolean isSatelliteInfoRequiredAfterGPSFix();

    /**Set the GPS operation mode. */
    public native void setMode(int mode) throws net.rim.device.api.system.UnsupportedOperationException;
    
    /**Returns the GPS operation mode. */
    public native int getMode();
    
    /**
     * Set the failover mode
     * 
     * @param failoverMode the mode to fail over to
     * @param failoverTimeout the period in second to failover to the next 
     * mode before a GPSFix.
     * @param maximumRetryBeforeFailOver the maximum number of restarts in GPS
     * initialization before failover.
     */
    public native void setFailoverMode(int failoverMode,
                                       int failoverTimeout,
                                       int maximumRetryBeforeFailOver) throws net.rim.device.api.system.UnsupportedOperationException;
    
    /** The failover mode */
    public native int getFailoverMode();

    /** Returns the GPS failover timeout. */
    public native int getFailoverTimeout();

    /** Returns if the failover mode is set to on. */
    public native boolean isFailOverModeOn();
                                            
    /**
     * Set GPS restart to the parameter mode after x seconds
     * 
     * @param gpsRestartMode the mode to restart the GPS with
     * @param restartInterval the period in second to restart the GPS with
     * the mode defined as parameter.
     */
    public native void setGPSRestartInterval(int gpsRestartMode,
                                             int restartInterval);

    /**
     * Returns the GPS restart interval.
     *
     */
    public native int getGPSRestartInterval();
    
    /**
     * Returns if the GPS restart is set to on.
     *
     */
    public native boolean isGPSRestartModeOn();

    /**
     * Returns the defined maximum GPS restart. 
     * @return The maximum number of GPS restart
     */
    public native int getMaximumGPSRestart();

    /**
     * Returns the defined maximum number of retries before failover.
     * @return The maximum number of retries
     */
    public native int getMaximumRetryBeforeFailOver();

    /**
     * Set the subsequent mode.
     * 
     * @param mode The subsequent mode
     */
    public native void setSubsequentMode(int mode);
    
    /**
     * Return the established subsequent mode
     *
     */
    public native int getSubsequentMode();
    
    /**
     * Is the subsequent mode defined.
     *
     */
    public native boolean isSubsequentModeOn();
}
