/*
 * Carries old and new mappable states, though both getters return null and both setters discard
 * their argument.
 */
package net.rim.device.api.lbs.maps.model;

public class MappableChangeEvent {
    public MappableChangeEvent() {
    }
    public Mappable getOldState() {
        return null;
    }
    public void setOldState(Mappable oldState) {
    }
    public Mappable getNewState() {
        return null;
    }
    public void setNewState(Mappable newState) {
    }
}
