/*
 * Entry point for geocode requests, obtained through the static getInstance. Each request takes a
 * ServerExchangeCallback, map dimensions and a timeout, and returns a GeocodeExchange.
 */
package net.rim.device.api.lbs.maps.server;

import net.rim.device.api.lbs.maps.MapDimensions;
import net.rim.device.api.lbs.maps.model.MapLocation;
import net.rim.device.api.lbs.maps.server.exchange.GeocodeException;
import net.rim.device.api.lbs.maps.server.exchange.GeocodeExchange;

public final class Geocoder {
    public static final native Geocoder getInstance();
    public final native GeocodeExchange geocode(ServerExchangeCallback callback, String address, MapDimensions dimensions, long timeout);
    /**
     * Unlike the address-string overload, this MapLocation overload declares GeocodeException, so
     * callers must catch or declare it.
     */
    public final native GeocodeExchange geocode(ServerExchangeCallback callback, MapLocation location, MapDimensions resolution, long timeout) throws GeocodeException;
}
