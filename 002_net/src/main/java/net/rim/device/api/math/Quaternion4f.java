package net.rim.device.api.math;

/**
 * Provides a class for representing quaternions - math involving rotations in 3d space.
 */
public class Quaternion4f {

    /**
     * The four components are public and mutable, so any holder can change them without going
     * through set or normalize. Nothing here keeps the quaternion unit length. The length is
     * sqrt(x*x + y*y + z*z + w*w): for (1, 2, 2, 0) it is 3, and normalize gives (1/3, 2/3, 2/3,
     * 0). The no-argument constructor is documented to leave all four at zero, which is zero
     * length. inverse() then returns false, so set or setIdentity should come before that
     * quaternion is used as a rotation.
     */
    public float x;
    public float y;
    public float z;
    /**
     * equals and hashCode read these fields, so changing them while the object is a key in a
     * hashed collection can leave it unreachable there. slerp and the matrix conversions assume a
     * normalized input; call normalize after writing the fields directly.
     */
    public float w;

    /**
     * Construct a quarternion with x, y, z, and w being zero.
     */
    public Quaternion4f() { }
    
    /**
     * Construct a quaternion with the given values.
     *
     * @param x The x.
     * @param y The y.
     * @param z The z.
     * @param w The w.
     */
    public Quaternion4f(float x, float y, float z, float w) { }

    /**
     * Construct a quaternion with the given quaternion.
     *
     * @param quaternion The quaternion to copy from.
     */
    public Quaternion4f(Quaternion4f quaternion) { }

    /**
     * Conjuagates the quaternion.
     */
    public final native void conjugate();

    /**
     * Conjuagates the quaternion.
     *
     * @param result The result of the conjugate.
     */
    public final native void conjugate(Quaternion4f result);

    /**
     * @see Object#equals
     */
    public native boolean equals(Object object);

    /**
     * Returns whether the quaternion and the given quaternion has the same values.
     *
     * @param quaternion The quaternion to compare with the quaternion.
     * @return The result of the comparison.
     */
    public native boolean equals(Quaternion4f quaternion);

    /**
     * @see Object#hashCode
     */
    public native int hashCode();

    /**
     * Inverts the quaternion.
     *
     * @return False if the quaternion is zero length, true otherwise.
     */
    public final native boolean inverse();

    /**
     * Inverts the quaternion.
     *
     * @param result The result of the inverse.
     * @return False if the quaternion is zero length, true otherwise.
     */
    public final native boolean inverse(Quaternion4f result);

    /**
     * Determines whether the quaternion is identity.
     *
     * @return Whether is identity quaternion or not.
     */
    public final native boolean isIdentity();

    /**
     * Multiplies the quaternion by another quaternion.
     *
     * @param quaternion The quaternion to multiply.
     */
    public final native void multiply(Quaternion4f quaternion);

    /**
     * Multiplies the quaternion by another quaternion.
     *
     * @param q1 The first quaternion.
     * @param q2 The second quaternion.
     * @param result The result of the multiplication.
     */
    public static native void multiply(Quaternion4f q1, Quaternion4f q2,Quaternion4f result);

    /**
     * Normalizes the quaternion.
     */
    public final native void normalize();

    /**
     * Normalizes the quaternion.
     *
     * @param result The result of the normalization.
     */
    public final native void normalize(Quaternion4f result);

    /**
     * Sets the values of the quaternion.
     *
     * @param x The x.
     * @param y The y.
     * @param z The z.
     * @param w The w.
     */
    public final native void set(float x, float y, float z, float w);

    /**
     * Sets the values of the quaternion.
     *
     * @param quaternion The quaternion to copy from.
     * @param offset The offset into the array of the value.
     */
    public final native void set(float[] quaternion, int offset);

    /**
     * Sets the quaternion from a matrix.
     *
     * @param matrix The matrix.
     */
    public final native void set(Matrix4f matrix);

    /**
     * Sets the quaternion from another quaternion.
     *
     * @param quaternion The other quaternion.
     */
    public final native void set(Quaternion4f quaternion);

    /**
     * Sets the quaternion from an axis and an angle.
     *
     * @param axis  The axis to rotate around.
     * @param angle The rotation angle,in radians. Positive angle is counterclockwise .
     */
    public final native void set(Vector3f axis, float angle);

    /**
     * Sets the quaternion as identity.
     */
    public final native void setIdentity();

    /**
     * Performs spherical linear interpolation between two quaternions.
     *
     * @param q1   The first quaternion.
     * @param q2   The second quaternion.
     * @param t    The interpolation coefficient.
     * @param result The place to store the result of the interpolation.
     */
    public static native void slerp(Quaternion4f q1, Quaternion4f q2, float t, Quaternion4f result);

    /**
     * @see Object#toString
     */
    public native String toString();
}
