/*
 * Receives a request's outcome: success or failure, each with its ServerExchange, or a halt that
 * carries no exchange.
 */
package net.rim.device.api.lbs.maps.server;

import net.rim.device.api.lbs.maps.server.exchange.ServerExchange;

public interface ServerExchangeCallback  {
    void requestSuccess(ServerExchange exchange);
    void requestFailure(ServerExchange exchange);
    void requestHalted();
}
