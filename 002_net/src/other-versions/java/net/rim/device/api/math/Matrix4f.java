package net.rim.device.api.math;

/**
 * Provides a 4x4 matrix of float-point values. The matrix has the columns vector
 * layout.
 *
 * |X0Y0Z0W0|
 * [X1Y1Z1W1]
 * |X2Y2Z2W2|
 * |X3Y3Z3W3|
 */
public class Matrix4f {

    /**
     * Creates a zero matrix.
     */
    public Matrix4f() { }

    /**
     * Creates a matrix from the value of the given values.
     *
     * @param values The values.
     */
    public Matrix4f(float[] values) { }

    /**
     * Creates a matrix from the given values.
     *
     * @param m00 The value of m00
     * @param m01 The value of m01
     * @param m02 The value of m02
     * @param m03 The value of m03
     * @param m10 The value of m10
     * @param m11 The value of m11
     * @param m12 The value of m12
     * @param m13 The value of m13
     * @param m20 The value of m20
     * @param m21 The value of m21
     * @param m22 The value of m22
     * @param m23 The value of m23
     * @param m30 The value of m30
     * @param m31 The value of m31
     * @param m32 The value of m32
     * @param m33 The value of m33
     */
    public Matrix4f(float m00, float m01, float m02, float m03,
                    float m10, float m11, float m12, float m13,
                    float m20, float m21, float m22, float m23,
                    float m30, float m31, float m32, float m33) { }

    /**
     * Creates a matrix from the value of the given matrix.
     *
     * @param matrix The matrix to get the value from.
     */
    public Matrix4f(Matrix4f matrix) { }
    
    /**
     * Adds a float-point value to the matrix.
     *
     * @param value The value to add.
     */
    public final native void add(float value);

    /**
     * Adds a float-point value to the matrix.
     *
     * @param value  The value to add.
     * @param result The result of add.
     */
    public final native void add(float value, Matrix4f result);

    /**
     * Adds a given matrix to the matrix.
     *
     * @param matrix The matrix to add.
     */
    public final native void add(Matrix4f matrix);

    /**
     * Adds two matrices.
     *
     * @param m1    The first matrix.
     * @param m2    The second matrix.
     * @param result The result of add.
     */
    public static native void add(Matrix4f m1, Matrix4f m2, Matrix4f result);

    /**
     * Decomposes the matrix into the scale, rotation and translation components.
     *
     * @param translation The result of translation component.
     * @param rotation    The result of rotation component.
     * @param scale       The result of scale component.
     * @return True if decompose successfully, false otherwise.
     */
    public final native boolean decompose(Vector3f translation,
                                                            Quaternion4f rotation,
                                                            Vector3f scale);

    /**
     * Returns the determinant of the matrix.
     *
     * @return the determinant of the matrix.
     */
    public final native float determinant();

    /**
     * @see Object#equals
     */
    public native boolean equals(Object object);

    /**
     * Compares two matrices for equality.
     *
     * @param matrix The compare reference.
     * @return True if this matrix is the same as the given matrix,
     *         false otherwise.
     */
    public native boolean equals(Matrix4f matrix);

    /**
     * Copies the values of the matrix to a float-point array.
     *
     * @param values The array to copy the value to.
     */
    public final native void get(float[] values);

    /**
     * Gets the value of the matrix item based on the index.
     *
     * Index increase row by row. For example, index 0 is at row 0, column 0.
     * Index 1 is at row 0, column 1.
      *
     * @param index The index of the item.
     * @return The value of the matrix item.
     */
    public final native float get(int index);

    /**
     * Gets the value of the matrix item based on the row and column.
     *
     * @param row The row.
     * @param column The column.
     * @return The value of the matrix item.
     */
    public final native float get(int row, int column);

    /**
     * Returns the array that storing the matrix's values by row.
     *
     * @return The array returned.
     */
    public final native float[] getArray();
    /**
     * Gets the values of the column of the matrix.
     *
     * @param column The column.
     * @param values The array to copy to, where values are ordered by row.
     */
    public final native void getColumn(int column, float[] values);

