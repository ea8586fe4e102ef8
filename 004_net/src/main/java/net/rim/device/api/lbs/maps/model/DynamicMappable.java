/*
 * A mappable that also exposes an event manager for change listeners.
 */
package net.rim.device.api.lbs.maps.model;

public interface DynamicMappable extends Mappable {
    public MappableEventManager getEventManager();
}
