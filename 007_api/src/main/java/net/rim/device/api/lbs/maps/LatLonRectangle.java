package net.rim.device.api.lbs.maps;

import net.rim.device.api.lbs.maps.model.MapPoint;
import net.rim.device.api.util.Persistable;

/**
 * Class encapsulating 2D planar (bounding box) geographic co-ordinates.
 * <p>
 * The co-ordinates describe an area using the top, left, bottom and right lines
 * of latitude and longitude respectively.
 * <p>
 * Also note that although this interface uses latitude/longitude terms this may
 * also be be used for geographic coordinates specified in other (national)
 * projections e.g. Eastings and Northings (Ordnance Survey GB), Gauss-Kruger
 * (some European countries).
 * 
 * @see net.rim.device.api.lbs.maps.model.MapPoint
 */
public class LatLonRectangle implements Boxable, Persistable {

	/**
	 * Constructs a new LatLonRectangle with the top, left, bottom and right
	 * co-ordinates set to zero.
	 */
	public LatLonRectangle() {
	}

	/**
	 * Constructs a new LatLonRectangle with top, left, bottom and right
	 * co-ordinates set to the provided true geographic values.
	 * 
	 * @param top
	 *            The latitude of the top line of the bounding box.
	 * @param left
	 *            The longitude of the left line of the bounding box.
	 * @param bottom
	 *            The latitude of the bottom line of the bounding box.
	 * @param right
	 *            The longitude of the right line of the bounding box.
	 */
	public LatLonRectangle(final double top, final double left,
			final double bottom, final double right) {
	}

	/**
	 * Constructs a new LatLonRectangle by making a copy of another
	 * LatLonRectangle.
	 * 
	 * @param latLonRectangle
	 *            The LatLonRectangle to copy.
	 */
	public LatLonRectangle(final LatLonRectangle latLonRectangle) {
	}

	/**
	 * Returns the integer hash code for the object to be used for hash
	 * calculations.
	 * 
	 * @return A hash code integer.
	 */
	public native int hashCode();

	/**
	 * Returns a boolean indicating whether or not this latLonRectangle is equal
	 * to another object.
	 * 
	 * @param latLonRectangle
	 *            The object to check against.
	 * @return true if equal and false if not.
	 */
	public native boolean equals(final Object latLonRectangle);

	/**
	 * Returns the latitude of the top line of this latLonRectangle
	 * 
	 * @return The latitude of the top line of this latLonRectangle
	 */
	public native double getTop();

	/**
	 * Sets the latitude of the top line of this latLonRectangle
	 * 
	 * @param top
	 *            The latitude of the top line of the bounding box.
	 */
	public native void setTop(final double top);

	/**
	 * Returns the latitude of the bottom line of this latLonRectangle
	 * 
	 * @return The latitude of the bottom line of this latLonRectangle
	 */
	public native double getBottom();

	/**
	 * Sets the latitude of the bottom line of this latLonRectangle
	 * 
	 * @param bottom
	 *            The latitude of the bottom line of the bounding box.
	 */
	public native void setBottom(final double bottom);

	/**
	 * Returns the longitude of the left line of this latLonRectangle
	 * 
	 * @return The longitude of the left line of this latLonRectangle
	 */
	public native double getLeft();

	/**
	 * Sets the longitude of the left line of this latLonRectangle
	 * 
	 * @param left
	 *            The longitude of the left line of this latLonRectangle
	 */
	public native void setLeft(final double left);

	/**
	 * Returns the longitude of the right line of this latLonRectangle
	 * 
	 * @return The longitude of the right line of this latLonRectangle
	 */
	public native double getRight();

	/**
	 * Sets the longitude of the right line of this latLonRectangle
	 * 
	 * @param right
	 *            The longitude of the right line of this latLonRectangle
	 */
	public native void setRight(final double right);

	/**
	 * Checks if this LatLonRect intersects with the supplied LatLonRect
	 * 
	 * @param latLonRect
	 *            The LatLonRect to check against.
	 * @return true if the LatLonRect intersects this LatLonRect
	 */
	public native boolean intersects(final LatLonRectangle latLonRect);

	/**
	 * Checks if the this LatLonRect entirely contains the specified LatLonRect.
	 * 
	 * @param latLonRect
	 *            The LatLonRect to check against.
	 * @return true if the that the LatLonRect is contained entirely with this
	 *         LatLonRect
	 */
	public native boolean contains(final LatLonRectangle latLonRect);

	/**
	 * Checks if the coordinates specified are within this LatLonRect.
	 * 
	 * @param latitude
	 *            Latitude of the point
	 * @param longitude
	 *            Longitude of the point
	 * @return true if the specified coordinates are within the extent of this
	 *         LatLonRect.
	 */
	public native boolean contains(final double latitude, final double longitude);

	/**
	 * Calculates and returns the midpoint of this LatLonRectangle.
	 * 
	 * @return The midpoint of this rectangle.
	 * 
	 */
	public native MapPoint getMidpoint();

	/**
	 * Returns the height of this LatLonRectangle in terms of latitude.
	 * 
	 * @return latitude difference between the top line and bottom line of this
	 *         rectangle.
	 * 
	 */
	public native int getHeight();

	/**
	 * Returns the width of this LatLonRectangle in terms of longitude.
	 * 
	 * @return longitude difference between the left line and right line of this
	 *         rectangle.
	 * 
	 */
	public native int getWidth();

	/**
	 * Returns a string containing a text description of this LatLonRectangle.
	 * 
	 * @return The string containing a description.
	 */
	public native String toString();

	/**
	 * @see net.rim.device.api.lbs.maps.Boxable#getBoundingBox()
	 */
	public native LatLonRectangle getBoundingBox();

}