    /**
     * Gets the values of the column of the matrix.
     *
     * @param column The column.
     * @param vector The vector to copy to.
     */
    public final native void getColumn(int column, Vector3f vector);

    /**
     * Assumes the matrix is a rotation matrix and extracts the rotation of the
     * matrix as a quaternion.
     *
     * @param quaternion The result of the rotation.
     * @return True if the rotation extracted successfully, false otherwise.
     */
    public final native boolean getRotation(Quaternion4f quaternion);

    /**
     * Gets the values of the row of the matrix.
     *
     * @param row    The row.
     * @param values The array to copy to,where values are ordered by column.
     */
    public final native void getRow(int row, float[] values);

    /**
     * Gets the values of the row of the matrix.
     *
     * @param row    The row.
     * @param vector The vector to copy to.
     */
    public final native void getRow(int row, Vector3f vector);

    /**
     * Assumes the matrix is a affine transformation matrix and extracts
     * the scale of the matrix to a vector.
     *
     * @param vector The result to the scale.
     */
    public final native void getScale(Vector3f vector);

    /**
     * Assumes the matrix is a general affine transformation matrix
     * and extracts the translation of the matrix to a vector.
     *
     * @param vector The results to the translation.
     */
    public final native void getTranslation(Vector3f vector);

    /**
     * @see Object#hashCode
     */
    public native int hashCode();

    /**
     * Inverts the matrix.
     *
     * @return True if the matrix has an inverse, false otherwise.
     */
    public final native boolean invert();

    /**
     * Inverts the matrix.
     *
     * @param matrix The place to store the inverted result.
     * @return True if the matrix has an inverse, false otherwise.
     */
    public final native boolean invert(Matrix4f matrix);

    /**
     * Determines if the matrix is identity.
     *
     * @return True if the matrix is identity, false otherwise.
     */
    public final native boolean isIdentity();

    /**
     * Multiplies the matrix by a scalar value.
     *
     * @param scalar The scalar value.
     */
    public final native void multiply(float scalar);

    /**
     * Multiplies the matrix by a scalar value.
     *
     * @param scalar The scalar to multiply.
     * @param result The resulting sum of the multiplication.
     */
    public final native void multiply(float scalar, Matrix4f result);

    /**
     * Multiplies the matrix by a given matrix.
     *
     * @param matrix The matrix to multiply.
     */
    public final native void multiply(Matrix4f matrix);

    /**
     * Multiplies two matrices.
     *
     * @param m1     The first matrix.
     * @param m2     The second matrix.
     * @param result The resulting sum of the multiplication.
     */
    public static native void multiply(Matrix4f m1, Matrix4f m2, Matrix4f result);

    /**
     * Negates the matrix.
     */
    public final native void negate();

    /**
     * Negates the matrix.
     *
     * @param result The result of the negation.
     */
    public final native void negate(Matrix4f result);

    /**
     * Rotates the matrix by a quaternion.
     *
     * @param quaternion The quaternion to rotate by.
     */
    public final native void rotate(Quaternion4f quaternion);

    /**
     * Rotates the matrix by a quaternion.
     *
     * @param quaternion The quaternion to rotate by.
     * @param result     The result of the rotation.
     */
    public final native void rotate(Quaternion4f quaternion, Matrix4f result);

    /**
     * Rotates the matrix by a rotation angle about an axis.
     *
     * @param axis  The axis to rotate around.
     * @param angle The rotation angle, in radians. Positive angle is counterclockwise.
     */
    public final native void rotate(Vector3f axis, float angle);

    /**
     * Rotates the matrix by a rotation angle about an axis.
     *
     * @param axis   The axis to rotate around.
     * @param angle  The rotation angle, in radians. Positive angle is counterclockwise.
     * @param result The result of the rotation.
     */
    public final native void rotate(Vector3f axis, float angle, Matrix4f result);

    /**
     * Rotates the matrix around the X axis.
     *
     * @param angle The angle to rotate around. 
     */
    public final native void rotateX(float angle);

