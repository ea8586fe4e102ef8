/*
 * Line between two map points whose constructors and setters keep nothing, so getStart, getEnd and
 * getBoundingBox all return null.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

public class MapLine extends AbstractMappable implements Persistable {
    public MapLine() {
    }
    public MapLine(MapPoint start, MapPoint end) {
    }
    public MapPoint getStart() {
        return null;
    }
    public void setStart(MapPoint start) {
    }
    public MapPoint getEnd() {
        return null;
    }
    public void setEnd(MapPoint end) {
    }
    /**
     * Callers using the Boxable contract must null-check this box before reading its edges.
     */
    public LatLonRectangle getBoundingBox() {
        return null;
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
}
