/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.device.api.gps;

public class BlackBerryLocation {
}
