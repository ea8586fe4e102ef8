package net.rim.device.api.lbs.maps.model;

import javax.microedition.location.Coordinates;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

/**
 * Class encapsulating geographic latitude and longitude co-ordinates describing
 * a geographic point (location) in world space.
 * <p>
 * In addition implements <code>Comparable</code> and <code>Persistable</code>
 * to support data collections.
 * <p>
 * Also note that although this interface uses latitude/longitude terms this may
 * also be be used for geographic coordinates specified in other (national)
 * projections e.g. eastings and northings (Ordnance Survey GB), Gauss-Kruger
 * (some European countries).
 * 
 * @see net.rim.device.api.lbs.maps.model.MapMarker
 */
public class MapPoint extends AbstractMappable implements Comparable,
		Persistable {

	/**
	 * Default constructor to initialize MapPoint to co-ordinates of 0,0 in
	 * world coordinates.
	 */
	public MapPoint() {
	}

	/**
	 * Creates a new MapPoint by making a copy of another MapPoint.
	 * 
	 * @param mapPoint
	 *            The MapPoint to copy.
	 */
	public MapPoint(final MapPoint mapPoint) {
	}

	/**
	 * Constructor to initialize MapPoint with the given latitude and longitude
	 * co-ordinates.
	 * 
	 * @param latitude
	 *            the latitude
	 * @param longitude
	 *            the longitude
	 */
	public MapPoint(final double latitude, final double longitude) {
	}

	/**
	 * Constructor to initialize MapPoint with the current location given by
	 * Coordinates.
	 * 
	 * @param coordinates
	 *            The Coordinates to use.
	 */
	public MapPoint(final Coordinates coordinates) {
	}

	/**
	 * Returns the integer hash code for the object to be used for hash
	 * calculations.
	 * 
	 * @return A hash code integer.
	 */
	public native int hashCode();

	/**
	 * Returns a boolean indicating whether or not this map point is equal to
	 * another object.
	 * 
	 * @param mapPoint
	 *            The object to check against.
	 * @return true if equal and false if not.
	 */
	public native boolean equals(final Object mapPoint);

	/**
	 * Compares this MapPoint with the given MapPoint.
	 * 
	 * @param mapPoint
	 *            The Object to check against.
	 * @return 0 if they are equal, negative if this MapPoint comes first and
	 *         positive if the specified mapPoint comes first.
	 */
	public native int compareTo(final Object mapPoint);

	/**
	 * @see net.rim.device.api.lbs.maps.Boxable#getBoundingBox()
	 */
	public native LatLonRectangle getBoundingBox();

	/**
	 * Recalculates the bounding box of this point.
	 * 
	 * @return A <code>LatLonRectangle</code> containing a set of coordinates
	 *         for a bounding box.
	 */
	protected native LatLonRectangle updateBoundingBox();

	/**
	 * Returns the latitude of the MapPoint.
	 * 
	 * @return The latitude of the MapPoint.
	 */
	public native double getLat();

	/**
	 * Sets the latitude value of this MapPoint.
	 * 
	 * @param latitude
	 *            The new latitude for the MapPoint.
	 */
	public native void setLat(final double latitude);

	/**
	 * Returns the longitude of the MapPoint.
	 * 
	 * @return The longitude of the MapPoint.
	 */
	public native double getLon();

	/**
	 * Sets the longitude value of this MapPoint.
	 * 
	 * @param longitude
	 *            The new longitude value of the MapPoint.
	 */
	public native void setLon(final double longitude);

	/**
	 * @see java.lang.Object#toString()
	 * @return String.
	 */
	public native String toString();

	/**
	 * Convert the Map Points lat/lon to a <code>Coordinates</code> object.
	 * 
	 * @return Coordinate.
	 * @see javax.microedition.location.Coordinates
	 */
	public native Coordinates toCoordinates();
}
