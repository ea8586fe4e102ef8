package net.rim.device.api.lbs.maps.model;

import net.rim.device.api.lbs.maps.LatLonRectangle;
import net.rim.device.api.util.Persistable;

/**
 * Class encapsulating one map point of a group of peer map points. This also
 * encapsulates peer map point data such as name, accuracy and course.
 *
 * @see net.rim.device.api.lbs.maps.Boxable
 * @see net.rim.device.api.lbs.maps.LatLonRectangle
 */

public class PeerPoint extends MapPoint implements Persistable {

    /**
     * Creates a new PeerPoint.
     */
    public PeerPoint() {
    }

    /**
     * Creates a new PeerPoint with latitude and longitude set to the
     * provided values. 
     *
     * @param latitude  the target latitude parameter.
     * @param longitude the target longitude parameter.
     */
    public PeerPoint( final double latitude, final double longitude ) {
    }
    
    /**
     * Gets the accuracy value for this PeerPoint.
     *
     * @return the accuracy value for this PeerPoint.
     */
    public native int getAccuracy();

    /**
     * Sets the accuracy value for this PeerPoint.
     *
     * @param accuracy the accuracy value for this PeerPoint.
     */
    public native void setAccuracy( final int accuracy );
    
    /**
     * Gets the name value for this PeerPoint.
     *
     * @return the name value for this PeerPoint.
     */
    public native String getName();
    
    /**
     * Sets the name value for this PeerPoint.
     *
     * @param name the name value for this PeerPoint.
     */
    public native void setName( final String name );
    
    /**
     * Gets the course value for this PeerPoint.
     *
     * @return the course value for this PeerPoint.
     */
    public native int getCourse();

    /**
     * Sets the course value for this PeerPoint.
     *
     * @param course the course value for this PeerPoint.
     */
    public native void setCourse( final int course );

    /**
     * Checks whether the values of this peer point have been entered.
     *
     * @return true if this PeerPoint is valid.
     */
    public native boolean isValid();

    /**
     * @see net.rim.device.api.lbs.maps.model.MapPoint#updateBoundingBox()
     */
    protected native LatLonRectangle updateBoundingBox();

    /**
     * @see java.lang.Object#hashCode()
     */
    public native int hashCode();

    /**
     * @see java.lang.Object#equals(Object)
     */
    public native boolean equals( final Object peerPoint );
}
