/*
 * Declares a box-shaped bounding volume. It can be set from two Vector3f corners, a float array
 * read from an offset, an array of vertices or another Bounds, and it can be tested against other
 * bounds, frustums, planes and rays. Every operation is native. getMin, getMax and getCorners
 * write into objects the caller supplies rather than returning new ones, so the caller owns and
 * reuses that result storage.
 */
package net.rim.device.api.math;

public class BoundingBox implements Bounds
{
    public BoundingBox()
    {   
    }
    
    public BoundingBox( BoundingBox other )
    {
    
    }
    
    public BoundingBox( Vector3f min, Vector3f max )
    {
        
    }
    
    public BoundingBox( float[] coordinates, int offset )
    {
    
    }
    
    public BoundingBox( Vector3f[] vertices )
    {
    
    }
    
    /**
     * The results go into the caller's array from offset onward rather than into a new array.
     */
    public native void getCorners( Vector3f[] corners, int offset );
    
    public native void getMax( Vector3f result );
    
    public native void getMin( Vector3f result );
    
    public native boolean intersects( Bounds bounds );
    
    public native boolean intersects( Frustum frustum );

    /**
     * The Plane and Ray overloads return a float, but the Bounds and Frustum overloads return a
     * boolean, so callers of these two must read a number rather than a yes-or-no answer.
     */
    public native float intersects( Plane plane );
    
    public native float intersects( Ray ray );
    
    public native boolean isEmpty();

    public native void merge( Bounds boundingVolume );

    public native void set( Vector3f min, Vector3f max );
            
    public native void set( float[] coordinates, int offset );
                    
    public native void set( Vector3f[] vertices );
    
    public native void set( Bounds boundingVolume );

    public native void setMax( Vector3f max );
    
    public native void setMax( float x, float y, float z );
    
    public native void setMin( Vector3f min );
    
    public native void setMin( float x, float y, float z );
    
    public native void transform( Matrix4f worldTransform );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( BoundingBox other );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( Object other );
    
    /**
     * @see Object#hashCode()
     */
    public native int hashCode();
    
    /**
     * @see Object#toString()
     */
    public native String toString();
}
