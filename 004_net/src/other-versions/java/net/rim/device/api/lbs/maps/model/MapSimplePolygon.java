/*
 * Polygon built as a polyline of points, adding no members of its own.
 */
package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.util.Persistable;

public class MapSimplePolygon extends MapPolyLine implements Persistable {
    public MapSimplePolygon() {
    }
    public MapSimplePolygon(MapPoint[] points) {
    }
}
