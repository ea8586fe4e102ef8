/*
 * Declares a 3x3 float matrix for two-dimensional transforms on Vector2f points and vectors. It
 * provides arithmetic, inversion, decomposition and builders for scale, shear, rotation and
 * translation, and every operation is native. Most operations come in pairs: one form works on
 * this matrix, and the other writes into a result matrix the caller supplies. The static forms
 * take both operands plus a result. Apart from primitive returns, getArray and toString, results
 * are written into objects the caller allocates and can reuse.
 */
package net.rim.device.api.math;

/**
 * A 3x3 matrix associated with two-dimensional homogeneous transformations.
 * <p>
 * Note that, like the {@link Vector3f} class with which it interoperates, this class is not
 * synchronized - all synchronization must be performed externally
 */
public class Matrix3f
{
    public Matrix3f()
    {
        
    }
    
    public Matrix3f( Matrix3f matrix )
    {
    
    }
    
    public Matrix3f( float[] data )
    {
    
    }
    
    public Matrix3f( float[] data, int offset )
    {
        
    }
    
    public Matrix3f( float m00, float m01, float m02, 
                     float m10, float m11, float m12,
                     float m20, float m21, float m22 )
    {
    
    }
    
    public final native void add( float scalar );
    
    public final native void add( float scalar, Matrix3f result );
    
    public final native void add( Matrix3f matrix );
    
    /**
     * The static form takes both inputs as arguments and writes the sum into result, which the
     * caller supplies.
     */
    public static native void add( Matrix3f m1, Matrix3f m2, Matrix3f result );
    
    /**
     * Fills four outputs supplied by the caller in one call. Scale comes back as a whole Matrix3f,
     * while translation, rotation and shear come back as Vector2f.
     */
    public final native boolean decompose( Vector2f translation, 
                                           Vector2f rotation, 
                                           Matrix3f scale,
                                           Vector2f shear );
    
    public final native float determinant();
            
    public final native void get( float[] matrix );
    
    /**
     * The three get overloads address elements differently: a single flat index, a row and column
     * pair, or a fill of a whole float array.
     */
    public final native float get( int index );
    
    public final native float get( int row, int column );
    
    public final native float[] getArray();
    
    public final native void getColumn( int column, float[] vector );
    
    public final native void getColumn( int column, Vector2f vector );
        
    public final native void getRow( int row, float[] vector );
    
    public final native void getRow( int row, Vector2f vector );
    
    public final native void getScale( Vector2f scale );
    
    public final native void getShear( Vector2f shear );
    
    /**
     * getScale, getShear and getTranslation return void and fill a Vector2f. getRotation instead
     * returns a boolean and fills a Matrix3f.
     */
    public final native boolean getRotation( Matrix3f rotation );
    
    public final native void getTranslation( Vector2f translation );
    
    /**
     * invert() works on this matrix and invert(result) works on a supplied one. Both report a
     * boolean, unlike the void transforms around them.
     */
    public final native boolean invert();
    
    public final native boolean invert( Matrix3f result );
    
    public final native boolean isIdentity();
    
    public final native void multiply( float scalar );
    
    public final native void multiply( float scalar, Matrix3f result );
    
    public final native void multiply( Matrix3f matrix );
    
    public static native void multiply( Matrix3f m1, Matrix3f m2, Matrix3f result );
    
    public final native void negate();

    public final native void negate( Matrix3f result );
                    
    public final native void rotate( float angle );
    
    /**
     * The overloads that take x and y put the point before the angle, and createRotation uses the
     * same argument order.
     */
    public final native void rotate( float x, float y, float angle );
    
    public final native void rotate( float angle, Matrix3f result );

    public final native void rotate( float x, float y, float angle, Matrix3f result );
    
    public final native void scale( float scale );
    
    public final native void scale( float scale, Matrix3f result );
    
    public final native void scale( float sx, float sy );
        
    public final native void scale( float sx, float sy, Matrix3f result );
    
    public final native void shear( float shear );
    
    public final native void shear( float shear, Matrix3f result );

    public final native void shear( float shx, float shy );

    public final native void shear( float shx, float shy, Matrix3f result );
    
    public final native void set( float[] matrix );
    
    public final native void set( float[] data, int offset );
    
    public final native void set( float m00, float m01, float m02, 
                                  float m10, float m11, float m12,
                                  float m20, float m21, float m22 );
    
    public final native void set( Matrix3f matrix );
    
    /**
     * set(int, float) addresses one element by flat index and set(int, int, float) addresses it by
     * row and column, matching the get overloads.
     */
    public final native void set( int index, float value );
    
    public final native void set( int row, int column, float value );
    
    public final native void setIdentity();
    
    public final native void setZero();
    
    public final native void subtract( Matrix3f matrix );
    
    public static native void subtract( Matrix3f m1, Matrix3f m2, Matrix3f result );
    
    /**
     * The one-argument forms take a single Vector2f, while the two-argument forms keep the input
     * separate from the result.
     */
    public final native void transformPoint( Vector2f pointTransformed );
    
    public final native void transformPoint( Vector2f pointToTransform, 
                                             Vector2f result );
    
    public final native void transformVector( Vector2f vectorTransformed );
    
    public final native void transformVector( Vector2f vectorToTransform,
                                              Vector2f result );
    
    public final native void translate( float x, float y );
    
    public final native void translate( float x, float y, Matrix3f result );
    
    public final native void transpose();
    
    public final native void transpose( Matrix3f result );
    
    /**
     * The static create builders take no receiver, and each one writes its transform into a result
     * matrix supplied by the caller.
     */
    public static native void createScale( float sx, float sy, Matrix3f result );
    
    public static native void createShear( float shx, float shy, Matrix3f result );
    
    public static native void createTranslation( float x, float y, Matrix3f result );
    
    public static native void createRotation( float angle, Matrix3f result );

    public static native void createRotation( float x, float y, float angle, Matrix3f result );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( Object other );
    
    /**
     * @see Object#equals(Object other)
     */
    public native boolean equals( Matrix3f other );
    
    /**
     * @see Object#hashCode()
     */
    public native int hashCode();
    
    /**
     * @see Object#toString()
     */
    public native String toString();
}
