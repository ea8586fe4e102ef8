package net.rim.device.api.math;

/**
 * A frustum represented by the six planes bounding the view of the scene.
 * <p>
 * Note that, like the {@link Vector3f} class with which it interoperates, this class is not
 * synchronized - all synchronization must be performed externally.
 * 
 * 
 */
public class Frustum
{
    /**
     * Six planes bound the view: near, far, left, right, top and bottom, each readable through its
     * own getter.
     */
    public Frustum()
    {
        
    }
    
    public Frustum( Frustum frustum )
    {
    
    }
    
    /**
     * Builds the six planes from a viewing transform; getMatrix reads a transform back.
     */
    public Frustum( Matrix4f viewingTransform )
    {
    
    }
    
    public native void getBottom( Plane result );
    
    /**
     * A frustum has eight corners, so corners needs room for eight entries starting at offset.
     */
    public native void getCorners( Vector3f[] corners, int offset );
    
    public native void getFar( Plane result );
    
    public native void getLeft( Plane result );
    
    public native void getMatrix( Matrix4f result );
    
    public native void getNear( Plane result );
    
    public native void getRight( Plane result );
    
    public native void getTop( Plane result );
    
    public native boolean intersects( Bounds bounds );

    public native float intersects( Plane plane );
    
    public native float intersects( Ray ray );
    
    public native void set( Frustum frustum );
    
    public native void set( Matrix4f viewingTransform );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( Frustum other );
    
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
