/*
 * Callback interface with three methods. Two take a String tag and a BlackBerryLocation, and one
 * takes only an int error code.
 */
package net.rim.device.api.location;

import net.rim.device.api.gps.BlackBerryLocation;

public interface GeofenceListener {
    public void perimeterEntered(String tag, BlackBerryLocation blackBerryLocation);

    public void perimeterExited(String tag, BlackBerryLocation blackBerryLocation);

    public void errorOccurred(int errorCode);
}
