package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.ui.XYPoint;
import net.rim.device.api.util.Persistable;

/**
 * Class representing a location on the map by providing suitable geographic
 * co-ordinates.
 * 
 * This supports the optional use of an external icon to display in place of the
 * default <code>Mappable</code> point indicator shown at the point.
 * 
 * @see net.rim.device.api.lbs.maps.model.MapPoint
 */
public class MapMarker extends MapPoint implements Persistable {

	/**
	 * Creates a new Map Point.
	 */
	public MapMarker() {
	}

	/**
	 * Creates a new Map Point at the provided latitude and longitude but no
	 * label.
	 * 
	 * @param latitude
	 *            the latitude of the mappoint.
	 * @param longitude
	 *            the longitude of the mappoint.
	 */
	public MapMarker(final double latitude, final double longitude) {
	}

	/**
	 * Creates a new Map Point with the given label.
	 * 
	 * @param label
	 *            The text to identify the location.
	 */
	public MapMarker(final String label) {
	}

	/**
	 * Creates a new Map Point at the provided latitude and longitude with the
	 * given label.
	 * 
	 * @param latitude
	 *            the latitude of the mappoint.
	 * @param longitude
	 *            the longitude of the mappoint.
	 * @param label
	 *            The text to identify the location.
	 */
	public MapMarker(final double latitude, final double longitude, final String label) {
	}

	/**
	 * Returns the string URI to the MapPoint icon that defines the icon being
	 * displayed.
	 * 
	 * @return The String uri of the icon being displayed.
	 */
	public native String getIconUri();

	/**
	 * Sets the icon to use when the MapPoint is drawn.
	 * 
	 * @param localIconUri
	 *            The URI to use for the icon.
	 */
	public native void setIconUri(final String localIconUri);

	/**
	 * Gets the current representative anchor offset for the MapPoint.
	 * 
	 * @return The current representative anchor offset for the MapPoint.
	 */
	public native XYPoint getAnchorOffset();

	/**
	 * Sets a new anchor offset for this MapPoint.
	 * 
	 * @param anchorOffset
	 *            An XYPoint containing the co-ordinates for the offset anchor.
	 */
	public native void setAnchorOffset(final XYPoint anchorOffset);

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(final Object obj);

}
