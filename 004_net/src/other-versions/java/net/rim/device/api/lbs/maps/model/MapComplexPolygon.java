/*
 * Polygon with an outer boundary and inner boundaries, but adding keeps nothing,
 * removeInnerBoundary returns false and getInnerBoundaries returns null, so callers must
 * null-check before iterating.
 */
package net.rim.device.api.lbs.maps.model;

import java.util.Vector;

import net.rim.device.api.util.Persistable;

public class MapComplexPolygon extends MapSimplePolygon implements Persistable {
    public MapComplexPolygon() {
    }
    public MapComplexPolygon(MapPoint[] points) {
    }
    public MapComplexPolygon(MapPoint[] outerBoundary, MapSimplePolygon[] innerBoundaries) {
    }
    public void addInnerBoundary(MapSimplePolygon polygon) {
    }
    public boolean removeInnerBoundary(MapSimplePolygon polygon) {
        return false;
    }
    public void removeAllInnerBoundaries() {
    }
    public Vector getInnerBoundaries() {
        return null;
    }
    /**
     * hashCode returns 0 and equals returns false for any argument, replacing whatever
     * MapSimplePolygon defines.
     */
    public int hashCode() {
        return 0;
    }
    public boolean equals(Object obj) {
        return false;
    }
}
