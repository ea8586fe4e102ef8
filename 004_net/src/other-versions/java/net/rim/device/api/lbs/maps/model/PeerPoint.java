/*
 * Map point with accuracy, name and course. The setters keep nothing, the getters return 0 or
 * null, and isValid returns false for every instance.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

public class PeerPoint extends MapPoint implements Persistable {
    public PeerPoint() {
    }
    public PeerPoint(double latitude, double longitude) {
    }
    public int getAccuracy() {
        return 0;
    }
    public void setAccuracy(int accuracy) {
    }
    public String getName() {
        return null;
    }
    public void setName(String name) {
    }
    public int getCourse() {
        return 0;
    }
    public void setCourse(int course) {
    }
    public boolean isValid() {
        return false;
    }
    /**
     * Returns null, so a subclass calling super.updateBoundingBox() gets no box.
     */
    protected LatLonRectangle updateBoundingBox() {
        return null;
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
}