    /**
     * Rotates the matrix around the X axis.
     *
     * @param angle  The angle to rotate around.
     * @param result The result of the rotation.
     */
    public final native void rotateX(float angle, Matrix4f result);

    /**
     * Rotates the matrix around the Y axis.
     *
     * @param angle The angle to rotate around. Positive angle is counterclockwise.
     */
    public final native void rotateY(float angle);

    /**
     * Rotates the matrix around the Y axis.
     *
     * @param angle  The angle to rotate around. Positive angle is counterclockwise.
     * @param result The result of the rotation.
     */
    public final native void rotateY(float angle, Matrix4f result);

    /**
     * Rotates the matrix around the Z axis.
     *
     * @param angle The angle to rotate around. Positive angle is counterclockwise. 
     */
    public final native void rotateZ(float angle);

    /**
     * Rotates the matrix around the Z axis.
     *
     * @param angle  The angle to rotate around. Positive angle is counterclockwise.
     * @param result The result of the rotation.
     */
    public final native void rotateZ(float angle, Matrix4f result);

    /**
     * Scales the matrix by a scalar value.
     *
     * @param scale The scalar to scale by.
     */
    public final native void scale(float scale);

    /**
     * Scales the matrix by a scalar value.
     *
     * @param scale  The scalar to scale by.
     * @param result The result of the scaling.
     */
    public final native void scale(float scale, Matrix4f result);

    /**
     * Scales the matrix by the given amount on each axis.
     *
     * @param x The scale on the X axis.
     * @param y The scale on the Y axis.
     * @param z The scale on the Z axis.
     */
    public final native void scale(float x, float y, float z);

    /**
     * Scales the matrix by the given amount on each axis.
     *
     * @param x      The scale on the X axis.
     * @param y      The scale on the Y axis.
     * @param z      The scale on the Z axis.
     * @param result The result of the scaling.
     */
    public final native void scale(float x, float y, float z, Matrix4f result);

    /**
     * Sets the matrix's values from a float-point array.
     *
     * @param values The array to get values from.
     */
    public final native void set(float[] values);

    /**
     * Sets the matrix from the given values.
     *
     * @param m00 The value of m00
     * @param m01 The value of m01
     * @param m02 The value of m02
     * @param m03 The value of m03
     * @param m10 The value of m10
     * @param m11 The value of m11
     * @param m12 The value of m12
     * @param m13 The value of m13
     * @param m20 The value of m20
     * @param m21 The value of m21
     * @param m22 The value of m22
     * @param m23 The value of m23
     * @param m30 The value of m30
     * @param m31 The value of m31
     * @param m32 The value of m32
     * @param m33 The value of m33
     */
    public final native void set(float m00, float m01, float m02, float m03,
                              float m10, float m11, float m12, float m13,
                              float m20, float m21, float m22, float m23,
                              float m30, float m31, float m32, float m33);

    /**
     * Sets the matrix's values from another matrix.
     *
     * @param matrix The matrix to get values from.
     */
    public final native void set(Matrix4f matrix);

    /**
     * Sets the matrix item at the index to the given value.
     *
     * @param index The index of the matrix item.
     * @param value The item value.
     */
    public final native void set(int index, float value);

    /**
     * Sets the matrix item at the row and column to the given value.
     *
     * @param row The row of the matrix item.
     * @param column The column of the matrix item.
     * @param value The item value.
     */
    public final native void set(int row, int column, float value);

    /**
     * Sets the matrix as identity.
     */
    public final native void setIdentity();

    /**
     * Sets the matrix as zero.
     */
    public final native void setZero();

    /**
     * Subtracts a given matrix from the matrix.
     *
     * @param matrix The matrix to subtract from the matrix.
     */
    public final native void subtract(Matrix4f matrix);

    /**
     * Subtracts a matrix from another.
     *
     * @param m1 The matrix to subtract from.
     * @param m2 The matrix.
     * @param result The result of the subtraction.
     */
    public static native void subtract(Matrix4f m1, Matrix4f m2, Matrix4f result);

