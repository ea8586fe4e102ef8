package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.util.Persistable;

/**
 * Class representing a map polygon. Note that it doesn't handle "map holes" in
 * the polygon. Also note that the polygon is an open polygon, i.e. if the
 * polygon is to be closed, the last point needs to match the first point.
 */
public class MapSimplePolygon extends MapPolyLine implements Persistable {
	/**
	 * Creates a new MapSimplePolygon object.
	 */
	public MapSimplePolygon() {
	}

	/**
	 * Creates a new MapSimplePolygon object.
	 * 
	 * @param mapPoints an array specifying the mappoints of the polygon. If the
	 *        polygon is closed, the last point in the array should equal the
	 *        first.
	 */
	public MapSimplePolygon(final MapPoint[] mapPoints) {
	}
}
