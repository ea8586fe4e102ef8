/*
 * Declares a bounding volume held as a center and a radius. It offers the same construction, set,
 * merge, transform and intersection operations as the box volume under the shared Bounds
 * interface, and all of that work is native. The center is read through getCenter into a Vector3f
 * the caller supplies, while the radius comes back directly as a float.
 */
package net.rim.device.api.math;

/**
 * A sphere defined by its center and radius.
 */
public class BoundingSphere implements Bounds
{
    public BoundingSphere()
    {   
    }
    
    public BoundingSphere( BoundingSphere other )
    {
    
    }
    
    public BoundingSphere( Vector3f center, float radius )
    {
        
    }
    
    public BoundingSphere( float[] coordinates, int offset )
    {
    
    }
    
    public BoundingSphere( Vector3f[] vertices )
    {
    
    }
    
    public native void getCenter( Vector3f result );
    
    public native float getRadius();
    
    /**
     * The parameter is typed as the Bounds interface, so a box or another sphere can be passed
     * here, and merge and set(Bounds) accept the same range of types.
     */
    public native boolean intersects( Bounds boundingVolume );
            
    public native boolean intersects( Frustum frustum );
    
    public native float intersects( Plane plane );
    
    public native float intersects( Ray ray );
    
    public native boolean isEmpty();

    public native void merge( Bounds boundingVolume );

    public native void set( Vector3f center, float radius );
                
    public native void set( float[] coordinates, int offset );
                        
    public native void set( Vector3f[] aVertices );
    
    public native void set( Bounds boundingVolume );

    public native void setCenter( Vector3f center );

    public native void setCenter( float x, float y, float z );

    public native void setRadius( float radius );
    
    public native void transform( Matrix4f matrix );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( BoundingSphere other );
    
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