    /**
     * Transforms a normal by the matrix.
     * The normal is assumed to be a unit length,otherwise,normalize it before calling transformNormal.
     * @param normal The normal to be transformed.
     */
    public final native void transformNormal(Vector3f normal);

    /**
     * Transforms a normal by the matrix.
     * The normal is assumed to be a unit length,otherwise,normalize it before calling transformNormal.
     * @param normal The original normal to be transformed.
     * @param result The transformed normal.
     */
    public final native void transformNormal(Vector3f normal, Vector3f result);

    /**
     * Transforms a point by the matrix.
     *
     * @param point The point to transform.
     */
    public final native void transformPoint(Vector3f point);

    /**
     * Transforms a point by the matrix.
     *
     * @param point The original point to transform.
     * @param result The transformed point.
     */
    public final native void transformPoint(Vector3f point, Vector3f result);

    /**
     * Translates the matrix by the vector.
     *
     * @param x The X of the vector.
     * @param y The Y of the vector.
     * @param z The Z of the vector.
     */
    public final native void translate(float x, float y, float z);
    
    /**
     * Translates the matrix by the vector.
     *
     * @param x The X of the vector.
     * @param y The Y of the vector.
     * @param z The Z of the vector.
     * @param result The transformed matrix.
     */
    public final native void translate(float x, float y, float z, Matrix4f result);

    /**
     * Transposes the matrix.
     */
    public final native void transpose();

    /**
     * Transposes the matrix.
     *
     * @param result The place to store the transposed result.
     */
    public final native void transpose(Matrix4f result);

    /**
     * @see Object#toString
     */
    public native String toString();

    /**
     * Creates a scale matrix.
     *
     * @param x   The scale on the X axis.
     * @param y   The scale on the Y axis.
     * @param z   The scale on the Z axis.
     * @param result The place to store the created scale matrix.
     */
    public static native void createScale(float x, float y, float z, Matrix4f result);

    /**
     * Creates a translation matrix.
     *
     * @param x   The amount to translate on the X axis.
     * @param y   The amount to translate on the Y axis.
     * @param z   The amount to translate on the Z axis.
     * @param result The place to store the created translation matrix.
     */
    public static native void createTranslation(float x, float y, float z, Matrix4f result);

    /**
     * Creates a rotation matrix from a quaternion.
     *
     * @param quaternion The quaternion.
     * @param result    The place to store created rotation matrix.
     */
    public static native void createRotation(Quaternion4f quaternion, Matrix4f result);

    /**
     * Creates a rotation matrix about an axis
     *
     * @param axis       The axis to rotate around.
     * @param angle      The rotation angle,in radians. Positive angle is counterclockwise .
     * @param result    The place to store created rotation matrix.
     */
    public static native void createRotation(Vector3f axis, float angle, Matrix4f result);
    
    /**
     * Creates a rotation matrix about the X axis.
     *
     * @param angle      The rotation angle,in radians.Positive angle is counterclockwise.
     * @param result     The place to store created rotation matrix.
     */
    public static native void createRotationX(float angle, Matrix4f result);

    /**
     * Creates a rotation matrix about the Y axis.
     *
     * @param angle      The rotation angle,in radians.Positive angle is counterclockwise.
     * @param result     The place to store created rotation matrix.
     */
    public static native void createRotationY(float angle, Matrix4f result);
    
    /**
     * Creates a rotation matrix about the Z axis.
     *
     * @param angle      The rotation angle, in radians. Positive angle is counterclockwise.
     * @param result     The place to store the created rotation matrix.
     */
    public static native void createRotationZ(float angle, Matrix4f result);

    /**
     * Creates a look at matrix used as view matrix.
     *
     * @param eye    The position of camera.
     * @param target The target position.
     * @param up     The up vector of the worId space, which usually be (0, 1, 0).
     * @param result The place to store the created matrix.
     */
    public static native void createLookAt(Vector3f eye, Vector3f target, Vector3f up, Matrix4f result);
}
