/*
 * Common base of GeocodeExchange and ReverseGeocodeExchange; exceptions come back as a Vector.
 */
package net.rim.device.api.lbs.maps.server.exchange;

import java.util.Vector;

public abstract class ServerExchange  {
    public native Vector getExceptionList();
}
