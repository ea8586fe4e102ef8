package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

/**
 * This class defines a {@link net.rim.device.api.lbs.maps.model.Mappable}
 * that represents a line. A {@link net.rim.device.api.lbs.maps.model.MapLine}
 * in turn requires that the start and end {@link net.rim.device.api.lbs.maps.model.MapPoint}s
 * be defined.
 */
public class MapLine extends AbstractMappable implements Persistable {
	
	/**
	 * Creates a new <code>MapLine</code> with null start and end points.
	 *  
	 */
	public MapLine() {
	}

	/**
	 * Creates a new <code>MapLine</code> with the given start and end
	 * <code>MapPoint</code>s
	 * 
	 * @param start
	 *            <code>MapPoint</code> specifying the starting position of
	 *            the line.
	 * @param end
	 *            <code>MapPoint</code> specifying the end position of the
	 *            line.
	 */
	public MapLine(final MapPoint start, final MapPoint end) {
	}

	/**
	 * Get the starting position of the line.
	 * 
	 * @return <code>MapPoint</code> defining the start of the line.
	 */
	public native MapPoint getStart();

	/**
	 * Set the start position of the line.
	 * 
	 * @param start
	 *            <code>MapPoint</code> defining the starting position of the
	 *            line.
	 */
	public native void setStart(final MapPoint start);

	/**
	 * Get the end position of the line.
	 * 
	 * @return <code>MapPoint</code> defining the end of the line.
	 */
	public native MapPoint getEnd();

	/**
	 * Set the end position of the line.
	 * 
	 * @param end
	 *            <code>MapPoint</code> defining the end position of the line.
	 */
	public native void setEnd(final MapPoint end);

	/**
	 * @see net.rim.device.api.lbs.maps.Boxable#getBoundingBox()
	 */
	public native LatLonRectangle getBoundingBox();

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public native int hashCode();

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public native boolean equals(final Object obj);

}
