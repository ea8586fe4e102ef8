/*
 * Entry point, obtained through getInstance, for reverse geocoding a MapPoint with a callback,
 * minimum and maximum match counts and a timeout, returning a ReverseGeocodeExchange.
 */
package net.rim.device.api.lbs.maps.server;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.lbs.maps.server.exchange.ReverseGeocodeException;
import net.rim.device.api.lbs.maps.server.exchange.ReverseGeocodeExchange;

public final class ReverseGeocoder {
    public static final native ReverseGeocoder getInstance();
    public final native ReverseGeocodeExchange reverseGeocode(ServerExchangeCallback callback, MapPoint lat_lon, int minMatch, int maxMatch, long timeout) throws ReverseGeocodeException;
}
