package net.rim.device.api.system;

/**
 * <p> Magnetometer API
 *
 * <p> The Magnetometer interface allows applications to access the magnetometer sensor and use it. 
 * The Magnetometer API is similar to the pre-existing sensor APIs. It follows a channel - listener- based model for sensor access. 
 * In the Magnetometer API, a listener subscriber is called a "Channel", since data from different sensors can be regarded as 
 * information from different channels (although all of the information is of the same type, magnetometer data) The Channel 
 * is a static inner class of the MagnetometerSensor class. A Channel is like a communication pathway between MagnetometerData object 
 * and an application, bound by a user defined set of settings and conditions specified by the MagnetometerChannelConfig object.
 *
 * <p> For example, the MagnetometerChannelConfig may be set to attain a maximum level of power conservation from the sensor or 
 * by setting the minimum quality of the data, one can calibrate data quality from the sensor.
 *
 */

public final class MagnetometerSensor
{
    /**
     * Used to find out if the sensor is available on the device or not
     * @return true if the magnetometer is available
     */
    public static native boolean isSupported();

    /**
     * Called to open a Sensor channel
     * @return the channel
     * @param application the application to receive magnetometer data
     */
    public static native Channel openChannel(Application application);

    /**
     * Open magnetometer data for a listener with a particular configuration
     * @param listener the listener registering for magnetometer data
     * @param config the configuration of the magnetometer data
     * @exception IllegalStateException if magnetometer not supported on this device
     * @exception IllegalArgumentException if listener or config is null
     * @return returns the channel
     */
    public static native Channel openChannel(Application listener, MagnetometerChannelConfig config) 
        throws IllegalStateException, IllegalArgumentException;
    
    // MagnetometerSensor inner class
    public static class Channel
    {
        /**
         * Returns the actual channel configuration
         * @return The actual channel configuration.
         */
        public native MagnetometerChannelConfig getConfig();
        
        /**
         * Adds a listener to receive magnetometer data on this channel.
         * Registration does not affect when data is proactively published, which
         * is dictated by the configuration object. Data will be delivered at
         * intervals specified by the getDelay method in each config object via
         * the MagnetometerData object passed to the callback
         *
         * @param magnetometerListener Instance of <code>MagnetometerListener</code> to register
         */
        public synchronized native void addMagnetometerListener(MagnetometerListener magnetometerListener);

        /**
         * Removes a listener to receive magnetometer data on this channel.
         * @param magnetometerListener Instance of <code>MagnetometerListener</code> to remove
         */
        public synchronized native void removeMagnetometerListener(MagnetometerListener magnetometerListener);

        /**
         * Specifies that the channel is no longer needed. This can disconnect pull
         * listeners and furthermore stop sending proacetive data to listeners. This
         * method also kills the callback thread for this channel. Calls to the pull
         * method will result in an empty MagnetometerData object. Closing a channel
         * does not prevent a calibration session from continuing to run.
         *
         */
        public native void close();
        
        /**
         * Get the sample via a pull method
         * @return the latest magnetometer data
         */
        public native MagnetometerData getData();

        
        /**
         * Indicates whether or not the channel is currently running a calibration
         * session
         * @return <code>true</code> if currently in calibration-mode, <code>false</code>
         */
        public native boolean isCalibrating();
        
         /**
         * Signals the magnetometer subsystem to start a calibration session. As soon
         * as the command is acted upon, the {@link #isCalibrating()} method will return
         * <code>true</code>. The user should then start moving the handheld in order
         * to obtain a new set of calibration information, indicated by the modified
         * value returned from {@link MagnetometerData#getCalibrationQuality()}.
         * <p>
         *
         * @exception MagnetometerCalibrationException If the channel is not in
         *                   an active state when this method is called.
         * @exception IllegalStateException Calibration already in progress of fewer samples were taken than necessary to calibrate the data
         * @see #stopCalibration()
         * @see #isCalibrating()
         *
         */
        public native void startCalibration() throws IllegalStateException,
                                        MagnetometerCalibrationException;

        /**
         * Signals the magnetometer subsystem to stop the current calibration session,
         * which causes persistent storage of the most current calibration data
         * <p>
         *
         * @exception MagnetometerCalibrationException If the channel is not in
         *                   an active state when this method is called.
         * @exception IllegalStateException Calibration in progress directly after call of StartCalibration or magnetometer data was bypassed
         * @see #startCalibration()
         * @see #isCalibrating()
         *
         */
        public native void stopCalibration() throws IllegalStateException,
                                       MagnetometerCalibrationException;

        /**
         * Returns whether this MagnetometerSensor channel has been registered with
         * the system, i.e. has been added as a listener.
         *
         * @return <code>true</code> if this MagnetometerSensor channel is registered,
         *         <code>false</code> otherwise
         */
        public native boolean isActive();

        /**
         * Determines if a channel has been opened and not yet closed.
         * @return true if channel is open, false if closed
        */
        public native boolean isOpen();
    }

}
