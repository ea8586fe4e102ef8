/*
 * Latitude-longitude rectangle with edge accessors and geometric tests. Every constructor and
 * setter keeps nothing, the numeric getters return 0 and the tests return false, so each instance
 * reports all four edges as 0.
 */
package net.rim.device.api.lbs.maps;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

public class LatLonRectangle implements Boxable, Persistable {
    public LatLonRectangle() {
    }
    /**
     * Arguments are top, bottom, left, right; since all four are double, a swapped call still
     * compiles.
     */
    public LatLonRectangle(double top, double bottom, double left, double right) {
    }
    public LatLonRectangle(LatLonRectangle source) {
    }
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
    public double getTop() {
        return 0.0;
    }
    public void setTop(double top) {
    }
    public double getBottom() {
        return 0.0;
    }
    public void setBottom(double bottom) {
    }
    public double getLeft() {
        return 0.0;
    }
    public void setLeft(double left) {
    }
    public double getRight() {
        return 0.0;
    }
    public void setRight(double right) {
    }
    public boolean intersects(LatLonRectangle other) {
        return false;
    }
    public boolean contains(LatLonRectangle other) {
        return false;
    }
    public boolean contains(double lat, double lon) {
        return false;
    }
    public MapPoint getMidpoint() {
        return null;
    }
    public int getHeight() {
        return 0;
    }
    public int getWidth() {
        return 0;
    }
    public String toString() {
        return null;
    }
    /**
     * Returns null rather than this, so a Boxable caller must null-check the box.
     */
    public LatLonRectangle getBoundingBox() {
        return null;
    }
}
