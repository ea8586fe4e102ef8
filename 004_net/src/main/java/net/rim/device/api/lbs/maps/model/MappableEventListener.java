/*
 * Callback invoked with a change event holding a mappable's old and new state.
 */
package net.rim.device.api.lbs.maps.model;

public interface MappableEventListener {
    public void eventOccurred(MappableChangeEvent event);
}
