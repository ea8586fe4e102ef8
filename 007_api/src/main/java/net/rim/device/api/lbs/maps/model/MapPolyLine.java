package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

/**
 * Class representing a map poly line. It describes a 1-D object in a 2-D
 * space (map) as an ordered list of points.
 */
public class MapPolyLine extends AbstractMappable implements Persistable {

	/** 
	 * Creates a new MapPolyLine object.
	 */
	public MapPolyLine() {
	}

	/**
	 * Creates a new MapPolyLine object.
	 * 
	 * @param mapPoints an array specifying the mappoints of the polyline. If
	 *        the polygon is closed, the last point in the array should equal
	 *        the first.
	 */
	public MapPolyLine(final MapPoint[] mapPoints) {
	}
	
	/**
	 * Returns the <code>LatLonRectangle</code> of the bounding box of this
	 * <code>MapPolyLine</code>.
	 * 
	 * @return The LatLonRectangle of the bounding box of the map points.
	 */
	public native LatLonRectangle getBoundingBox();

	/**
	 * Access the point at a specific index.
	 * 
	 * @param index the index to retrieve the point from.
	 * @return the <code>MapPoint</code> at the given <code>index</code>.
	 */
	public native MapPoint getPoint(final int index);

	/**
	 * Adds the given point to the end of the poly point vector.
	 * 
	 * @param vertex
	 *            MapPoint to add to the end of the MapPoint Vector.
	 */
	public native void addPoint(final MapPoint vertex);
	
	/**
	 * Inserts the given point at the specific index of the poly point Vector.
	 * 
	 * @param vertex
	 *            MapPoint to insert into the PolyLine
	 * @param index
	 *            int the index to insert at
	 */
	public native void insertPointAt(MapPoint vertex, int index);

	/**
	 * Removes all points.
	 * <p>
	 * Note that this MapPolyLine can be reused after this call.
	 */
	public native void removeAllPoints();

	/**
	 * Remove the specified MapPoint from the poly point Vector.
	 * 
	 * @param mapPoint
	 *            The MapPoint to remove.
	 * @return <code>true</code> if the MapPoint was successfully removed.
	 */
	public native boolean removePoint(final MapPoint mapPoint);

	/**
	 * Remove a map point at a specific index in the poly points Vector.
	 * <p>
	 * To check that the index is within the array use the size method to get
	 * the current maximum.
	 * 
	 * @param index
	 *            type int of location to remove the MapPoint from.
	 */
	public native void removePointAt(final int index);

	/**
	 * Replace a point at the specified index.
	 * 
	 * @param vertex
	 *            the MapPoint to add
	 * @param index
	 *            int the index to replace the point at.
	 */
	public native void setPointAt(MapPoint vertex, int index);
	
	/**
	 * Returns the current number of points in the poly line.
	 * 
	 * @return int The current number of points.
	 */
	public native int size();

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(final Object obj);
}
