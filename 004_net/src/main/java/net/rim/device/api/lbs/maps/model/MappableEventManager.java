/*
 * Listener registry whose add, remove and trigger methods do nothing, so no listener is ever
 * stored or called.
 */
package net.rim.device.api.lbs.maps.model;

public class MappableEventManager {
    public MappableEventManager() {
    }
    public void addListener(MappableEventListener listener) {
    }
    public void removeListener(MappableEventListener listener) {
    }
    public void removeAllListeners() {
    }
    public void triggerEvent(MappableChangeEvent event) {
    }
}
