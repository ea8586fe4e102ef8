package net.rim.device.api.system;

/**
 * <p> Interface to be implemented in order to receive Magnetometer events.
 *
 * <p> Listener-based program development involves having the programmer implement the MagnetometerListener
 * Interface. Once you receive incoming data, you can query the MagnetometerData object for its values and other information
 * like the magnetic field strength, and direction along the axis, and so on.
 *
 */
public interface MagnetometerListener 
{
    /**
     * Called when magnetometer data becomes available from the sensor
     * with events dispatched at the rate specified by the argument.
     * @param magnetometerData The data provided by the magnetometer sensor
     */

    public void onData(MagnetometerData magnetometerData);
}
