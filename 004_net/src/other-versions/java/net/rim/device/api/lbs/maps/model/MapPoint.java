/*
 * Latitude-longitude point that is also a comparable, persistable mappable. Its constructors and
 * setters keep nothing, getLat and getLon return 0.0, and getBoundingBox, toString and
 * toCoordinates return null.
 */
package net.rim.device.api.lbs.maps.model;

import javax.microedition.location.Coordinates;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

public class MapPoint extends AbstractMappable implements Comparable, Persistable {
    public MapPoint() {
    }
    public MapPoint(MapPoint point) {
    }
    public MapPoint(double latitude, double longitude) {
    }
    public MapPoint(Coordinates coords) {
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
    /**
     * Returns 0 for every argument, so a stable sort of points leaves their order unchanged.
     */
    public int compareTo(Object o) {
        return 0;
    }
    public LatLonRectangle getBoundingBox() {
        return null;
    }
    public double getLat() {
        return 0.0;
    }
    public void setLat(double latitude) {
    }
    public double getLon() {
        return 0.0;
    }
    public void setLon(double longitude) {
    }
    public String toString() {
        return null;
    }
    public Coordinates toCoordinates() {
        return null;
    }
}
