/*
 * Declares a 3x3 float matrix type that parallels Matrix4f but works on Vector2f. Like Matrix4f,
 * it has no fields, and all of its methods are native. Operations come in pairs with and without a
 * Matrix3f dst. add, multiply and subtract have static three-argument forms. Compared with
 * Matrix4f, it adds shear operations and drops normal transforms, billboard, look-at, projection
 * and reflection factories.
 */
package net.rim.device.api.math;

public class Matrix3f {
    /**
     * All five constructors have empty bodies, and no fields exist, so arguments are not kept by
     * Java code here.
     */
    public Matrix3f() {
    }

    public Matrix3f(float[] m) {
    }

    public Matrix3f(float[] m, int offset) {
    }

    public Matrix3f(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22) {
    }

    public Matrix3f(Matrix3f m) {
    }

    public final native void add(float scalar);

    public final native void add(float scalar, Matrix3f dst);

    public final native void add(Matrix3f m);

    public static native void add(Matrix3f m1, Matrix3f m2, Matrix3f dst);

    /**
     * Unlike Matrix4f's version, decompose takes four arguments, including a Vector2f shear, and
     * rotation is a Matrix3f rather than a quaternion. It returns boolean, as do getRotation,
     * isIdentity and both invert forms.
     */
    public final native boolean decompose(Vector2f scale, Vector2f shear, Matrix3f rotation, Vector2f translation);

    public final native float determinant();

    public final native void get(float[] dst);

    public final native float get(int index);

    public final native float get(int row, int column);

    public final native float[] getArray();

    public final native void getColumn(int column, float[] dst);

    public final native void getColumn(int column, Vector2f dst);

    public final native void getRow(int row, float[] dst);

    public final native void getRow(int row, Vector2f dst);

    public final native void getScale(Vector2f scale);

    /**
     * getShear takes a Vector2f in the same way as getScale and getTranslation.
     */
    public final native void getShear(Vector2f shear);

    public final native boolean getRotation(Matrix3f rotation);

    public final native void getTranslation(Vector2f translation);

    public final native boolean invert();

    public final native boolean invert(Matrix3f dst);

    public final native boolean isIdentity();

    public final native void multiply(float scalar);

    public final native void multiply(float scalar, Matrix3f dst);

    public final native void multiply(Matrix3f m);

    public static native void multiply(Matrix3f m1, Matrix3f m2, Matrix3f dst);

    public final native void negate();

    public final native void negate(Matrix3f dst);

    /**
     * rotate takes an angle alone or an angle with x and y, and each form has a trailing Matrix3f
     * dst variant. createRotation below has the same two shapes.
     */
    public final native void rotate(float angle);

    public final native void rotate(float angle, float x, float y);

    public final native void rotate(float angle, Matrix3f dst);

    public final native void rotate(float angle, float x, float y, Matrix3f dst);

    public final native void scale(float value);

    public final native void scale(float value, Matrix3f dst);

    public final native void scale(float x, float y);

    public final native void scale(float x, float y, Matrix3f dst);

    /**
     * shear mirrors scale: it takes one float value or separate x and y, each with a dst form.
     */
    public final native void shear(float value);

    public final native void shear(float value, Matrix3f dst);

    public final native void shear(float x, float y);

    public final native void shear(float x, float y, Matrix3f dst);

    public final native void set(float[] m);

    public final native void set(float[] m, int offset);

    public final native void set(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22);

    public final native void set(Matrix3f m);

    /**
     * As in Matrix4f, elements are set by a single index or by row and column.
     */
    public final native void set(int index, float value);

    public final native void set(int row, int column, float value);

    public final native void setIdentity();

    public final native void setZero();

    public final native void subtract(Matrix3f m);

    public static native void subtract(Matrix3f m1, Matrix3f m2, Matrix3f dst);

    /**
     * Only points and vectors have transform methods here, and each has a Vector2f dst form.
     */
    public final native void transformPoint(Vector2f point);

    public final native void transformPoint(Vector2f point, Vector2f dst);

    public final native void transformVector(Vector2f vector);

    public final native void transformVector(Vector2f vector, Vector2f dst);

    public final native void translate(float x, float y);

    public final native void translate(float x, float y, Matrix3f dst);

    public final native void transpose();

    public final native void transpose(Matrix3f dst);

    /**
     * Every static factory here ends with a Matrix3f dst and returns void.
     */
    public static native void createScale(float x, float y, Matrix3f dst);

    public static native void createShear(float x, float y, Matrix3f dst);

    public static native void createTranslation(float x, float y, Matrix3f dst);

    public static native void createRotation(float angle, Matrix3f dst);

    public static native void createRotation(float angle, float x, float y, Matrix3f dst);

    /**
     * equals(Matrix3f) is an overload, so an Object-typed argument goes to equals(Object).
     * hashCode is native alongside both.
     */
    public native boolean equals(Object obj);

    public native boolean equals(Matrix3f m);

    public native int hashCode();

    public native String toString();
}
