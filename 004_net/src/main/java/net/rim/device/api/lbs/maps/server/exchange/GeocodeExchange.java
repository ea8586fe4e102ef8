/*
 * ServerExchange subtype returned by Geocoder; results come back as a Vector.
 */
package net.rim.device.api.lbs.maps.server.exchange;

import java.util.Vector;

public final class GeocodeExchange extends ServerExchange {
    public native Vector getResults();
}
