package net.rim.device.api.gps;

import javax.microedition.location.Criteria;

/**
 *  
 * BlackBerry Criteria allows an application to specify its preferences 
 *  
 *  
 */
public class BlackBerryCriteria extends Criteria
{
	/**
	 * Creates a BlackBerryCriteria instance with default values.
	 */
	public BlackBerryCriteria()
	{
	}

	/**
	 * Creates a BlackBerry Criteria instance with given operating mode 
	 * 
	 * @param mode 
	 *            The operating mode. The mode must be one of the values defined
	 *            in Criteria class or its subclass SatelliteAosAfixCriteria
	 *            class.
	 * @throws net.rim.device.api.system.UnsupportedOperationException
	 *             mode is not supported
	 * 
	 * @see Criteria
	 */
	public BlackBerryCriteria(int mode) throws net.rim.device.api.system.UnsupportedOperationException
	{
	}

	/**
	 * Sets whether to provide detailed GPS satellite information. The usage of
	 * this parameter is implementation dependent.
	 * 
	 * @param needed
	 *            <code>true</code> if detail satellite information is needed;
	 *            otherwise <code>false</code>.
	 * @param satelliteSelectedOnly
	 *            if <code>true</code> detail satellite information is
	 *            provided only for the satellites used in locating the
	 *            device otherwise all satellites in view are returned.
	 */
	public native void setSatelliteInfoRequired(boolean needed, boolean satelliteSelectedOnly);

	/**
	 * Returns the satellite information preference setting set by the
	 * application. If this parameter is set to <code>false</code>, further
	 * parameters should be ignored.
	 * 
	 * @return <code>true</code> if satellite information is required;
	 *         <code>false</code> otherwise.
	 */
	public native boolean isSatelliteInfoRequired();

	/**
	 * Returns the satellite information preference setting set by the
	 * application.
	 * 
	 * @return if <code>true</code> satellite information is provided only for
	 *         the satellites used in locating the device; otherwise
	 *         <code>false</code>.
	 */
	public native boolean isSatelliteInfoRequiredAfterGPSFix();

	/**
	 * Declares the same net.rim.device.api.system exception type as the int constructor, not the
	 * java.lang one.
	 */
	public native void setMode(int mode) throws net.rim.device.api.system.UnsupportedOperationException;

	public native int getMode();

	public native void setFailoverMode(int mode, int maxRetry, int timeout)
			throws net.rim.device.api.system.UnsupportedOperationException;

	public native int getFailoverMode();

	public native int getFailoverTimeout();

	public native boolean isFailOverModeOn();

	public native void setGPSRestartInterval(int interval, int maxRestart);

	public native int getGPSRestartInterval();

	public native boolean isGPSRestartModeOn();

	public native int getMaximumGPSRestart();

	public native int getMaximumRetryBeforeFailOver();

	public native void setSubsequentMode(int mode);

	public native int getSubsequentMode();

	public native boolean isSubsequentModeOn();
}
