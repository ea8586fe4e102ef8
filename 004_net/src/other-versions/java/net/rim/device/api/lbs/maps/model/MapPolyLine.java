/*
 * Ordered list of map points with index-based edit methods, though no point is kept: add, insert,
 * set and remove do nothing, size returns 0, getPoint and getBoundingBox return null and
 * removePoint returns false.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

public class MapPolyLine extends AbstractMappable implements Persistable {
    public MapPolyLine() {
    }
    public MapPolyLine(MapPoint[] points) {
    }
    public LatLonRectangle getBoundingBox() {
        return null;
    }
    /**
     * Returns null for any index, including negative ones, without throwing.
     */
    public MapPoint getPoint(int index) {
        return null;
    }
    public void addPoint(MapPoint point) {
    }
    public void insertPointAt(MapPoint point, int index) {
    }
    public void removeAllPoints() {
    }
    public boolean removePoint(MapPoint point) {
        return false;
    }
    public void removePointAt(int index) {
    }
    public void setPointAt(MapPoint point, int index) {
    }
    public int size() {
        return 0;
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
}
