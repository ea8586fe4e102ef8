package net.rim.device.api.lbs.maps;

import net.rim.device.api.lbs.maps.model.MapPoint;

/**
 * Class encapsulating the dimensions of a map display.
 * 
 * @see net.rim.device.api.lbs.maps.model.MapPoint
 */
public class MapDimensions implements Boxable {
	/**
	 * Constructs a new MapDimensions.
	 */
	public MapDimensions() {
	}

	/**
	 * Constructs a new MapDimensions with the provided pixel width and
	 * pixel height.
	 * 
	 * @param pixelWidth
	 *            The width of the map view.
	 * @param pixelHeight
	 *            The height of the map view.
	 */
	public MapDimensions(final int pixelWidth, final int pixelHeight) {
	}

	/**
	 * Constructs a new MapDimensions with all fields set to the provided
	 * values.
	 * 
	 * @param center
	 *            The center position of the map view.
	 * @param pixelWidth
	 *            The width of the map view.
	 * @param pixelHeight
	 *            The height of the map view.
	 * @param rotation
	 *            The direction the map is facing.
	 * @param zoom
	 *            The current zoom level of the mapview.
	 */
	public MapDimensions(final MapPoint center, final int pixelWidth,
			final int pixelHeight, final int rotation, final int zoom) {
	}

	/**
	 * Constructs a new MapDimensions by copying the supplied MapDimensions.
	 * 
	 * @param mapDimensions
	 *            a MapDimensions to copy.
	 */
	public MapDimensions(final MapDimensions mapDimensions) {
	}

	/**
	 * Returns the integer hash code for the object to be used for hash
	 * calculations.
	 * 
	 * @return A hash code integer.
	 */
	public native int hashCode();

	/**
	 * Returns a boolean indicating whether or not this MapDimensions is equal
	 * to another object.
	 * 
	 * @param mapDimensions
	 *            The object to check against.
	 * @return true if equal and false if not.
	 */
	public native boolean equals(final Object mapDimensions);

	/**
	 * Returns the center point of the intersection of the diagonals of this
	 * rectangle.
	 * 
	 * @return The MapPoint containing the point.
	 * 
	 */
	public native MapPoint getCentre();

	/**
	 * Returns the center point of the intersection of the diagonals of this
	 * rectangle.
	 * 
	 * @return The MapPoint containing the point.
	 * 
	 */
	public native MapPoint getCenter();

	/**
	 * Sets the center point of the intersection of the diagonals of this
	 * rectangle.
	 * 
	 * @param center
	 *            The MapPoint to set the center point to.
	 */
	public native void setCentre(final MapPoint center);

	/**
	 * Sets the center point of the intersection of the diagonals of this
	 * rectangle.
	 * 
	 * @param center
	 *            The MapPoint to set the center point to.
	 */
	public native void setCenter(final MapPoint center);

	/**
	 * Returns the angle in degrees that the map is facing.
	 * 
	 * @return The integer representing the map rotation angle.
	 */
	public native int getRotation();

	/**
	 * Sets the angle in degrees that the map is facing.
	 * 
	 * @param rotation
	 *            The angle in degrees to set the map to.
	 */
	public native void setRotation(final int rotation);

	/**
	 * Returns the width in pixels of the map view.
	 * 
	 * @return The width of the map view.
	 */
	public native int getPixelWidth();

	/**
	 * Sets the width in pixels of the map view.
	 * 
	 * @param pixelWidth
	 *            Width of the map view.
	 */
	public native void setPixelWidth(final int pixelWidth);

	/**
	 * Returns the height in pixels of the map view.
	 * 
	 * @return The height of the map view.
	 */
	public native int getPixelHeight();

	/**
	 * Sets the height in pixels of the map view.
	 * 
	 * @param pixelHeight
	 *            Height of the map view.
	 */
	public native void setPixelHeight(final int pixelHeight);

	/**
	 * Returns the zoom level of the map view.
	 * 
	 * @return The zoom level of the map view.
	 */
	public native int getZoom();

	/**
	 * Sets the zoom level of the map view.
	 * 
	 * @param zoom
	 *            Zoom level of the map view.
	 */
	public native void setZoom(final int zoom);

	/**
	 * @see net.rim.device.api.lbs.maps.Boxable#getBoundingBox()
	 */
	public native LatLonRectangle getBoundingBox();
}
